/*
 * Builds the view-receipt entry: when the summary carries receipt text longer than two characters,
 * a single tappable row opens that text; otherwise an empty layout is still returned with the
 * receipt priority, so the result is never null.
 */
package com.bp.mobile.bpme.walletlibrary.summary;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView;
import com.bp.mobile.bpme.commonlibrary.model.PrioritizedView;
import com.bp.mobile.bpme.walletlibrary.StringResources;

/**
 * Prepares and returns a View for the "View Receipt" option
 */
public class ReceiptOnlyRenderer extends ViewReceiptRenderer {
    @Override
    public PrioritizedView createScreen(PausableErrorView errorView, Object summaryObject, Fragment fragment) {
        String receiptText = extractReceiptText(toSummary(errorView, summaryObject));

        // Created up front so the no-receipt path returns an empty, non-null container; the
        // receipt path swaps it for a fresh vertical layout.
        LinearLayout vContent = new LinearLayout(fragment.getContext());
        if (receiptText != null) {
            vContent = new LinearLayout(fragment.getContext());
            vContent.setOrientation(LinearLayout.VERTICAL);

            LayoutInflater inflater = LayoutInflater.from(fragment.getContext());

            vContent.addView(createReceiptRow(inflater,
                    fragment.getString(StringResources.tdl_view_full_transaction_receipt),
                    receiptText));

            return new PrioritizedView(getPriority(), vContent);
        }

        return new PrioritizedView(getPriority(), vContent);
    }
}
