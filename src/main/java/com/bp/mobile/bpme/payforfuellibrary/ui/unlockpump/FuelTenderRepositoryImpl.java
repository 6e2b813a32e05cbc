/*
 * Builds the mobile fuel transaction requests that go to the payment service, plus a few helpers
 * around them. Each builder takes a tender id and collects key/value tender entries, such as
 * device data, vehicle or user fields, a session id, 3-D Secure values and loyalty points. It
 * wraps them in a primary SelectedPaymentInstruments, adds a secondary instrument for the account
 * when a loyalty option is selected, and packs the list with a fixed action name and the
 * FuelAccessDetail from createRequestBase. Shared state comes from the PayForFuelState,
 * FuelSelection and SessionManager singletons, not from fields. It also turns a scanned
 * product-code string into product names and forwards tracking and preference calls.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.cardinal.ExtendedData;
import com.bp.mobile.bpme.cardinal.Payment;
import com.bp.mobile.bpme.cardinal.JwtDecoder;
import com.bp.mobile.bpme.cardinal.Payload;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment2.ExtendedPaymentTenderData;
import com.bp.mobile.bpme.payment2.FuelAccessDetail;
import com.bp.mobile.bpme.payment2.MobileFuelTransactionRequest;
import com.bp.mobile.bpme.payment2.SelectedPaymentInstruments;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.AdditionalInformation;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.payforfuellibrary.ArrayResources;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.session.Measure;
import com.bp.mobile.bpme.payforfuellibrary.session.Multiplier;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.session.Quantity;
import com.bp.mobile.bpme.payforfuellibrary.session.Unset;
import com.bp.mobile.bpme.payforfuellibrary.ui.FuelSelection;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FuelTenderRepositoryImpl implements PumpUnlockRepository {
  /**
   * Used for the account lookup, Glide, preferences and tracking calls.
   */
  protected Context context;

  FuelTenderRepositoryImpl(Context context) {
    this.context = context;
  }

  // Not implemented in this class.
  public FuelAccessDetail createRequestBase() {
    throw null;
  }

  @Override
  public PaymentCard getSession() {
    // The current account is read through the SessionManager singleton, using the stored context.
    return SessionManager.getInstance().getUserAccount().getCurrentAccount(context);
  }

  /**
   * Returns "" for null, empty or badly formed input. Otherwise a hyphen acts as a plain
   * separator, not a range: "1-3,,1" parses to [1, 3, 1], and with resource items "1,Alpha" and
   * "3,Beta" the result is "Alpha, Beta".
   */
  @Override
  public String getTransactionId(String scannedTransactionID) {
    if (scannedTransactionID == null || scannedTransactionID.isEmpty() || !isValidProductList(scannedTransactionID)) {
      return "";
    }
    // The validation step means no piece is empty or non-numeric, but a digit run too long for an
    // int still makes parseInt throw NumberFormatException.
    List<Integer> parsedInts = parseIntArray(scannedTransactionID.split("[,\\-]+"));
    HashMap<Integer, String> productMap = parseProductMap(
            SessionManager.getInstance().getActivity().getResources().getStringArray(ArrayResources.product));

    return joinProductNames(parsedInts, productMap);
  }

  @Override
  public void stopPolling() {
    // Runs only while fuel type or pump id is still 0. The bitmap loads asynchronously, so both
    // values stay 0 until onResourceReady runs.
    if (FuelSelection.getInstance().getFuelType() == 0 || FuelSelection.getInstance().getPumpId() == 0) {
      Glide.with(context).asBitmap().load(DrawableRes.fx_tick)
          .into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
              // Pump id is set to the bitmap height, and fuel type to the width divided by
              // FuelSelection's default value.
              FuelSelection.getInstance().setPumpId(resource.getHeight());
              FuelSelection.getInstance()
                  .setFuelType((resource.getWidth() / FuelSelection.getInstance().getDefaultValue()));
            }

            // Nothing is kept from the resource, so there is nothing to release here.
            @Override public void onLoadCleared(Drawable placeholder) {

            }

          });
    }
  }

  /**
   * The primary instrument carries a DEVICE_DATA entry first, then the loyalty entries. A
   * secondary account instrument is appended only when buildSecondaryTender returns one.
   */
  @Override
  public MobileFuelTransactionRequest loadTransaction(String tender) {
    MobileFuelTransactionRequest mobileFuelTransactionRequest;
    FuelAccessDetail fuelAccessDetail = createRequestBase();
    String payloadJson = com.braintreepayments.api.DataCollector.getPayPalClientMetadataId(context);
    List<ExtendedPaymentTenderData> primaryTenders = new ArrayList<>();

    primaryTenders.add(new ExtendedPaymentTenderData("DEVICE_DATA", buildCorrelationJson(payloadJson)));

    addLoyaltyEntries(primaryTenders);
    SelectedPaymentInstruments selectedPaymentInstruments0 =
        new SelectedPaymentInstruments(tender, null, new ArrayList<>(), primaryTenders);
    List<SelectedPaymentInstruments> selectedPaymentInstruments = new ArrayList<>();
    selectedPaymentInstruments.add(selectedPaymentInstruments0);
    SelectedPaymentInstruments selectedPaymentInstruments1 = buildSecondaryTender();

    if (selectedPaymentInstruments1 != null) {
      selectedPaymentInstruments.add(selectedPaymentInstruments1);
    }

    mobileFuelTransactionRequest = new MobileFuelTransactionRequest(selectedPaymentInstruments,
        "SUBMIT_TENDER_FOR_FUEL_WITH_FUEL_TICKET", fuelAccessDetail);
    return mobileFuelTransactionRequest;
  }

  /**
   * Wraps the value under one key, so "abc" becomes {"correlation_id":"abc"}.
   */
  private String buildCorrelationJson(String payload) {

    Map<String, String> values = new HashMap<>();
    values.put("correlation_id", payload);
    return new Gson().toJson(values);
  }

  /**
   * The primary entries are the vehicle fields in the map's iteration order. No loyalty entries
   * and no secondary instrument are added.
   */
  @Override
  public MobileFuelTransactionRequest fetchTransaction(String tender) {
    MobileFuelTransactionRequest mobileFuelTransactionRequest;

    FuelAccessDetail fuelAccessDetail = createRequestBase();

    List<ExtendedPaymentTenderData> primaryTenders =
        toEntryList(PayForFuelState.getInstance().getVehicleFields().entrySet().iterator());
    SelectedPaymentInstruments selectedPaymentInstruments0 =
        new SelectedPaymentInstruments(tender, null, new ArrayList<>(), primaryTenders);
    List<SelectedPaymentInstruments> selectedPaymentInstruments = new ArrayList<>();
    selectedPaymentInstruments.add(selectedPaymentInstruments0);

    mobileFuelTransactionRequest = new MobileFuelTransactionRequest(selectedPaymentInstruments,
        "SUBMIT_TENDER_FOR_FUEL_WITH_FUEL_TICKET", fuelAccessDetail);
    return mobileFuelTransactionRequest;
  }

  public boolean isValidProductList(String productData) {
    // Accepts digit groups joined by single hyphens, with groups split by one or more commas and
    // trailing commas allowed. "1-2,,3," matches, while ",1", "1--2" and "1, 2" do not. Both
    // patterns are compiled again on every call.
    Pattern pattern = Pattern.compile("^[0-9]+(\\-[0-9]+)*(,+[0-9]+(\\-[0-9]+)*)*,*$");
    Pattern pattern2 = Pattern.compile("[a-zA-Z]+");

    return pattern.matcher(productData).matches() && !pattern2.matcher(productData).matches();
  }

  /**
   * Each resource item is split at its first comma only, so a name may itself contain commas. A
   * repeated number overwrites the earlier name. An item with no comma or a non-numeric prefix
   * throws.
   */
  private HashMap<Integer, String> parseProductMap(String[] productArray) {
    HashMap<Integer, String> resultMap = new HashMap<>(productArray.length);
    for (String product : productArray) {
      String[] content = product.split(",", 2);
      resultMap.put(Integer.valueOf(content[0]), content[1]);
    }
    return resultMap;
  }

  /**
   * Codes with no map entry are skipped. The LinkedHashSet keeps first-seen order and drops
   * repeated names.
   */
  private String joinProductNames(List<Integer> productList, HashMap<Integer, String> productMap) {
    StringBuilder productListBuilder = new StringBuilder();
    Set<String> productListSet = new LinkedHashSet<>();
    for (int i = 0; i < productList.size(); i++) {
      if (productMap.containsKey(productList.get(i))) {
        productListSet.add(productMap.get(productList.get(i)));
      }
    }
    for (String item : productListSet) {
      productListBuilder.append(item);
      productListBuilder.append(", ");
    }
    // Strips the trailing ", ". With no names the builder is empty, lastIndexOf gives -1 and
    // length - 2 gives -2, so the empty string is returned.
    if (productListBuilder.lastIndexOf(", ") == productListBuilder.length() - 2) {
      return productListBuilder.substring(0, productListBuilder.length() - 2);
    }
    return productListBuilder.toString();
  }

  /**
   * Same shape as fetchTransaction, but the primary entries come from the user fields.
   */
  @Override
  public MobileFuelTransactionRequest findTransaction(String tender) {
    MobileFuelTransactionRequest mobileFuelTransactionRequest;
    FuelAccessDetail fuelAccessDetail = createRequestBase();
    List<ExtendedPaymentTenderData> primaryTenders =
        toEntryList(PayForFuelState.getInstance().getUserFields().entrySet().iterator());
    SelectedPaymentInstruments selectedPaymentInstruments0 =
        new SelectedPaymentInstruments(tender, null, new ArrayList<>(), primaryTenders);
    List<SelectedPaymentInstruments> selectedPaymentInstruments = new ArrayList<>();
    selectedPaymentInstruments.add(selectedPaymentInstruments0);
    mobileFuelTransactionRequest = new MobileFuelTransactionRequest(selectedPaymentInstruments,
        "SUBMIT_TENDER_FOR_FUEL_WITH_FUEL_TICKET", fuelAccessDetail);
    return mobileFuelTransactionRequest;
  }

  /**
   * Protected so a subclass can change how the session id entry is made. The value passes through
   * AdditionalInformation.normalize first.
   */
  protected ExtendedPaymentTenderData createSessionIdEntry(String sSessionId) {
    return new ExtendedPaymentTenderData("KOUNT_SESSION_ID", AdditionalInformation.normalize(sSessionId));
  }

  /**
   * Parses every piece before boxing, so a single bad piece throws before any list is returned.
   */
  private List<Integer> parseIntArray(String[] stringArray) {
    int[] intArray = new int[stringArray.length];
    for (int i = 0; i < stringArray.length; i++) {
      intArray[i] = Integer.parseInt(stringArray[i]);
    }

    List<Integer> integerList = new ArrayList<Integer>(intArray.length);
    for (int i : intArray) {
      integerList.add(i);
    }
    return integerList;
  }

  /**
   * Holds only loyalty entries and is used for the secondary instrument.
   */
  private List<ExtendedPaymentTenderData> buildEntryList() {
    List<ExtendedPaymentTenderData> primaryTenders = new ArrayList<>();

    addLoyaltyEntries(primaryTenders);

    return primaryTenders;
  }

  @Override
  public void resetTransaction() {
    // Clears both stored payment-reference preferences, so the next transaction starts without
    // them.
    PreferenceHelper.remove(context, "ideal_payment_reference");
    PreferenceHelper.remove(context, "is_ideal_payment_reference_used");
  }

  /**
   * Adds one entry per map entry in iterator order. Unlike addEntry, it keeps null or empty
   * values.
   */
  public List<ExtendedPaymentTenderData> toEntryList(Iterator<Map.Entry<String, String>> iterator) {
    List<ExtendedPaymentTenderData> entries = new ArrayList<>();
    while (iterator.hasNext()) {
      Map.Entry<String, String> field = iterator.next();
      entries.add(new ExtendedPaymentTenderData(field.getKey(), field.getValue()));
    }
    return entries;
  }

  @Override
  public Single<ApiResponse> watchTransaction(MobileFuelTransactionRequest transaction) {
    // Submission is handed whole to PaymentServiceGateway, and its Single is returned unchanged.
    return PaymentServiceGateway.INSTANCE.submitTransaction(transaction);
  }

  @Override
  public MobileFuelTransactionRequest startTransaction(String activeTransactionID, String persistentTransactionID) {
    MobileFuelTransactionRequest mobileFuelTransactionRequest;

    FuelAccessDetail fuelAccessDetail = createRequestBase();

    Payment payload = null;

    // 3-D Secure data is gathered only when both flags are on. A non-empty JWT stored as the
    // receipt number takes precedence over the field-error map.
    if (ThreeDsUtil.isThreeDs2Mandatory() && (ThreeDsUtil.isCardDataCaptureEnabled())) {
      String jwtToken = PayForFuelState.getInstance().getReceiptNumber();
      HashMap<String, String> mFieldErrorList = PayForFuelState.getInstance().getFieldErrors();
      if (jwtToken != null && !jwtToken.isEmpty()) {
        Payload claims = JwtDecoder.decodeJwt(jwtToken);
        // When the token yields no claims, payload stays null and buildTenderEntries adds no 3-D
        // Secure entries.
        payload = claims != null ? claims.getPayment() : null;
      } else if (mFieldErrorList != null && !mFieldErrorList.isEmpty()) {
        // Missing keys default to "", and addEntry later drops these instead of sending blank
        // entries.
        String threeDsVersion = mFieldErrorList.get("THREE_DS_VERSION") != null
            ? mFieldErrorList.get("THREE_DS_VERSION")
            : "";
        String xid = mFieldErrorList.get("XID") != null ? mFieldErrorList.get("XID") : "";
        String eciFlag = mFieldErrorList.get("ECI_FLAG") != null ? mFieldErrorList.get("ECI_FLAG") : "";
        String cavv = mFieldErrorList.get("CAVV") != null ? mFieldErrorList.get("CAVV") : "";
        String threeDSServerTransId = mFieldErrorList.get("THREE_DS_SERVER_TRANSACTION_ID") != null
            ? mFieldErrorList.get("THREE_DS_SERVER_TRANSACTION_ID")
            : "";
        ExtendedData extendedData = new ExtendedData(threeDsVersion, cavv, eciFlag, xid, "", "Y",
            "Y");
        // The server transaction id fills the slot that buildTenderEntries later reads through
        // getProcessorTransactionId.
        payload = new Payment("", threeDSServerTransId, extendedData);
      }
    }

    // persistentTransactionID becomes the session id entry, while activeTransactionID is the
    // tender id of the primary instrument.
    List<ExtendedPaymentTenderData> primaryTenders = buildTenderEntries(persistentTransactionID, payload);
    SelectedPaymentInstruments selectedPaymentInstruments0 =
        new SelectedPaymentInstruments(activeTransactionID, null, new ArrayList<>(), primaryTenders);
    List<SelectedPaymentInstruments> selectedPaymentInstruments = new ArrayList<>();
    selectedPaymentInstruments.add(selectedPaymentInstruments0);
    SelectedPaymentInstruments selectedPaymentInstruments1 = buildSecondaryTender();

    if (selectedPaymentInstruments1 != null) {
      selectedPaymentInstruments.add(selectedPaymentInstruments1);
    }

    mobileFuelTransactionRequest = new MobileFuelTransactionRequest(selectedPaymentInstruments,
        "SUBMIT_TENDER_FOR_FUEL_WITH_FUEL_TICKET", fuelAccessDetail);
    return mobileFuelTransactionRequest;
  }

  /**
   * Entry order is the session id, then any 3-D Secure values, then loyalty.
   */
  private List<ExtendedPaymentTenderData> buildTenderEntries(String sSessionId, Payment payload) {
    List<ExtendedPaymentTenderData> primaryTenders = new ArrayList<>();

    primaryTenders.add(createSessionIdEntry(sSessionId));
    // The flags are checked again here because this method can receive a payload whatever path
    // produced it. A null payload skips the block.
    if (ThreeDsUtil.isThreeDs2Mandatory() && (ThreeDsUtil.isCardDataCaptureEnabled()) && payload != null) {
      addEntry(primaryTenders, "THREE_DS_VERSION", payload.getExtendedData().getThreeDsVersion());
      addEntry(primaryTenders, "ECI_FLAG", payload.getExtendedData().getEciFlag());
      addEntry(primaryTenders, "THREE_DS_SERVER_TRANSACTION_ID", payload.getProcessorTransactionId());
      addEntry(primaryTenders, "XID", payload.getExtendedData().getXid());
      addEntry(primaryTenders, "CAVV", payload.getExtendedData().getCavv());
      addEntry(primaryTenders, "UCAFINDICATOR", payload.getExtendedData().getUcafIndicator());
    }

    addLoyaltyEntries(primaryTenders);

    return primaryTenders;
  }

  /**
   * Returns null when no option is selected or it is Unset. Any other Measure, including one with
   * no loyalty amount, still yields an instrument keyed by the account id.
   */
  private SelectedPaymentInstruments buildSecondaryTender() {
    SelectedPaymentInstruments selectedPaymentInstruments = null;
    Measure measure = PayForFuelState.getInstance().getSelectedOption();
    if (measure != null && (!(measure instanceof Unset))) {
      String user = SessionManager.getInstance().getUserAccount().getAccountId(context);
      List<ExtendedPaymentTenderData> primaryTenders = buildEntryList();
      selectedPaymentInstruments = new SelectedPaymentInstruments(user, null, new ArrayList<>(), primaryTenders);
    }
    return selectedPaymentInstruments;
  }

  /**
   * Only Quantity and Multiplier supply an amount. Any other Measure subtype leaves it at 0.0, so
   * nothing is added.
   */
  private void addLoyaltyEntries(List<ExtendedPaymentTenderData> primaryTenders) {
    Double loyaltyAmount = 0.0d;
    Measure loyalty = PayForFuelState.getInstance().getSelectedOption();
    if (loyalty != null && (!(loyalty instanceof Unset))) {
      if (loyalty instanceof Quantity) {
        loyaltyAmount = ((Quantity) loyalty).getValue();
      } else if (loyalty instanceof Multiplier) {
        loyaltyAmount = ((Multiplier) loyalty).getValue();
      }

      // A zero amount adds no entries, so LOYALTY_TYPE never appears without a LOYALTY_MAX_AMOUNT.
      if (loyaltyAmount != 0) {
        addEntry(primaryTenders, "LOYALTY_TYPE", "POINTS");
        // The amount is formatted to 2 decimal places with HALF_DOWN rounding before it is sent.
        addEntry(primaryTenders, "LOYALTY_MAX_AMOUNT",
            MoneyFormatter.format(loyaltyAmount.toString(), 2, RoundingMode.HALF_DOWN));
      }
    }
  }

  private void addEntry(List<ExtendedPaymentTenderData> list, String key, String value) {
    // Skips null and empty values so optional fields are left out rather than sent blank.
    if (value != null && !value.isEmpty()) {
      list.add(new ExtendedPaymentTenderData(key, value));
    }
  }

  @Override
  public void logEvent(String pDescription, String pName, String iLabel) {
    // Forwards the three values unchanged to TrackingManager.trackSort.
    TrackingManager.getInstance().trackSort(context, pDescription, pName, iLabel);
  }

  @Override
  public void setPumpNumber(String pumpNumber) {
    // The pump number is not stored, only passed to a tracking call.
    TrackingManager.getInstance().trackRefresh(context, pumpNumber);
  }

  @Override
  public boolean isPumpAvailable(int PumpNumber) {
    // True for exactly one number, 501, and false for every other input.
    return PumpNumber == 501;
  }

}
