/*
 * Lists the personal and address fields a user form can hold.
 */
package com.bp.mobile.bpme.commonlibrary.utils.z0;

public enum FormField {
    TITLE,
    FIRST_NAME,
    LAST_NAME,
    BIRTH_DATE,
    PHONE_NUMBER,
    HOUSE_NUMBER,
    TOWN,
    ADDRESS_LINE,
    POST_CODE
}
