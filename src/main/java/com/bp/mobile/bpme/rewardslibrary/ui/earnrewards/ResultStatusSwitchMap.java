/*
 * Builds a table indexed by ResultStatus ordinal, where SUCCESS maps to case number 1 and every
 * other status stays 0.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards;

import com.bp.mobile.bpme.rewardslibrary.ui.ResultStatus;

public final class ResultStatusSwitchMap {

    public static final int[] $SwitchMap$com$bp$mobile$bpme$rewardslibrary$ui$ResultStatus;

    static {
        int[] mapping = new int[ResultStatus.values().length];

        $SwitchMap$com$bp$mobile$bpme$rewardslibrary$ui$ResultStatus = mapping;
        mapping[ResultStatus.SUCCESS.ordinal()] = 1;
    }
}
