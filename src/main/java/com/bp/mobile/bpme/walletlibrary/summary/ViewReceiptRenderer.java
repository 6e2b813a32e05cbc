/*
 * Base for receipt screens: subclasses turn the raw summary object into a FuelReceipt with
 * toSummary, check it with extractReceiptText, then build a row with createReceiptRow whose click
 * opens a ReceiptFragment through the session listener. getPriority gives these views the
 * view-receipt priority.
 */
package com.bp.mobile.bpme.walletlibrary.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenFactory;
import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView;
import com.bp.mobile.bpme.commonlibrary.state.SummaryPriority;
import com.bp.mobile.bpme.commonlibrary.state.SummaryType;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.model.FuelReceipt;
import com.bp.mobile.bpme.walletlibrary.receipt.view.ReceiptFragment;

/**
 * Template for the "View Receipt" option
 */
public abstract class ViewReceiptRenderer implements ScreenFactory {
    protected FuelReceipt toSummary(PausableErrorView errorView, Object summaryObject) {
        // Only TRANSACTION_SUMMARY labels are converted; any other label yields null, which
        // extractReceiptText treats as no receipt.
        if (errorView.getGenerationLabel().equals(SummaryType.TRANSACTION_SUMMARY)) {
            return FuelReceipt.getOrCreate(summaryObject);
        }
        else {
            return null;
        }
    }

    protected String extractReceiptText(FuelReceipt summaryObject) {
        // A null receipt, null text or text of two characters or fewer all count as missing; for
        // example "ab" gives null while "abc" is returned.
        if ((summaryObject != null) && (summaryObject.getReceiptText() != null) &&
                (summaryObject.getReceiptText().length() > 2)) {
            return summaryObject.getReceiptText();
        }

        return null;
    }

    protected View createReceiptRow(LayoutInflater layoutInflater, String title, final String receiptText) {
        // Null parent, so the caller attaches the row to its container.
        View listItem = layoutInflater.inflate(LayoutRes.view_receipt_row, null);
        TextView rowTitleTextView = listItem.findViewById(WalletResourceIds.row_title);
        rowTitleTextView.setText(title);
        // The listener captures receiptText, so the fragment shows the text from build time;
        // showFragment receives true and the gradient background drawable.
        rowTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager.getInstance().getSessionListener()
                        .showFragment(ReceiptFragment.newInstance(receiptText),
                                true,
                                DrawableRes.gradient_background);
            }
        });

        return listItem;
    }

    public SummaryPriority getPriority() {
        return SummaryPriority.TRANSACTION_SUMMARY_VIEW_RECEIPT;
    }
}
