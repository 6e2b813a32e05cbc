/*
 * Collects the details of one fuel payment in a lazily created singleton: station, amount, pump,
 * product, vehicle data, receipt, token and related fields. Screens read and write the shared
 * instance through getInstance(), and reset() drops it so the next getInstance() starts from a
 * blank object. Code that kept a reference from before reset() still sees the old values, so fetch
 * the instance again after resetting.
 */
package com.bp.mobile.bpme.payforfuellibrary.session;

import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse;

import java.math.RoundingMode;
import java.util.HashMap;

public class PayForFuelState {

 private static PayForFuelState instance;

 protected StoreResponse station;
 private String amount;
 private String siteName;

 /**
  * fieldErrors starts null, unlike vehicleFields and userFields, which start as empty maps; check
  * getFieldErrors() for null before use.
  */
 private HashMap<String, String> fieldErrors;

 private String vehicleCode;
 private String odometerReading;
 private String pumpName;
 private String receiptNumber;
 private String productName;
 /**
  * limit is a boxed Double and reads null until set, whereas volume is a primitive that reads 0.0
  * until setVolume runs.
  */
 private Double limit;
 private String reference;
 private boolean enabled;
 private double volume;
 private String currency;
 private String[] options;
 private HashMap<String, String> vehicleFields = new HashMap<>();
 private HashMap<String, String> userFields = new HashMap<>();

 private Measure selectedOption = null;
 private String token;
 private String partnerUri;

    private String cardholder;

    private PayForFuelState() {
    }

    public static void reset() {
        // Only clears the static reference; the old object itself is untouched.
        instance = null;
    }

  public static PayForFuelState getInstance() {

    // The first call, or the first call after reset(), creates the instance; later calls return
    // that same object.
    if (instance == null) {
      instance = new PayForFuelState();
    }

    return instance;
  }

  public void setVolume(double volume) {
    this.volume = volume;
  }

  /**
   * Returns the live map, not a copy, so a caller's puts change the state directly.
   */
  public HashMap<String, String> getVehicleFields() {
    return this.vehicleFields;
  }

  public void setVehicleFields(HashMap<String, String> vehicleFields) {
    this.vehicleFields = vehicleFields;
  }

  public String getAmount(){
    return amount;
  }

  public String[] getOptions(){
    return this.options;
  }

  public void setReference(String reference){
    this.reference = reference;
  }

  public void setCurrency(String currency){
    this.currency = currency;
  }

  public String getCurrency(){
    return this.currency;
  }

  public void setSiteName(String name){
    this.siteName = name;
  }

  public void setVehicleCode(String vehicleCode) {
    this.vehicleCode = vehicleCode;
  }

  public String getFormattedAmount() {
    // Formats the stored, already rounded amount at read time; a null amount is passed straight to
    // MoneyFormatter.
    return MoneyFormatter.format(this.amount);
  }

  public void setAmount(String amount) {
    // Passes two decimal places and HALF_UP to MoneyFormatter.round and stores its result rather
    // than the raw input. Under HALF_UP a tie at the third decimal rounds away from zero, so
    // 12.345 becomes 12.35.
    this.amount = MoneyFormatter.round(amount, 2, RoundingMode.HALF_UP);
  }

  public double getVolume() {
    return volume;
  }

  public String getPumpName() {
    return pumpName;
  }

  public Measure getSelectedOption() {
    return selectedOption;
  }

  public String getSiteName(){
    return this.siteName;
  }
  public String getReceiptNumber(){return this.receiptNumber;}
  public String getVehicleCode() {
    return vehicleCode;
  }

  public String getOdometerReading() {
    return odometerReading;
  }

  public String getProductName() {
    return productName;
  }

  public StoreResponse getStation() {
    return station;
  }

  public boolean isEnabled() {
    return enabled;
  }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public Double getLimit() {
        return limit;
    }

    public void setLimit(Double limit) {
        this.limit = limit;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getCardholder() {
        return cardholder;
    }
    public String getReference(){
        return this.reference;
    }

    public void setPumpName(String pumpName) {
        this.pumpName = pumpName;
    }

    public HashMap<String, String> getFieldErrors(){
        return this.fieldErrors;
    }
    public void setReceiptNumber(String receiptNumber){
        this.receiptNumber = receiptNumber;
    }

    public HashMap<String, String> getUserFields() {
        // Like getVehicleFields, hands out the live map, which starts empty.
        return this.userFields;
    }

    public void setOdometerReading(String odometerReading) {
        this.odometerReading = odometerReading;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    // Intentionally does nothing.
    public void noOp(String x){}

    public void setStation(StoreResponse station) {
        this.station = station;
    }

    public void setFieldErrors(HashMap<String, String> fieldErrors) {
      this.fieldErrors = fieldErrors;
    }
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setPartnerUri(String partnerUri) {
        this.partnerUri = partnerUri;
    }

    public void setSelectedOption(Measure selectedOption) {
        this.selectedOption = selectedOption;
    }
}
