// Stand-in for the Cardinal Mobile SDK's environment choice: the constants the app names.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalEnvironment {
    STAGING, PRODUCTION
}
