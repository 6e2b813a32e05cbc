/*
 * Supplies the fuel card edit rules. Length checks cover the TPIN and expiry date input, a changed
 * flag tells the presenter which field is being edited, and the card is turned into a list of
 * key/value entries that is sent through the payment gateway.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.view;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payment.CardFieldEntry;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.CardDetailsState;
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class DefaultFuelCardUpdateRules implements FuelCardUpdateRules {
    private static final int MAX_TPIN_LENGTH = 6;
    private static final int COMPLETE_TPIN_DATE_LENGTH = 6;
    private static final int COMPLETE_EXPIRY_DATE_LENGTH = 5;

    /**
     * Set through setChanged from the fragment's update_expiration_date argument; true selects
     * expiry date editing and false selects TPIN editing.
     */
    private boolean isChanged;

    private boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    @Override
    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    @Override
    public boolean isExpiryDateValid(String expiryDate) {
        return CardUtils.isValidExpiry(expiryDate);
    }

    @Override
    public boolean isTpinValid(String tpin) {
        // A null or empty TPIN fails before its length is read; otherwise it must be exactly six
        // characters.
        return !isNullOrEmpty(tpin) && tpin.length() == MAX_TPIN_LENGTH;
    }

    @Override
    public boolean isTpinComplete(String tpin) {
        // Unlike isTpinValid there is no null check, so a null TPIN throws NullPointerException.
        return tpin.length() == COMPLETE_TPIN_DATE_LENGTH;
    }

    @Override
    public boolean isExpiryDateComplete(String expiryDate) {
        // Complete means exactly five characters, such as 12/25; a null value throws
        // NullPointerException.
        return expiryDate.length() == COMPLETE_EXPIRY_DATE_LENGTH;
    }

    @Override
    public boolean hasChanges() {
        return isChanged;
    }

    private List<CardFieldEntry> buildCardDetails(TpinCreditCard fuelCard) {
        List<CardFieldEntry> details = new ArrayList<>();
        CardFieldEntry nickName = new CardFieldEntry();
        nickName.setKey("NICK_NAME");
        nickName.setValue(fuelCard.getNickname());
        details.add(nickName);
        CardFieldEntry expiryDate = new CardFieldEntry();
        expiryDate.setKey("EXPIRY_DATE");
        // Widens MM/YY to MM-20YY, so 12/25 becomes 12-2025; a null expiry date throws here.
        expiryDate.setValue(fuelCard.getExpiryDate().replace("/", "-20"));
        details.add(expiryDate);
        // The TPIN entry is added only when a TPIN is present, so the list holds two or three
        // entries.
        if (!isNullOrEmpty(fuelCard.getTpin())) {
            CardFieldEntry tpin = new CardFieldEntry();
            tpin.setKey("TPIN");
            tpin.setValue(fuelCard.getTpin());
            details.add(tpin);
        }
        return details;
    }

    @Override
    public CardDetailsState buildUpdateRequest(TpinCreditCard fuelCard) {
        CardDetailsState request = new CardDetailsState();
        request.cardDetails = buildCardDetails(fuelCard);
        return request;
    }

    @Override
    public Single<ApiResponse> submitUpdate(String paymentAccountId, CardDetailsState request) {
        // The returned Single is not subscribed here; the presenter chooses its schedulers and
        // subscribes.
        return PaymentServiceGateway.INSTANCE.updateFuelCard(paymentAccountId, request);
    }
}
