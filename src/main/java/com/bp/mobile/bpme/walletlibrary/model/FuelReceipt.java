/*
 * Turns either a Transaction or a TransactionReceipt into a receipt whose fields are display-ready
 * strings, and registers the result in ReceiptCache through getOrCreate. Each constructor walks
 * its source's nested objects with null checks. It hands key/value metadata lists to switch-based
 * appliers (transaction ids, vehicle, auth, additional receipt data), and those appliers call
 * private setters that format amounts with a currency symbol and format dates with fixed patterns.
 * The amount setters read the currency code at the moment they run, so both constructors set the
 * currency before any amount. Fuel units text and processed card metadata also read shared state
 * from SessionManager.
 */
package com.bp.mobile.bpme.walletlibrary.model;

import com.bp.mobile.bpme.commonlibrary.model.PaymentAccount;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentAccountNetworkType;
import com.bp.mobile.bpme.commonlibrary.model.PaymentAccountType;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrument;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrument2;
import com.bp.mobile.bpme.commonlibrary.model.PaymentResult;
import com.bp.mobile.bpme.commonlibrary.model.PaymentTransaction;
import com.bp.mobile.bpme.commonlibrary.model.ProcessedPreAuthPaymentResult;
import com.bp.mobile.bpme.commonlibrary.model.ReceiptEntry;
import com.bp.mobile.bpme.commonlibrary.model.SiteAcceptanceInfo;
import com.bp.mobile.bpme.commonlibrary.model.StoreLocation;
import com.bp.mobile.bpme.commonlibrary.model.StoreLocation2;
import com.bp.mobile.bpme.commonlibrary.model.TenderType;
import com.bp.mobile.bpme.commonlibrary.model.Transaction;
import com.bp.mobile.bpme.commonlibrary.model.TransactionDetails;
import com.bp.mobile.bpme.commonlibrary.model.TransactionKeyValue;
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;
import com.bp.mobile.bpme.commonlibrary.model.ExternalEventData;
import com.bp.mobile.bpme.commonlibrary.model.FuelPumpDetails;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.CurrencyUtils;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.payment.FuelEventType;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.cache.ReceiptCache;

