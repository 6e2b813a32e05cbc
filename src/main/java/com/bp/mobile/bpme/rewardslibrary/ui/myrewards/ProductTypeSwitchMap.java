/*
 * Builds two lookup tables indexed by enum ordinal, which turn ProductType and ResultStatus values
 * into small case numbers for switch statements; any entry not set stays 0.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards;

import com.bp.mobile.bpme.commonlibrary.utils.ProductType;
import com.bp.mobile.bpme.rewardslibrary.ui.ResultStatus;

public final class ProductTypeSwitchMap {

    public static final int[] $SwitchMap$com$bp$mobile$bpme$commonlibrary$utils$ProductType;
    public static final int[] $SwitchMap$com$bp$mobile$bpme$rewardslibrary$ui$ResultStatus;

    static {
        int[] mapping = new int[ProductType.values().length];

        $SwitchMap$com$bp$mobile$bpme$commonlibrary$utils$ProductType = mapping;
        // BP_GASOLINE maps to 1, BP_VISA to 2 and DEFAULT to 3, and any other ProductType constant
        // reads 0.
        mapping[ProductType.BP_GASOLINE.ordinal()] = 1;
        mapping[ProductType.BP_VISA.ordinal()] = 2;
        mapping[ProductType.DEFAULT.ordinal()] = 3;

        // The table is sized from ResultStatus.values(), so every ordinal falls in range.
        $SwitchMap$com$bp$mobile$bpme$rewardslibrary$ui$ResultStatus = new int[ResultStatus.values().length];
        $SwitchMap$com$bp$mobile$bpme$rewardslibrary$ui$ResultStatus[ResultStatus.SUCCESS.ordinal()] = 1;
    }
}
