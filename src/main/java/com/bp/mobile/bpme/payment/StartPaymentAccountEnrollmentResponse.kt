/*
 * Immutable enrollment response bundling header, status and identifiers, with two checks that read
 * the status details list.
 */
package com.bp.mobile.bpme.payment

data class StartPaymentAccountEnrollmentResponse(
  val messageHeader: MessageHeader,
  val status: Status,
  val configurationDetails: List<Any>,
  val customerIdentifier: CustomerIdentifier,
  val deviceIdentifier: DeviceIdentifier,
  val paymentAccount: PaymentAccount,
  val enrollmentInformation: EnrollmentInformation,
) {

  companion object {
    const val STATUS_CODE_SUCCESS = "100"
  }

  /**
   * Returns true if any status detail, at any position, carries code 100.
   */
  fun isStatusCode100(): Boolean {
    for(statusDetailItem in status.statusDetails){
      if(statusDetailItem.statusCode == STATUS_CODE_SUCCESS){
        return true
      }
    }
    return false
  }

  fun isSuccessCodeInAvailableArray(successStatusCode: Array<String>): Boolean {
    for(successCodeItem in successStatusCode){
      // Only the last detail is compared, so details "100","300" fail against ["100"]; an empty
      // list throws IndexOutOfBoundsException.
      if(successCodeItem ==  status.statusDetails[status.statusDetails.size - 1].statusCode){
        return true
      }
    }
    return false
  }
}
