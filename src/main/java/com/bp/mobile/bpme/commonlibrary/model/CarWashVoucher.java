/*
 * Plain holder for one car wash voucher. It keeps a location, a code, an expiration date, a
 * description and a user id, each as a string with a getter and a setter. Nothing is parsed or
 * checked, so the expiration date stays in whatever text form it was set. Every field is null
 * until its setter gives it a value.
 */
package com.bp.mobile.bpme.commonlibrary.model;

/**
 * Details of a car wash voucher
 */

public class CarWashVoucher {

  private String carWashLocation;
  private String carWashCode ;
  private String carWashExpirationDate;
  private String carWashDescription;
  private String salesforceUserId;

  public String getCarWashCode() {
    return carWashCode;
  }

  public String getCarWashDescription() {
    return carWashDescription;
  }

  public String getCarWashExpirationDate() {
    return carWashExpirationDate;
  }

  public String getCarWashLocation() {
    return carWashLocation;
  }

  public String getSalesforceUserId() {
    return salesforceUserId;
  }

  public void setCarWashCode(String carWashCode) {
    this.carWashCode = carWashCode;
  }

  public void setCarWashDescription(String carWashDescription) {
    this.carWashDescription = carWashDescription;
  }

  public void setCarWashExpirationDate(String carWashExpirationDate) {
    this.carWashExpirationDate = carWashExpirationDate;
  }

  public void setCarWashLocation(String carWashLocation) {
    this.carWashLocation = carWashLocation;
  }

  public void setSalesforceUserId(String salesforceUserId) {
    this.salesforceUserId = salesforceUserId;
  }
}
