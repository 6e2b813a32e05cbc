/*
 * Binds a list of LoyaltyCard into rows showing the card number, the loyalty image and a more-menu
 * icon. Tapping the icon opens a popup with a delete item. Choosing it shows a confirmation dialog
 * naming the card number, and OK calls the listener's removeCard, then
 * ListenerHelper.updateListener(false). The list passed in is kept by reference, so
 * removeCardByUri changes the caller's list. It does not notify the RecyclerView, so the owner
 * must call notifyDataSetChanged afterwards, as the fragment's refreshList does.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyCard;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletLayouts;
import com.bp.mobile.bpme.walletlibrary.WalletMenus;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;

import java.util.Iterator;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    private Context context;
    private List<LoyaltyCard> cards;
    private CardRemoveListener listener;

    public CardListAdapter(Context cxt, List<LoyaltyCard> list, CardRemoveListener removeListener) {
        context = cxt;
        cards = list;
        listener = removeListener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // The click listeners capture this card and holder, so each rebind replaces the previous
        // listener with one for the current position's card.
        LoyaltyCard card = cards.get(position);
        holder.cardNumberText.setText(card.getCardNumber());
        holder.cardTypeImage.setImageDrawable(card.getLoyaltyImage());
        holder.moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The popup is anchored to the more icon; the menu inflater is taken from the
                // row's context cast to Activity, which requires that context to be an Activity.
                PopupMenu popup = new PopupMenu(holder.itemView.getContext(), holder.moreMenu);
                ((Activity) holder.itemView.getContext()).getMenuInflater().
                        inflate(WalletMenus.menu_delete, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(final MenuItem item) {
                        if (item.getItemId() == WalletResourceIds.delete_item) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());


                            // The message resource is used as a format string with the card number
                            // as its argument.
                            builder.setMessage(String.format(context.getString(StringResources.list_accounts_remove_message),
                                    card.getCardNumber()));

                            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    // The listener starts the delete; the presenter later resets
                                    // the flag with updateListener(true) when the result arrives.
                                    listener.removeCard(card);
                                    ListenerHelper.updateListener(false);
                                }
                            });

                            // A null listener means Cancel only dismisses the dialog.
                            builder.setNegativeButton(android.R.string.cancel, null);

                            builder.show();
                        }
                        // Every item counts as handled, even one other than delete.
                        return true;
                    }
                });

                popup.show();
            }
        });
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(WalletLayouts.wallet_list_accounts_row, parent, false);

        return new CardViewHolder(v);
    }

    public void removeCardByUri(String uri) {
        // Removing through the iterator avoids ConcurrentModificationException, and every card
        // with a matching URI is removed, not just the first; a null URI on either side throws
        // NullPointerException in contentEquals.
        Iterator<LoyaltyCard> iter = cards.iterator();
        while (iter.hasNext()) {
            LoyaltyCard card = iter.next();
            if (card.getCardUri().contentEquals(uri)) {
                iter.remove();
            }
        }
    }

    /**
     * Looks up the row's views once per holder so binding only sets values.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        TextView cardNumberText;
        ImageView moreMenu;
        ImageView defaultAccountIcon;
        ImageView cardTypeImage;

        CardViewHolder(View view) {
            super(view);
            cardNumberText = view.findViewById(WalletResourceIds.credit_card_text_view);
            moreMenu = view.findViewById(WalletResourceIds.more_menu);
            defaultAccountIcon = view.findViewById(WalletResourceIds.default_payment_account_icon);
            // The default-account icon is always hidden in this list.
            defaultAccountIcon.setVisibility(View.INVISIBLE);
            cardTypeImage = view.findViewById(WalletResourceIds.credit_card_type_image_view);
            ConstraintLayout layout = view.findViewById(WalletResourceIds.list_row_parent);
        }
    }
}
