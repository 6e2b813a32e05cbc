/*
 * Shows a list of payment accounts in a RecyclerView, one row per account, with its nickname, a
 * network or card-type icon, and a radio icon. The radio is on for the row that matches the
 * current account from WalletCardManager. Each bind sets the row's opacity, separator and status
 * text from the account's validity status and the 3DS settings in ThreeDsUtil. A popup menu on
 * each row sends delete requests to the AccountActionListener and edit requests to onEditAccount,
 * which subclasses override. Row taps go to the listener unless the account has expired, and
 * setAccounts swaps the whole list and redraws every row.
 */
package com.bp.mobile.bpme.walletlibrary.paypal.items;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.state.ValidityStatus;
import com.bp.mobile.bpme.commonlibrary.utils.CardIconMapper;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletColors;
import com.bp.mobile.bpme.walletlibrary.WalletMenus;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

import java.util.List;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Held by reference, not copied. getItemCount treats null as empty, but onBindViewHolder and
    // the position helpers expect a non-null list.
    protected List<PaymentCard> accounts;
    protected AccountActionListener listener;
    // Loaded once in the constructor, and these same two instances are used for every row's radio
    // icon.
    private final Drawable radioOnIcon;
    private final Drawable radioOffIcon;
    // Used for the current-account lookup and for the string and colour resources of the status
    // text.
    private Context context;

    public AccountListAdapter(Context context, List<PaymentCard> accounts, AccountActionListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
        radioOnIcon = ContextCompat.getDrawable(context, DrawableRes.ic_radio_on);
        radioOffIcon = ContextCompat.getDrawable(context, DrawableRes.ic_radio_off);
    }

    @Override
    public int getItemCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.wallet_list_accounts_row, parent, false);
        return new AccountViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PaymentCard card = accounts.get(position);
        String name = card.getNickname();

        final AccountViewHolder accountHolder = (AccountViewHolder) holder;

        accountHolder.cardNameText.setText(name);

        int iconRes;
        // PayPal Discover rows take their icon from the network type URI, and all other rows from
        // the card type.
        if (isPayPalDiscoverAt(position)) {
            iconRes = CardIconMapper.getPayPalDiscoverIconRes(card.getPaymentAccountData().getPaymentNetworkTypeUri());
        } else {
            iconRes = CardIconMapper.getCardIconRes(card.getCardType());
        }

        // With only one account there is nothing to choose between, so the radio icon is hidden.
        if (isSingleAccount()) {
            accountHolder.defaultIcon.setVisibility(View.GONE);
        } else {
            accountHolder.defaultIcon.setVisibility(View.VISIBLE);
        }

        // -1 means there is no icon for this type, and the image is cleared.
        if (iconRes > -1) {
            accountHolder.cardTypeIcon.setImageResource(iconRes);
        } else {
            accountHolder.cardTypeIcon.setImageDrawable(null);
        }

        // The radio is on for the row that matches the current account. A Fuel current account is
        // matched by unique card id and any other by isSameCard. With no current account, every
        // row shows the off icon.
        PaymentCard currentAccount = WalletCardManager.getInstance().getCurrentAccount(context);
        if (currentAccount != null) {
            if (CardUtils.hasAccountTypeUri(currentAccount, "paydiant:payment-account-management.accounttype#Fuel")) {
                if (card.getUniqueCardId().equals(currentAccount.getUniqueCardId())) {
                    accountHolder.defaultIcon.setImageDrawable(radioOnIcon);
                } else {
                    accountHolder.defaultIcon.setImageDrawable(radioOffIcon);
                }
            } else {
                if (isSameCard(card, currentAccount)) {
                    accountHolder.defaultIcon.setImageDrawable(radioOnIcon);
                } else {
                    accountHolder.defaultIcon.setImageDrawable(radioOffIcon);
                }
            }

        } else {
            accountHolder.defaultIcon.setImageDrawable(radioOffIcon);
        }

        // The row's own card is bound last, so its state overwrites what the current account set.
        // The status text colour is reset on each pass, so it does not carry over.
        if (currentAccount != null) {
            bindCardState(accountHolder, currentAccount);
        }
        bindCardState(accountHolder, card);

        // iDEAL rows get no menu; INVISIBLE rather than GONE keeps the button's space in the
        // layout.
        if (isIdealAt(position)) {
            accountHolder.moreButton.setVisibility(View.INVISIBLE);
        } else {
            accountHolder.moreButton.setVisibility(View.VISIBLE);
            // A new listener is made on each bind, so it holds this bind's card and position.
            accountHolder.moreButton.setOnClickListener(new MoreMenuClickListener(this, holder, card, position));
        }

        // The card and position are the ones captured at bind time. Taps on an EXPIRED account are
        // dropped and never reach the listener.
        accountHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!card.getCreditCardStatus().equals(ValidityStatus.EXPIRED)) {
                    listener.onAccountTapped(card, position);
                }
            }
        });

    }

    // The row's card number must equal exactly what CardUtils.getLastFour returns for the current
    // account's number, and the card types must also match exactly, including case.
    private Boolean isSameCard(PaymentCard card, PaymentCard currentAccount) {
        String maskedNumber = CardUtils.getLastFour(currentAccount.getCardNumber());
        return card.getCardNumber()
                .contentEquals(maskedNumber) && card.getCardType().contentEquals(currentAccount.getCardType());
    }

    private boolean isIdealAt(int position) {
        String cardType = accounts.get(position).getCardType();

        // Case-insensitive, so "ideal_ideal" also matches.
        return cardType.equalsIgnoreCase("IDEAL_IDEAL");
    }

    // Every status other than VALID shows the error separator and the status text. EXPIRES_SOON
    // and VALID both go on to updateStatusText, so even a VALID row can end up with a visible 3DS
    // warning.
    private void bindCardState(AccountViewHolder holder, PaymentCard card) {
        ValidityStatus status = card.getCreditCardStatus();
        boolean valid = status.equals(ValidityStatus.VALID);
        boolean expired = status.equals(ValidityStatus.EXPIRED);
        boolean expiresSoon = status.equals(ValidityStatus.EXPIRES_SOON);

        // The radio drawables are single instances shared by every row, so the alpha is set on
        // the row's view instead. 0.4 is 40% opacity.
        holder.defaultIcon.setAlpha(expired ? 0.4f : 1.0f);
        // Image alpha is on a 0 to 255 scale, and 102 / 255 = 0.4, the same opacity the radio icon
        // gets.
        holder.cardTypeIcon.setImageAlpha(expired ? 102 : 255);
        holder.cardNameText.setAlpha(expired ? 0.6f : 1.0f);

        showSeparator(holder, valid);

        // This is only a first pass; updateStatusText may show the view again for a VALID account.
        holder.statusText.setVisibility(
                valid
                        ? View.GONE
                        : View.VISIBLE
        );

        holder.statusText.setTextColor(holder.defaultStatusTextColors);
        // Any status that is neither VALID nor EXPIRES_SOON, such as EXPIRED, gets the expired
        // text and never reaches updateStatusText.
        if (!valid && !expiresSoon) {
            String expiredStatusText = context.getString(StringResources.wallet_account_expired);
            holder.statusText.setText(expiredStatusText);
        } else {
            updateStatusText(holder, card);
        }
    }

    private boolean isSingleAccount() {
        return accounts.size() == 1;
    }


    // Fuel and iDEAL accounts only show the expires-soon text; other accounts may also show a 3DS update warning
    private void updateStatusText(AccountViewHolder holder, PaymentCard account) {
        // Stays empty when no branch sets it, so the final setText clears any text left from an
        // earlier bind of this recycled row.
        String text = "";

        // The optional warning needs 3DS2 not to be mandatory, card data capture to be enabled,
        // and the account not to be reported as added. The required warning needs 3DS2 to be
        // mandatory and the account not added. While isThreeDs2Mandatory gives the same answer on
        // both calls, at most one of the two is true.
        boolean showOptionalBanner = !ThreeDsUtil.INSTANCE.isThreeDs2Mandatory()
                && ThreeDsUtil.INSTANCE.isCardDataCaptureEnabled()
                && !SessionManager.getInstance().getUserAccount().isAccountAdded(account);
        boolean showRequiredBanner = ThreeDsUtil.INSTANCE.isThreeDs2Mandatory()
                && !SessionManager.getInstance().getUserAccount().isAccountAdded(account);
        boolean expiresSoon = account.getCreditCardStatus().equals(ValidityStatus.EXPIRES_SOON);

        // The status text view is shown only for a 3DS update warning or an account that expires soon
        boolean hasStatus = showOptionalBanner || showRequiredBanner || expiresSoon;

        // For Fuel and iDEAL accounts, the 3DS flags are ignored. In the else branch the separator
        // is left as bindCardState set it.
        if (CardUtils.hasAccountTypeUri(account, "paydiant:payment-account-management.accounttype#Fuel")
                || CardUtils.hasAccountTypeUri(account, "paydiant:payment-account-management.accounttype#IDEAL")) {
            if (CardUtils.hasAccountTypeUri(account, "paydiant:payment-account-management.accounttype#Fuel")
                    && account.getCreditCardStatus().equals(ValidityStatus.EXPIRES_SOON)) {
                showSeparator(holder, false);
                holder.statusText.setVisibility(View.VISIBLE);
                text = context.getString(StringResources.wallet_account_expires_soon);
            } else {
                holder.statusText.setVisibility(View.GONE);
            }
        } else {
            // For other accounts, the error separator shows whenever any status text is shown.
            showSeparator(holder, !hasStatus);
            holder.statusText.setVisibility(
                    hasStatus
                            ? View.VISIBLE
                            : View.GONE
            );

            // Priority is required warning in red, then optional in orange, then expires-soon in
            // the default colour. For example, an EXPIRES_SOON card that is not added while 3DS2
            // is mandatory shows the red required text.
            if (showRequiredBanner) {
                text = context.getString(StringResources.wallet_account_update_required);
                holder.statusText.setTextColor(ContextCompat.getColor(context, WalletColors.bp_red));
            } else if (showOptionalBanner) {
                text = context.getString(StringResources.wallet_account_update_optional);
                holder.statusText.setTextColor(ContextCompat.getColor(context, WalletColors.bp_orange_optional_update));
            } else if (account.getCreditCardStatus().equals(ValidityStatus.EXPIRES_SOON)) {
                text = context.getString(StringResources.wallet_account_expires_soon);
            }
        }

        holder.statusText.setText(text);
    }

    // Exactly one of the two separators is visible after this call.
    private void showSeparator(AccountViewHolder holder, boolean show) {
        if (show) {
            holder.separator.setVisibility(View.VISIBLE);
            holder.errorSeparator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.GONE);
            holder.errorSeparator.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPayPalDiscoverAt(Integer position) {
        // Both sides are lowercased, so the match ignores case. Expects the payment account data
        // and its network type URI to be non-null.
        return accounts.get(position).getPaymentAccountData().getPaymentNetworkTypeUri().toLowerCase().contentEquals("paydiant:payment-account-management.networktype#PayPalDiscover".toLowerCase());
    }

    // Keeps the new list by reference and redraws every row with notifyDataSetChanged, without
    // diffing.
    public void setAccounts(List<PaymentCard> message) {
        accounts = message;
        notifyDataSetChanged();
    }

    // Must be overridden by subclasses that support editing
    protected void onEditAccount(Integer position, Boolean isFuel) {
        throw null;
    }

    private boolean isPayPalDiscover(PaymentCard card) {
        return CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.networktype#PayPalDiscover");
    }

    // Hides only the edit item for cards that isPayPalDiscover matches; delete always stays. The
    // null check covers a menu without the edit item.
    private void updateEditMenu(PaymentCard card, PopupMenu menu) {
        MenuItem editItem = menu.getMenu().findItem(WalletResourceIds.edit_item);
        if (editItem != null) {
            if (isPayPalDiscover(card)) {
                editItem.setVisible(false);
            }
        }
    }

    // Holds the row's views, looked up once when the holder is created and reused each time the
    // row is recycled.
    class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView cardNameText;
        ImageView moreButton;
        ImageView defaultIcon;
        ImageView cardTypeIcon;
        ConstraintLayout rowLayout;
        View separator;
        View errorSeparator;
        TextView statusText;
        final ColorStateList defaultStatusTextColors;


        AccountViewHolder(View itemView) {
            super(itemView);
            cardNameText = itemView.findViewById(WalletResourceIds.credit_card_text_view);
            moreButton = itemView.findViewById(WalletResourceIds.more_menu);
            defaultIcon = itemView.findViewById(WalletResourceIds.default_payment_account_icon);
            cardTypeIcon = itemView.findViewById(WalletResourceIds.credit_card_type_image_view);
            rowLayout = itemView.findViewById(WalletResourceIds.list_row_parent);
            separator = itemView.findViewById(WalletResourceIds.row_separator);
            errorSeparator = itemView.findViewById(WalletResourceIds.row_error_separator);
            statusText = itemView.findViewById(WalletResourceIds.status_text_view);
            // Read before any bind changes the colour, so bindCardState can restore the layout's
            // own colours after an earlier bind set red or orange.
            defaultStatusTextColors = statusText.getTextColors();
        }
    }

    // Keeps the adapter, holder, card and position from the bind that made it, for use when the
    // menu opens and an item is picked.
    class MoreMenuClickListener implements View.OnClickListener {
        final AccountListAdapter adapter;
        final RecyclerView.ViewHolder holder;
        final PaymentCard account;
        final int position;

        MoreMenuClickListener(AccountListAdapter adapter, RecyclerView.ViewHolder holder, PaymentCard account, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.account = account;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The row's context is cast to Activity to reach its menu inflater, so rows must be
            // inflated under an Activity context.
            final PopupMenu popupMenu = new PopupMenu(holder.itemView.getContext(), ((AccountViewHolder) holder).moreButton);
            final boolean isFuel = CardUtils.hasAccountTypeUri(account, "paydiant:payment-account-management.accounttype#Fuel");

            ((Activity) holder.itemView.getContext()).getMenuInflater().inflate(WalletMenus.menu_edit_account, popupMenu.getMenu());
            // Must run after the inflate, or the edit item would not yet exist to hide.
            adapter.updateEditMenu(account, popupMenu);

            popupMenu.setOnMenuItemClickListener(new MoreMenuItemListener(this, isFuel));
            popupMenu.show();
        }

        class MoreMenuItemListener implements PopupMenu.OnMenuItemClickListener {
            final MoreMenuClickListener parent;
            final boolean isFuel;

            MoreMenuItemListener(MoreMenuClickListener parent, boolean isFuel) {
                this.parent = parent;
                this.isFuel = isFuel;
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Delete goes to the listener. Edit goes to onEditAccount with the bind-time
                // position and the Fuel flag worked out when the menu opened.
                if (item.getItemId() == WalletResourceIds.delete_item) {
                    parent.adapter.listener.onAccountDeleteRequested(parent.account, false);
                } else if (item.getItemId() == WalletResourceIds.edit_item) {
                    parent.adapter.onEditAccount(parent.position, isFuel);
                }
                // Returning true marks the click as handled for every item, including ones that
                // match neither id.
                return true;
            }
        }
    }
}
