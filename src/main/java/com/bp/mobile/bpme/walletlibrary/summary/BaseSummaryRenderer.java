/*
 * Shared base for transaction summary screens: subclasses implement createScreen and call the row
 * builders here to inflate one-line or two-line rows, set their text and optionally show an icon.
 * getPriority places the resulting views in the core transaction summary slot.
 */
package com.bp.mobile.bpme.walletlibrary.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenFactory;
import com.bp.mobile.bpme.commonlibrary.state.SummaryPriority;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;

/**
 * Template for transaction summary views
 */
public abstract class BaseSummaryRenderer implements ScreenFactory {
    /**
     * Subclasses inherit this priority and use it to tag the PrioritizedView they return.
     */
    public SummaryPriority getPriority() {
        return SummaryPriority.TRANSACTION_SUMMARY_CORE;
    }

    protected View createTwoLineRow(LayoutInflater layoutInflater, String title, String body, Integer drawableId) {
        // Inflated with a null parent, so the root's layout attributes are not applied here and
        // the caller must add the row to its own container.
        View listItem = layoutInflater.inflate(LayoutRes.transaction_summary_row_two_lines, null);

        TextView rowTitleTextView = (TextView) listItem.findViewById(WalletResourceIds.row_title);
        rowTitleTextView.setText(title);

        TextView rowBodyTextView = (TextView) listItem.findViewById(WalletResourceIds.row_body);
        rowBodyTextView.setText(body);

        // The icon is shown only for a non-null id other than -1; for null or -1 the image view
        // keeps whatever visibility the layout gives it, and no image is set.
        if (drawableId != null && drawableId != -1) {
            ImageView rowIconImageView = (ImageView) listItem.findViewById(WalletResourceIds.row_icon);
            rowIconImageView.setImageResource(drawableId);
            rowIconImageView.setVisibility(View.VISIBLE);
        }

        return listItem;
    }

    /**
     * Same as the two-line row but with no title view, so only the body text and optional icon are
     * filled in.
     */
    protected View createOneLineRow(LayoutInflater layoutInflater, String body, Integer drawableId) {
        View listItem = layoutInflater.inflate(LayoutRes.transaction_summary_row_one_line, null);

        TextView rowBodyTextView = (TextView) listItem.findViewById(WalletResourceIds.row_body);
        rowBodyTextView.setText(body);

        if (drawableId != null && drawableId != -1) {
            ImageView rowIconImageView = (ImageView) listItem.findViewById(WalletResourceIds.row_icon);
            rowIconImageView.setImageResource(drawableId);
            rowIconImageView.setVisibility(View.VISIBLE);
        }

        return listItem;
    }
}
