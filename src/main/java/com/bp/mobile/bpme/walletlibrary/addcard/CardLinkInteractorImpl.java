/*
 * Validates and classifies card numbers for the link flow and builds the account-network request
 * used to add a card. getNetworkType is the hub: it maps a stripped number to a network-type
 * string by trying card rules in a fixed order, and validateCardFields, isSameValue and
 * buildPaymentRequest all branch on that string. BP-branded types are checked against the wallet's
 * existing accounts through WalletCardManager, and their request is built here from AdditionalData
 * key-value entries. Other types defer to CardValidator. setProgress writes the shared
 * AddCardSession.INSTANCE flag.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.AdditionalInformation;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.payment.AccountNetworkInfo;
import com.bp.mobile.bpme.payment.AdditionalData;
import com.bp.mobile.bpme.payment.ErrorDetails;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.walletlibrary.WalletCrypto;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.status.CardField;
import com.bp.mobile.bpme.walletlibrary.rules.amex.AmexCardRule;
import com.bp.mobile.bpme.walletlibrary.rules.store.StorePrefixCardRule;
import com.bp.mobile.bpme.walletlibrary.rules.single.SinglePrefixCardRule;
import com.bp.mobile.bpme.walletlibrary.rules.multirange.MultiRangeCardRule;
import com.bp.mobile.bpme.walletlibrary.rules.range.BinRangeCardRule;
import com.bp.mobile.bpme.walletlibrary.rules.multibin.MultiBinRangeCardRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CardLinkInteractorImpl extends CardValidator implements CardLinkInteractor {

    public CardLinkInteractorImpl(Context context) {
        super(context);
    }

    @Override
    public void setProgress(boolean enabled) {
        AddCardSession.INSTANCE.setEnabled(enabled);
    }

    @Override
    public boolean isDuplicateCardError(PaymentError.HttpError httpError) {
        if (httpError.getErrorResponse() != null && httpError.getErrorResponse().getErrors() != null && !httpError.getErrorResponse().getErrors().isEmpty()) {
            for (ErrorDetails error : httpError.getErrorResponse().getErrors()) {
                if (error.getCode().equalsIgnoreCase("864") || error.getCode().equalsIgnoreCase("863")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getNetworkType(String input) {
        String result = CardUtils.stripWhitespace(input);
        String networkType = "";
        if (!result.contentEquals("") && result.length() > 3) {

            // The fully qualified name is needed because this class's superclass has the same
            // simple name. A fresh validator is made per call and holds one rule at a time through
            // setRule.
            com.bp.mobile.bpme.walletlibrary.rules.CardValidator validator = new com.bp.mobile.bpme.walletlibrary.rules.CardValidator();

            validator.setRule(new SinglePrefixCardRule());
            if (validator.isAccepted(result)) { return "Credit_BPVisa"; }

            validator.setRule(new MultiBinRangeCardRule());
            if (validator.isAccepted(result)) { return "Credit_Visa"; }

            validator.setRule(new BinRangeCardRule());
            if (validator.isAccepted(result)) { return "Credit_Master"; }

            validator.setRule(new MultiRangeCardRule());
            if (validator.isAccepted(result)) { return "Credit_Discover"; }

            validator.setRule(new AmexCardRule());
            if (validator.isAccepted(result)) { return "Credit_AMEX"; }

            validator.setRule(new StorePrefixCardRule());
            if (validator.isAccepted(result)) { return "Credit_BPGasoline"; }
        }

        return networkType;
    }

    @Override
    public boolean isVisaOrMasterCard(String input) {
        String result = CardUtils.stripWhitespace(input);
        com.bp.mobile.bpme.walletlibrary.rules.CardValidator validator = new com.bp.mobile.bpme.walletlibrary.rules.CardValidator();
        validator.setRule(new MultiBinRangeCardRule());
        boolean accepted1 = validator.isRejected(result);
        validator.setRule(new BinRangeCardRule());
        boolean accepted2 = validator.isRejected(result);
        return (accepted1 || accepted2);
    }

    // BP-branded cards may not be added while a BP account is already linked
    boolean isCardNumberLengthValid(String input) {
        // Example: for "Credit_BPGasoline" with a BP account already on file this returns false.
        // Any other network type, including "", returns true.
        boolean isExclusiveVisa = input.equals("Credit_BPVisa") || input.equals("Credit_BPGasoline");
        return !(isExclusiveVisa && hasBpAccount());
    }

    @Override
    public boolean isSameValue(String other, String compValue) {
        // An AMEX security code has four digits.
        if ("Credit_AMEX".equals(compValue)) {
            return other != null && other.length() == 4;
        }
        return super.isSameValue(other, compValue);
    }

    @Override
    public boolean validateCardFields(PaymentCard cardInfo, final Set<String> set) {
        boolean noError;

        List<Boolean> valid = new ArrayList<>();
        final String networkType = this.getNetworkType(cardInfo.getCardNumber());
        // The card number must pass its own check, map to a known network type and, for BP-branded
        // types, not clash with an existing BP account.
        if (set.contains(CardField.CARDNUMBER.getValue())) {
            valid.add(isValidCardNumber(cardInfo.getCardNumber()));
            valid.add(!networkType.equalsIgnoreCase(""));
            valid.add(isCardNumberLengthValid(networkType));
        }

        if (set.contains(CardField.SECURITYCODE.getValue())) {
            // The security code is judged against the network type, so the isSameValue override
            // applies the AMEX four-digit rule.
            valid.add(isSameValue(cardInfo.getCvv(), this.getNetworkType(cardInfo.getCardNumber())));
        }

        if (set.contains(CardField.ZIPCODE.getValue())) {
            valid.add(isValidCvv(cardInfo.getPostalCode()));
        }

        if (set.contains(CardField.EXPIRYDATE.getValue())) {
            valid.add(isValidPostalCode(cardInfo.getExpiryDate()));
        }

        if (set.contains(CardField.HOLDERNAME.getValue())) {
            valid.add(isValidExpiry(cardInfo.getCardName()));
        }
        if (valid.isEmpty()) {
            noError = false;
        } else {
            noError = !valid.contains(false);
        }

        return noError;
    }

    @Override
    public boolean hasBpAccount() {
        final WalletCardManager cm = WalletCardManager.getInstance();
        final List<PaymentCard> accounts = cm.getAccounts();
        if (cm.isLoyaltyChecked() && accounts != null && accounts.size() > 0) {
            for (final PaymentCard card : accounts) {
                if (card.getPaymentAccountData() != null) {
                    card.getPaymentAccountData().getPaymentNetworkTypeUri();
                    if (card.getPaymentAccountData().getPaymentNetworkTypeUri().equals("paydiant:payment-account-management.networktype#BPVisa") ||
                            card.getPaymentAccountData().getPaymentNetworkTypeUri().equals("paydiant:payment-account-management.networktype#BPGasoline")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public AccountNetworkInfo buildPaymentRequest(PaymentCard cardInfo, final Set<String> cardFields, final String sessionId, final String str) {
        final String networkType = getNetworkType(cardInfo.getCardNumber());
        switch(networkType) {
            case "Credit_BPVisa":
                return createRequest("Credit_BPVisa", buildAccountFields(cardInfo, cardFields, sessionId));
            case "Credit_BPGasoline":
                return createRequest("Credit_BPGasoline", buildAccountFields(cardInfo, cardFields, sessionId));
            default:
                return super.buildPaymentRequest(cardInfo, cardFields, sessionId, str);
        }
    }

    private AccountNetworkInfo createRequest(final String type, final List<AdditionalData> accountFields) {
        final AccountNetworkInfo secondaryInfo = new AccountNetworkInfo();
        secondaryInfo.networkType = type;
        secondaryInfo.account = accountFields;
        return secondaryInfo;
    }

    /**
     * Each optional entry is added only when cardFields names it, keyed by the resource entry name
     * of the matching WalletResourceIds id. The last four entries are added on every call, and
     * list order follows the order of the checks.
     */
    private List<AdditionalData> buildAccountFields(PaymentCard paymentCard, final Set<String> cardFields, final String sessionId) {
        final List<AdditionalData> additionalFields = new ArrayList<>();

        if(cardFields.contains(CardField.NICKNAME.getValue())) {
            final AdditionalData dataNickName = new AdditionalData();
            dataNickName.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.NICK_NAME));
            // An empty nickname falls back to the last four characters of the card number, so
            // "4000123412345678" becomes "5678". That fallback needs a card number of at least
            // four characters.
            dataNickName.setValue(paymentCard.getNickname().equals("") ? paymentCard.getCardNumber().substring(paymentCard.getCardNumber().length() - 4): paymentCard.getNickname());
            additionalFields.add(dataNickName);
        }
        if (cardFields.contains(CardField.CARDNUMBER.getValue())) {
            final String encryptedNumber = WalletCrypto.encrypt(mContext, paymentCard.getCardNumber());
            final AdditionalData dataAcctNbr1 = new AdditionalData();
            dataAcctNbr1.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.ACCT_NBR));
            dataAcctNbr1.setValue(encryptedNumber);
            additionalFields.add(dataAcctNbr1);
        }
        if (cardFields.contains(CardField.ACCOUNTNUMBER.getValue())) {
            final AdditionalData dataAcctNbr2 = new AdditionalData();
            // Shares the ACCT_NBR key with the entry above, so a set naming both fields yields two
            // entries under that key.
            dataAcctNbr2.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.ACCT_NBR));
            dataAcctNbr2.setValue(paymentCard.getCardNumber());
            additionalFields.add(dataAcctNbr2);
        }
        // Example: "07/29" becomes "07-2029". Every slash is replaced, and a date without one is
        // sent unchanged.
        if (cardFields.contains(CardField.EXPIRYDATE.getValue())) {
            final AdditionalData dataExpiryDate = new AdditionalData();
            dataExpiryDate.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.EXPIRY_DATE));
            // "MM/YY" is sent as "MM-20YY"
            dataExpiryDate.setValue(paymentCard.getExpiryDate().replace("/", "-20"));
            additionalFields.add(dataExpiryDate);
        }
        if (cardFields.contains(CardField.ZIPCODE.getValue())) {
            final AdditionalData dataZipCode = new AdditionalData();
            dataZipCode.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.ZIP_CODE));
            dataZipCode.setValue(paymentCard.getPostalCode());
            additionalFields.add(dataZipCode);
        }
        if (cardFields.contains(CardField.SECURITYCODE.getValue())) {
            final String encryptedSecurityCode = WalletCrypto.encrypt(mContext, paymentCard.getCvv());
            final AdditionalData dataSecurityCode = new AdditionalData();
            dataSecurityCode.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.SECURITY_CODE));
            dataSecurityCode.setValue(encryptedSecurityCode);
            additionalFields.add(dataSecurityCode);
        }

        final AdditionalData dataWallet = new AdditionalData();
        dataWallet.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.WALLET_CUSTOM_DATA));
        dataWallet.setValue("145");
        additionalFields.add(dataWallet);

        // The device-id entry reuses sessionId, the same value that is encoded for the session
        // entry below.
        final AdditionalData dataUDID = new AdditionalData();
        dataUDID.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.DEVICE_ID));
        dataUDID.setValue(sessionId);
        additionalFields.add(dataUDID);


        final AdditionalData dataUserId = new AdditionalData();
        // The user id is the email claim of the stored id_token, which getTokenPayload parses
        // again on each call.
        final String userId = getTokenPayload(mContext).getPayload().email;
        final String encryptedUserId = WalletCrypto.encrypt(mContext, userId);
        dataUserId.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.USER_ID));
        dataUserId.setValue(encryptedUserId);
        additionalFields.add(dataUserId);

        final AdditionalData dataKountSession = new AdditionalData();
        dataKountSession.setKey(mContext.getResources().getResourceEntryName(WalletResourceIds.KOUNT_SESSION_ID));
        dataKountSession.setValue(AdditionalInformation.encode(sessionId));
        additionalFields.add(dataKountSession);
        return additionalFields;
    }

    private JwtToken getTokenPayload(Context context) {
        // Reads the token string saved under "id_token" in preferences and parses it with
        // JwtToken.from.
        return JwtToken.from(PreferenceHelper.getString(context,"id_token"));
    }
}
