// Stand-in for the Cardinal Mobile SDK's validation outcome: the constants the app names.
package com.cardinalcommerce.cardinalmobilesdk.models;

public enum CardinalActionCode {
    SUCCESS, NOACTION, FAILURE, ERROR, CANCEL
}
