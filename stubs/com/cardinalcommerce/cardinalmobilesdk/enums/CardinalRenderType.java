// Stand-in for the Cardinal Mobile SDK's challenge render types: the constants the app names.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalRenderType {
    OTP, SINGLE_SELECT, MULTI_SELECT, OOB, HTML
}
