/*
 * Pairs a string key with a nullable string value. The companion constants supply the key names,
 * and each constant equals its own name; they cover address, personal name, card, session and
 * billing details.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class AdditionalData(val key: String,
                          val value : String?

)
{
       /**
        * These const vals are inlined at each use site, so a changed value reaches callers only
        * after those callers are recompiled.
        */
       companion object{
              const val COUNTRY = "COUNTRY"
              const val ADDRESS_LINE1 = "ADDRESS_LINE1"
              const val CITY = "CITY"
              const val STATE = "STATE"
              const val ZIP_CODE = "ZIP_CODE"
              const val MANAGEMENT_INFO = "MANAGEMENT_INFO"
              const val FIRST_NAME = "FIRST_NAME"
              const val LAST_NAME = "LAST_NAME"
              const val NICK_NAME = "NICK_NAME"
              const val PIN_TYPE = "PIN_TYPE"
              const val LOYALTY_CARD_NUMBER = "LOYALTY_CARD_NUMBER"
              const val EXPOSED_IIN = "EXPOSED_IIN"
              const val MASKED_CARD_NUMBER = "MASKED_CARD_NUMBER"
              const val ALTERNATE_ID = "ALTERNATE_ID"
              const val UNIQUE_CARD_ID = "UNIQUE_CARD_ID"
              const val KOUNT_SESSION_ID = "KOUNT_SESSION_ID"
              const val BILLING_EMAIL = "BILLING_EMAIL"
              const val BILLING_PHONE = "BILLING_PHONE"
              const val EXPIRY_DATE = "EXPIRY_DATE"
              const val LOYALTY_NUMBER = "LOYALTY_NUMBER"
              const val IMAGE_PATH = "IMAGE_PATH"
       }

}