import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FuelReceipt {
    /**
     * Offsets counted back from the end of the comma-split receipt text, used by
     * setReceiptFooterLines. For example, 8 entries gives indices 2, 3 and 4.
     */
    private static int FIRST_LINE_FROM_END = 6;
    private static int SECOND_LINE_FROM_END = 5;
    private static int THIRD_LINE_FROM_END = 4;
    /**
     * Number of trailing reference-id characters kept by setMaskedCardLastDigits.
     */
    private static int CARD_DIGITS_SHOWN = 5;
    private static int MIN_RECEIPT_LINES = 3;
    private static String LIST_SEPARATOR = ",";
    /**
     * Receipt text equal to this literal is treated as an empty list, and no footer lines are
     * taken from it.
     */
    private static String EMPTY_LIST_TEXT = "[]";

    /**
     * The string fields start as empty strings, so getters return "" when the source lacks a
     * value. Setters that copy a value without a check store whatever the source returned.
     */
    private String storeName = "";
    private String address = "";
    private String subTotal = "";
    private String transactionTime = "";
    private String totalAmount = "";
    private String posTransactionNumber = "";
    private String vehicleCode = "";
    private String vehicleRegistration = "";
    private String processedMetaData = "";
    private String paymentType = "";
    private String transactionDate = "";
    private String fleetMaskCardNumber = "";
    private String fuelUnitsText = "";
    private String networkTypeName = "";
    private String networkTypeUri = "";
    private String unitPrice = "";
    private String externalTransactionId = "";
    private String payerEmail = "";
    private String odometer = "";
    private String paymentKey = "";
    private String pumpNumber = "";
    private String washCodeExpirationDate = "";
    private String carWashAmount = "";
    private String fuelGradeDescription = "";
    private String authCode = "";
    private String refNumber = "";
    private String responseCode = "";
    private String stan = "";
    private String currencyCode = "";
    private String storeCode = "";
    private String maskedCardLastDigits = "";
    private String washSiteDescription = "";
    private String washCode = "";
    private String receiptFooterLines = "";
    private String fuelAmount = "";
    /**
     * Has no default, so getReceiptText returns null until a RECEIPT_TEXT entry or the
     * TransactionReceipt constructor sets it.
     */
    private String receiptText;

    private String getAddress() {
        return address;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPosTransactionNumber() {
        return posTransactionNumber;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public String getProcessedMetaData() {
        return processedMetaData;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * With a null transaction, every field keeps its default and the session card lookup is
     * skipped. Otherwise, steps run in this order: the currency first, then amounts, payment and
     * metadata, then the store, then fuel events, and the card mask last.
     */
    public FuelReceipt(Transaction transaction) {
        if (transaction != null) {
            TransactionDetails transactionDetails = transaction.getTransactionDetail();
            SiteAcceptanceInfo siteAcceptanceInfo = transaction.getTransactionMetaData();
            List<ExternalEventData> externalEvents = transaction.getExternalEvents();

            if (transactionDetails != null) {
                List<ProcessedPreAuthPaymentResult> processedPreAuthPaymentResults = transactionDetails.getProcessedPreAuthPaymentResults();

                // Only the first pre-auth result supplies the currency. It must be in place before
                // setSubTotal and setTotalAmount below, because they format using
                // getCurrencyCode().
                if (processedPreAuthPaymentResults != null && processedPreAuthPaymentResults.size() > 0 && processedPreAuthPaymentResults.get(0) != null) {
                    setCurrencyCode(processedPreAuthPaymentResults.get(0).getCurrencyCode());
                }

                if (transactionDetails.getTicket() != null && transactionDetails.getTicket().getFuelTicketDetail() != null) {
                    setPumpNumber(String.valueOf(transactionDetails.getTicket().getFuelTicketDetail().getPumpNumber()));
                    // Pump number and subtotal come only from a ticket that has fuel detail.
                    // Without it, both stay "".
                    setSubTotal(Double.valueOf(transactionDetails.getTicket().getSubTotal()));
                }

                if (transactionDetails.getTransactionAmountSummary() != null) {
                    setTotalAmount(transactionDetails.getTransactionAmountSummary().getTotalAmountPaid());
                }

                PaymentResult result = transactionDetails.getCurrentPaymentResult();

                if (result != null) {
                    // The paid-or-refund time is read by Date(long) as milliseconds since the
                    // epoch. The same Date then feeds both the time field and the date field.
                    Date date = new Date(result.getPaidOrRefundTime());

                    applyCurrentPayment(result);

                    setTransactionTime(date);
                    setTransactionDate(date);
                    // One metadata list is scanned by three appliers in turn. Each one reacts only
                    // to its own keys and ignores the rest.
                    applyTransactionIds(result.getMobileReceivedPaymentProcessedMetaData());
                    applyVehicleDetails(result.getMobileReceivedPaymentProcessedMetaData());
                    applyAuthDetails(result.getMobileReceivedPaymentProcessedMetaData());
                    // The masked digits are taken from the reference id, not from the card. For
                    // example, "REF0012345" gives "12345".
                    if (result.getPaydiantReferenceId() != null) {
                        setMaskedCardLastDigits(result.getPaydiantReferenceId());
                    }
                }
            }

            if (siteAcceptanceInfo != null) {
                StoreLocation acceptanceLocation = siteAcceptanceInfo.getAcceptanceLocation();

                if (acceptanceLocation != null) {
                    setStoreName(acceptanceLocation);
                    setAddressFromLocation(acceptanceLocation);
                    setStoreCode(acceptanceLocation);
                }
            }

            if (externalEvents != null) {
                // Both lookups return the first matching event or null. A null result is ignored
                // by applyFuelEndEvent.
                ExternalEventData fuelEndEvent = findFuelEndEvent(externalEvents);
                ExternalEventData fuelReceiptEvent = findFuelReceiptEvent(externalEvents);

                applyFuelEndEvent(fuelEndEvent);
                // The receipt event is applied after the fuel-end event, so for any key present in
                // both, its value overwrites the earlier one. Both go through the non-receipt
                // path, so the POS number comes from FUEL_RECEIPT_ADDITIONAL_DATA_VALUE_1.
                applyFuelEndEvent(fuelReceiptEvent);
            }

            populateProcessedMetaData();
        }
    }

    /**
     * Fills processedMetaData from the session's current payment card rather than from the
     * transaction. It therefore reflects whatever card is current when the receipt is built.
     */
    private void populateProcessedMetaData() {
        // Expects SessionManager to already hold a user account and a payment source with a
        // context. Both are dereferenced directly.
        PaymentCard cardNumber = SessionManager.getInstance().getUserAccount().getCurrentAccount(SessionManager.getInstance().getPaymentSource().getContext());
        String maskedCardNumber = CardUtils.getMaskedCardNumber(cardNumber);

        setProcessedMetaData(maskedCardNumber);
    }

    /**
     * A String is only looked up in the cache, and a miss stores and returns null under that key.
     * A TransactionReceipt or a Transaction always builds a fresh receipt that replaces any cached
     * entry with the same reference id. Any other input, including null, returns null and caches
     * null under a null key.
     */
    public static FuelReceipt getOrCreate(Object data) {
        String key = null;
        FuelReceipt fuelReceipt = null;

        // The string form is the reference id used as the cache key.
        if (data instanceof String) { //paydiantReferenceId
            key = (String) data;
            fuelReceipt = ReceiptCache.getInstance().getReceipt(key);
        } else if (data instanceof TransactionReceipt) {
            TransactionReceipt receipt = (TransactionReceipt) data;

            key = receipt.getPaydiantReferenceId();
            fuelReceipt = new FuelReceipt(receipt);
        } else if (data instanceof Transaction) {
            Transaction transaction = (Transaction) data;

            key = transaction.getPaydiantReferenceId();
            fuelReceipt = new FuelReceipt(transaction);
        }

        ReceiptCache.getInstance().putReceipt(key, fuelReceipt);
        return fuelReceipt;
    }

    /**
     * Linear scan that returns the first event whose type equals the FUEL_RECEIPT_RECEIVED enum
     * name, or null if none matches. Objects.equals lets events with a null type simply not match.
     */
    private ExternalEventData findFuelReceiptEvent(List<ExternalEventData> externalEvents) {
        ExternalEventData result = null;
        Iterator it = externalEvents.iterator();

        while (it.hasNext()) {
            ExternalEventData externalEventData = (ExternalEventData) it.next();
            String eventType = externalEventData.getExternalEventType();

            if (Objects.equals(eventType, FuelEventType.FUEL_RECEIPT_RECEIVED.name())) {
                result = externalEventData;
                break;
            }
        }

        return result;
    }

    /**
     * Each non-null key that matches one of the cases sets its field. If a key repeats in the
     * list, the last occurrence wins. Unknown keys are ignored.
     */
    private void applyVehicleDetails(List<TransactionKeyValue> data) {
        if (data != null) {
            for (TransactionKeyValue item : data) {
                if (item.getKey() != null) {
                    switch (item.getKey()) {
                        case "FLEET_MASK_CARD_NUMBER":
                            setFleetMaskCardNumber(item.getValue());
                            break;
                        case "ODOMETER":
                            setOdometer(item.getValue());
                            break;
                        case "ADDITIONAL_INFO":
                            // The ADDITIONAL_INFO entry is what getPaymentKey returns.
                            setPaymentKey(item.getValue());
                            break;
                        case "VEHICLE_CODE":
                            setVehicleCode(item.getValue());
                            break;
                        case "VEHICLE_REGISTRATION":
                            setVehicleRegistration(item.getValue());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Same pattern as applyVehicleDetails, limited to the external transaction id and the payer
     * email.
     */
    private void applyTransactionIds(List<TransactionKeyValue> data) {
        if (data != null) {
            for (TransactionKeyValue item : data) {
                if (item.getKey() != null) {
                    switch (item.getKey()) {
                        case "EXTERNAL_TRANSACTION_ID":
                            setExternalTransactionId(item.getValue());
                            break;
                        case "CUSTOMER_PAYER_EMAIL":
                            setPayerEmail(item.getValue());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Joins the name and the address with ", ". When neither is known, the result is just ", ".
     */
    public String getStoreLocation() {
        return getStoreName() + ", " + getAddress();
    }

    private void setFuelGradeDescription(String fuelGradeDescription) {
        this.fuelGradeDescription = fuelGradeDescription;
    }

    /**
     * Formats the pumped units to two decimals and inserts them into the units_fueled string
     * template. This needs SessionManager to have an activity available for resource lookup.
     */
    private void setFuelUnitsText(String fuelUnitsPumped) {
        this.fuelUnitsText = String.format(SessionManager.getInstance().getActivity().getString(StringResources.units_fueled), MoneyFormatter.formatAmount(fuelUnitsPumped, 2));
    }

    private void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    private void setNetworkTypeUri(String networkTypeUri) {
        this.networkTypeUri = networkTypeUri;
    }

    /**
     * A null price leaves the field unchanged. Otherwise the price is formatted to three decimals,
     * one more than the other amounts, and then given the current currency symbol.
     */
    private void setUnitPrice(String unitPrice) {
        if (unitPrice != null) {
            String formattedUnitPrice = MoneyFormatter.formatAmount(unitPrice, 3);

            this.unitPrice = CurrencyUtils.formatWithSymbol(formattedUnitPrice, getCurrencyCode());
        }
    }

    /**
     * Converts to a string, formats to two decimals, then prefixes the symbol for the currency
     * code set at this point.
     */
    private void setSubTotal(Double subTotal) {
        String formattedAmount = MoneyFormatter.formatAmount(String.valueOf(subTotal), 2);

        this.subTotal = CurrencyUtils.formatWithSymbol(formattedAmount, getCurrencyCode());
    }

    /**
     * A 12-hour clock with minutes and an AM/PM marker, such as "2:05 PM".
     */
    private void setTransactionTime(Date date) {
        this.transactionTime = DateHelper.formatDate(date, "h:mm a");
    }

    /**
     * A null total leaves the previous value, which is "" unless it was set before.
     */
    private void setTotalAmount(Double totalAmount) {
        if (totalAmount != null) {
            String formattedAmount = MoneyFormatter.formatAmount(String.valueOf(totalAmount), 2);

            this.totalAmount = CurrencyUtils.formatWithSymbol(formattedAmount, getCurrencyCode());
        }
    }

    private void setPosTransactionNumber(String posTransactionNumber) {
        this.posTransactionNumber = posTransactionNumber;
    }

    private void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    private void setVehicleRegistration(String vehicleRegistration) {
        this.vehicleRegistration = vehicleRegistration;
    }

    private void setProcessedMetaData(String processedMetaData) {
        this.processedMetaData = processedMetaData;
    }

    /**
     * Month, day and four-digit year, zero-padded, separated by slashes.
     */
    private void setTransactionDate(Date date) {
        this.transactionDate = DateHelper.formatDate(date, "MM/dd/yyyy");
    }

    private void setFleetMaskCardNumber(String fleetMaskCardNumber) {
        this.fleetMaskCardNumber = fleetMaskCardNumber;
    }

    /**
     * Null names are skipped, so an earlier name or the default "" is kept.
     */
    private void setNetworkTypeName(String networkTypeName) {
        if (networkTypeName != null) {
            this.networkTypeName = networkTypeName;
        }
    }

    private void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    private void setPayerEmail(String payerEmail) {
        this.payerEmail = payerEmail;
    }

    private void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getPaymentKey() {
        return paymentKey;
    }

    private void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }

    private void setPumpNumber(String pumpNumber) {
        this.pumpNumber = pumpNumber;
    }

    /**
     * Parses text in the layout produced by Date.toString(), with English day and month names, and
     * reformats it as short month/day/two-digit-year without padding.
     */
    private void setWashCodeExpirationDate(String date) {
        this.washCodeExpirationDate = DateHelper.parseAndFormatEnglish(date,
                "EEE MMM dd HH:mm:ss zzz yyyy",
                "M/d/yy");
    }

    /**
     * Formats to two decimals with HALF_UP rounding before adding the currency symbol.
     */
    private void setCarWashAmount(String carWashAmount) {
        String formattedAmount = MoneyFormatter.formatAmount(String.valueOf(carWashAmount), 2, RoundingMode.HALF_UP);

        this.carWashAmount = CurrencyUtils.formatWithSymbol(formattedAmount, getCurrencyCode());
    }

    private String getStoreName() {
        return storeName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getNetworkTypeUri() {
        return networkTypeUri;
    }

    public String getFleetMaskCardNumber() {
        return fleetMaskCardNumber;
    }

    public String getFuelUnitsText() {
        return fuelUnitsText;
    }

    public String getFuelGradeDescription() {
        return fuelGradeDescription;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public String getPayerEmail() {
        return payerEmail;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public String getPumpNumber() {
        return pumpNumber;
    }

    public String getWashCodeExpirationDate() {
        return washCodeExpirationDate;
    }

    public String getCarWashAmount() {
        return carWashAmount;
    }

    public String getOdometer() {
        return odometer;
    }

    /**
     * Same scan as findFuelReceiptEvent, but it matches the FUEL_END enum name.
     */
    private ExternalEventData findFuelEndEvent(List<ExternalEventData> externalEvents) {
        ExternalEventData result = null;
        Iterator it = externalEvents.iterator();

        while (it.hasNext()) {
            ExternalEventData externalEventData = (ExternalEventData) it.next();
            String eventType = externalEventData.getExternalEventType();

            if (Objects.equals(eventType, FuelEventType.FUEL_END.name())) {
                result = externalEventData;
                break;
            }
        }

        return result;
    }

    /**
     * Always passes isFromReceipt as false, because event data uses a different key for the POS
     * transaction number.
     */
    private void applyFuelEndEvent(ExternalEventData fuelEnd) {
        if (fuelEnd != null) {
            List<ReceiptEntry> additionalData = fuelEnd.getAdditionalData();

            if (fuelEnd.getAdditionalData() != null) {
                applyAdditionalData(additionalData, false);
            }
        }
    }

    /**
     * isFromReceipt chooses which key supplies the POS transaction number: POS_TRANS_NUMBER for
     * receipt properties, and FUEL_RECEIPT_ADDITIONAL_DATA_VALUE_1 for events. Entries with a null
     * key are skipped. When a key repeats, the later entry overwrites the earlier one.
     */
    private void applyAdditionalData(List<ReceiptEntry> additionalData, boolean isFromReceipt) {
        if (additionalData != null) {
            Iterator it = additionalData.iterator();

            while (it.hasNext()) {
                ReceiptEntry receiptEntry = (ReceiptEntry) it.next();

                if (receiptEntry.getKey() == null) {
                    continue;
                }

                switch (receiptEntry.getKey()) {
                    case "FUEL_UNIT_PRICE":
                        setUnitPrice(receiptEntry.getValue());
                        break;
                    case "FUEL_GRADE_DESCRIPTION":
                        setFuelGradeDescription(receiptEntry.getValue());
                        break;
                    case "FUEL_UNITS_PUMPED":
                        setFuelUnitsText(receiptEntry.getValue());
                        break;
                    case "WASH_SITE_DESCRIPTION":
                        setWashSiteDescription(receiptEntry.getValue());
                        break;
                    case "WASH_CODE":
                        setWashCode(receiptEntry.getValue());
                        break;
                    case "WASH_CODE_EXPIRATION_DATE":
                        setWashCodeExpirationDate(receiptEntry.getValue());
                        break;
                    // Both wash price keys feed the same field, so whichever appears later in the
                    // list wins.
                    case "CAR_WASH_AMOUNT":
                    case "WASH_SITE_ADDITIONAL_DATA_VALUE_WASH_SITE_ITEM_PRICE":
                        setCarWashAmount(receiptEntry.getValue());
                        break;
                    // Stores the raw text and also derives the three footer lines from it.
                    case "RECEIPT_TEXT":
                        setReceiptText(receiptEntry.getValue());
                        setReceiptFooterLines(receiptEntry.getValue());
                        break;
                    case "POS_TRANS_NUMBER":
                        if (isFromReceipt) {
                            setPosTransactionNumber(receiptEntry.getValue());
                        }
                        break;
                    case "FUEL_RECEIPT_ADDITIONAL_DATA_VALUE_1":
                        if (!isFromReceipt) {
                            setPosTransactionNumber(receiptEntry.getValue());
                        }
                        break;
                    case "FUEL_AMOUNT":
                        setFuelAmount(receiptEntry.getValue());
                        break;
                }
            }
        }
    }

    public String getFuelAmount() {
        return fuelAmount;
    }

    /**
     * Formats to two decimals with HALF_DOWN rounding, unlike the car wash amount's HALF_UP, then
     * adds the currency symbol.
     */
    private void setFuelAmount(String fuelAmount) {
        String formattedAmount = MoneyFormatter.formatAmount(String.valueOf(fuelAmount), 2, RoundingMode.HALF_DOWN);

        this.fuelAmount = CurrencyUtils.formatWithSymbol(formattedAmount, getCurrencyCode());
    }

    // Takes the sixth-, fifth- and fourth-to-last comma-separated entries as three lines.
    private void setReceiptFooterLines(String encodedText) {
        if (encodedText != null && !encodedText.equals(EMPTY_LIST_TEXT)) {
            // String.split drops trailing empty strings, so trailing commas do not count toward
            // entriesCount.
            String[] entries = encodedText.split(LIST_SEPARATOR);
            int entriesCount = entries.length;


            // The first test is implied by the second, so in effect at least six entries are
            // needed. For example, "a,b,c,d,e,f,g,h" gives "c\nd\ne". With fewer entries, the
            // field keeps its previous value.
            if (entriesCount > MIN_RECEIPT_LINES && entriesCount >= FIRST_LINE_FROM_END) {
                String firstLine = entries[entriesCount - FIRST_LINE_FROM_END];
                String secondLine = entries[entriesCount - SECOND_LINE_FROM_END];
                String thirdLine = entries[entriesCount - THIRD_LINE_FROM_END];

                this.receiptFooterLines = firstLine + "\n" + secondLine + "\n" + thirdLine;
            }
        }
    }

    public String getReceiptFooterLines() {
        return receiptFooterLines;
    }

    public String getMaskedCardLastDigits() {
        return maskedCardLastDigits;
    }

    /**
     * Keeps the last five characters only when the id is longer than five. A five-character or
     * shorter id, or a null id, leaves the field unchanged.
     */
    private void setMaskedCardLastDigits(String referenceId) {
        if (referenceId != null && referenceId.length() > CARD_DIGITS_SHOWN) {
            this.maskedCardLastDigits = referenceId.substring(referenceId.length() - CARD_DIGITS_SHOWN);
        }
    }

    private String getCurrencyCode() {
        return currencyCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    private void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getRefNumber() {
        return refNumber;
    }

    private void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    private void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getStan() {
        return stan;
    }

    private void setStan(String stan) {
        this.stan = stan;
    }

    /**
     * Network URI, network name and payment type are all taken from the instrument's tender type.
     * When the instrument or the tender type is missing, they stay "".
     */
    private void applyCurrentPayment(PaymentResult currentPaymentResult) {
        PaymentInstrument paymentInstrument = currentPaymentResult.getPaymentInstrument();

        if (paymentInstrument != null) {
            TenderType tenderType = paymentInstrument.getTenderType();

            if (tenderType != null) {
                setNetworkTypeUri(tenderType.getNetworkTypeUri());
                setNetworkTypeName(tenderType.getNetworkTypeName());
                setPaymentType(tenderType.getNetworkTypeUri(), tenderType.getAccountTypeUri());
            }
        }
    }

    // Joins the fragments after '#' of both URIs as "<accountType>_<networkType>".
    private void setPaymentType(String networkTypeUri, String accountTypeUri) {
        if (networkTypeUri != null && accountTypeUri != null) {
            // Each URI must contain '#', because index 1 after splitting is read directly. For
            // example, "x#credit" and "y#visa" give "credit_visa".
            this.paymentType = accountTypeUri.split("#")[1] + "_" + networkTypeUri.split("#")[1];
        }
    }

    /**
     * This variant assigns the name even when it is null, while the StoreLocation variant keeps
     * the previous value on a null name.
     */
    private void setStoreName(StoreLocation2 acceptanceLocation) {
        this.storeName = acceptanceLocation.getName();
    }

    private void setStoreName(StoreLocation acceptanceLocation) {
        if (acceptanceLocation.getName() != null) {
            this.storeName = acceptanceLocation.getName();
        }
    }

    /**
     * Builds the address from street line, city and zip through StringUtils.formatFullName. A null
     * location leaves the address unchanged.
     */
    private void setAddressFromTender(StoreLocation2 acceptanceTender) {
        if (acceptanceTender != null) {
            this.address = StringUtils.formatFullName(acceptanceTender.getAddress1(), acceptanceTender.getCity(), acceptanceTender.getZipCode());
        }
    }

    /**
     * The receipt-path counterpart of applyCurrentPayment. It applies nothing unless both the
     * network type and the account type are present.
     */
    private void applyPaymentResult(PaymentTransaction result) {
        PaymentInstrument2 paymentInstrument2 = result.getPaymentInstrument();

        if (paymentInstrument2 != null) {
            PaymentAccount paymentTender = paymentInstrument2.getPaymentTender();

            if (paymentTender != null) {
                PaymentAccountNetworkType paymentAccountNetworkType = paymentTender.getPaymentAccountNetworkType();
                PaymentAccountType paymentAccountType = paymentTender.getPaymentAccountType();

                if (paymentAccountNetworkType != null && paymentAccountType != null) {
                    setNetworkTypeUri(paymentAccountNetworkType.getPaymentAccountNetworkTypeUri());
                    setNetworkTypeName(paymentAccountNetworkType.getPaymentAccountNetworkTypeName());
                    setPaymentType(paymentAccountNetworkType.getPaymentAccountNetworkTypeUri(), paymentAccountType.getPaymentAccountTypeUri());
                }
            }
        }
    }

    public String getWashCode() {
        return washCode;
    }

    private void setWashCode(String washCode) {
        this.washCode = washCode;
    }

    public String getWashSiteDescription() {
        return washSiteDescription;
    }

    private void setWashSiteDescription(String washSiteDescription) {
        this.washSiteDescription = washSiteDescription;
    }

    /**
     * With a null receipt, every field keeps its default. The date is parsed as UTC before the
     * payment loop, but it is applied only at the end, after all other fields.
     */
    public FuelReceipt(TransactionReceipt receipt) {
        if (receipt != null) {
            setMaskedCardLastDigits(receipt.getPaydiantReferenceId());

            StoreLocation2 acceptancePartner = null;

            if (receipt.getAcceptancePartner() != null) {
                acceptancePartner = receipt.getAcceptancePartner().getAcceptanceLocation();
            }

            FuelPumpDetails fuelReceiptProperties = receipt.getFuelReceiptProperties();
            List<PaymentTransaction> paymentResults = receipt.getPaymentResults();
            Date date = DateHelper.parseUtcDate(receipt.getTransactionTime(), "yyyy-MM-dd HH:mm:ss");

            // Every non-null payment result is applied in list order and overwrites the one
            // before. As a result, the currency, network, card mask and metadata of the last
            // non-null result win.
            if (paymentResults != null && paymentResults.size() > 0) {
                Iterator it = paymentResults.iterator();

                while (it.hasNext()) {
                    PaymentTransaction paymentTransaction = (PaymentTransaction) it.next();

                    if (paymentTransaction != null) {
                        applyPaymentResult(paymentTransaction);
                        // The currency is set inside the loop, so it is ready before the
                        // additional data and the amount setters below use it.
                        setCurrencyCode(paymentTransaction.getCurrencyCode());

                        if (paymentTransaction.getPaymentInstrument() != null) {
                            setProcessedMetaData(paymentTransaction.getPaymentInstrument().getMaskedCardNumber());
                        }

                        applyTransactionIds(paymentTransaction.getMobileReceivedPaymentProcessedMetaData());
                        applyVehicleDetails(paymentTransaction.getMobileReceivedPaymentProcessedMetaData());
                        applyAuthDetails(paymentTransaction.getMobileReceivedPaymentProcessedMetaData());
                    }
                }
            }

            if (acceptancePartner != null) {
                setStoreName(acceptancePartner);
                setAddressFromTender(acceptancePartner);
                setStoreCode(acceptancePartner);
            }

            if (fuelReceiptProperties != null) {
                // Runs with isFromReceipt set to true, so the POS number comes from
                // POS_TRANS_NUMBER.
                applyAdditionalData(fuelReceiptProperties.getAdditionalData(), true);
                // Runs after applyAdditionalData, so the typed units value overwrites any
                // FUEL_UNITS_PUMPED entry.
                applyFuelUnitsPumped(fuelReceiptProperties.getFuelUnitsPumped());
            }

            // The terminal id is stored as the pump number.
            setPumpNumber(receipt.getTerminalId());
            setTotalAmount(Double.valueOf(receipt.getTotalAmount()));
            setSubTotal(Double.valueOf(receipt.getSubTotal()));
            setReceiptText(receipt.getReceiptText());
            // Runs after the additional data, so the receipt's own text overwrites any footer
            // lines or RECEIPT_TEXT value taken from the properties.
            setReceiptFooterLines(receipt.getReceiptText());
            setTransactionTime(date);
            setTransactionDate(date);
        }
    }

    private void applyFuelUnitsPumped(Double fuelUnitsPumped) {
        setFuelUnitsText(String.valueOf(fuelUnitsPumped));
    }

    /**
     * Same key-switch pattern as the other metadata appliers, covering the auth code, reference
     * number, response code and STAN. The last occurrence of a key wins.
     */
    private void applyAuthDetails(List<TransactionKeyValue> metaData) {
        if (metaData != null) {
            for (TransactionKeyValue item : metaData) {
                if (item.getKey() != null) {
                    switch (item.getKey()) {
                        case "AUTH_CODE":
                            setAuthCode(item.getValue());
                            break;
                        case "REF_NUM":
                            setRefNumber(item.getValue());
                            break;
                        case "RESP_CODE":
                            setResponseCode(item.getValue());
                            break;
                        case "STAN":
                            setStan(item.getValue());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Overload for the receipt path. A null location leaves storeCode unchanged.
     */
    private void setStoreCode(StoreLocation2 acceptancePartner) {
        if (acceptancePartner != null) {
            this.storeCode = acceptancePartner.getStoreCode();
        }
    }

    private void setStoreCode(StoreLocation acceptanceLocation) {
        if (acceptanceLocation != null) {
            this.storeCode = acceptanceLocation.getStoreCode();
        }
    }

    /**
     * Transaction-path counterpart of setAddressFromTender, using the same street, city and zip
     * formatting.
     */
    private void setAddressFromLocation(StoreLocation location) {
        if (location != null) {
            this.address = StringUtils.formatFullName(location.getAddress1(), location.getCity(), location.getZipCode());
        }
    }

    public String getReceiptText() {
        return receiptText;
    }

    private void setReceiptText(String receiptText) {
        this.receiptText = receiptText;
    }
}
