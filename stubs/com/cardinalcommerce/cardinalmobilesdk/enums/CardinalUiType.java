// Stand-in for the Cardinal Mobile SDK's challenge UI type: the constant the app names.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalUiType {
    BOTH
}
