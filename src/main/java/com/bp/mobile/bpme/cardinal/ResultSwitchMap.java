/*
 * Builds a lookup table, filled once when the class loads, that turns each listed
 * CardinalActionCode into a case number for branching on the outcome.
 */
package com.bp.mobile.bpme.cardinal;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;

// Maps action code ordinals to when-branch indices.
public final class ResultSwitchMap {
    /**
     * Sized by values() so every ordinal is in range; codes not set below stay 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[CardinalActionCode.values().length];

    static {
        $EnumSwitchMapping$0[CardinalActionCode.ERROR.ordinal()] = 1;
        $EnumSwitchMapping$0[CardinalActionCode.FAILURE.ordinal()] = 2;
        $EnumSwitchMapping$0[CardinalActionCode.CANCEL.ordinal()] = 3;
        $EnumSwitchMapping$0[CardinalActionCode.NOACTION.ordinal()] = 4;
        $EnumSwitchMapping$0[CardinalActionCode.SUCCESS.ordinal()] = 5;
    }
}
