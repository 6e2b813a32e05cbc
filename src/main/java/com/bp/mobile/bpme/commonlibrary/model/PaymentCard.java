/*
 * Holds one payment card or account. It carries the number, expiry, CVV, postal code, billing name
 * and address, contact details, nickname, type image, URI and linked PaymentInstrumentDetails.
 * Most values are plain fields, but three getters compute their result: getCreditCardStatus asks
 * CardUtils for the expiry status, getNickname normalises a PayPal nickname, and
 * getPaymentAccountURI cuts the id out of the stored URI. The second constructor fills only the
 * fields that AddCreditCardDetails supplies.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.bp.mobile.bpme.commonlibrary.state.ValidityStatus;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;

public class PaymentCard  {

    /**
     * String fields start empty rather than null, so their getters and the string calls in
     * getNickname and getPaymentAccountURI work on a new object. Passing null to a setter undoes
     * this.
     */
    private String cardNumber = "";
    private String cardName = "";
    private String expiryDate = "";
    private String cvv = "";
    private String postalCode = "";
    private String cardTypeImage = "";
    private String cardType = "";
    private boolean isDefault = false;
    private String creditCardUri = "";
    private String nickname = "";
    /**
     * Both int fields hold -1 until a setter assigns a value.
     */
    private int pinType = -1;
    private int managementInfo = -1;

    private String tpin = "";

    private String uniqueCardId = "";
    private String imagePath = "";
    private String firstName = "";
    private String lastName = "";
    private String addressLine1 = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String mobilePhone = "";
    private String email = "";
    /**
     * The only object field with no default. It is null until setPaymentAccountData is called.
     */
    private PaymentInstrumentDetails paymentAccountData;

    public PaymentCard() {
    }

    /**
     * Copies the number, nickname, expiry, CVV and postal code from the form details. Every other
     * field keeps its default, such as an empty card name and a pinType of -1.
     */
    public PaymentCard(AddCreditCardDetails cardDetails) {
        cardNumber = cardDetails.getCardNumber();
        nickname = cardDetails.getCardNickname();
        expiryDate = cardDetails.getExpiryDate();
        cvv = cardDetails.getCvv();
        postalCode = cardDetails.getPostalCode();
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeImage() {
        return cardTypeImage;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Computed on every call from the current fields through CardUtils, with nothing cached.
     * Changing the expiry date therefore changes the result.
     */
    public ValidityStatus getCreditCardStatus(){
        return CardUtils.getExpiryStatus(this);
    }

    public String getCreditCardUri() {
        return creditCardUri;
    }

    public String getCvv() {
        return cvv;
    }

    public String getEmail() {
        return email;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImagePath() { return imagePath ;}

    public String getLastName() {
        return lastName;
    }

    public int getManagementInfo() {
        return managementInfo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickname() {
        // Any casing of PayPal comes back in the fixed spelling PayPal, so both paypal and PAYPAL
        // give PayPal. Other nicknames are returned unchanged. A null nickname makes this throw.
        if (nickname.equalsIgnoreCase("PayPal")){
            return "PayPal";
        }
        return nickname;
    }

    public PaymentInstrumentDetails getPaymentAccountData() {
        return paymentAccountData;
    }

    public String getPaymentAccountURI() {
        // Returns an empty URI as it is; otherwise it returns the text after the last '#', so
        // abc#def#42 gives 42. With no '#', lastIndexOf gives -1, the substring starts at 0, and
        // the whole URI is returned.
        return creditCardUri.isEmpty() ? creditCardUri : creditCardUri.substring(creditCardUri.lastIndexOf("#")+1);
    }

    public int getPinType() {
        return pinType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getTpin() {
        return tpin;
    }

    public String getUniqueCardId() {
        return uniqueCardId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeImage(String cardTypeImage) {
        this.cardTypeImage = cardTypeImage;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreditCardUri(String creditCardUri) {
        this.creditCardUri = creditCardUri;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setImagePath(String imagePath) { this.imagePath = imagePath ;}

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setManagementInfo(int managementInfo) {
        this.managementInfo = managementInfo;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPaymentAccountData(PaymentInstrumentDetails paymentAccount) {
        this.paymentAccountData = paymentAccount;
    }

    public void setPinType(int pinType) {
        this.pinType = pinType;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTpin(String tpin) {
        this.tpin = tpin;
    }

    public void setUniqueCardId(String uniqueCardId) {
        this.uniqueCardId = uniqueCardId;
    }
}
