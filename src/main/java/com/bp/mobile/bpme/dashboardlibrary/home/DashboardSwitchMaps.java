/*
 * Maps enum ordinals to small case numbers so that switch code can branch on CardType and
 * EnrolmentStatus values.
 */
package com.bp.mobile.bpme.dashboardlibrary.home;

import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus;
import com.bp.mobile.bpme.commonlibrary.utils.CardType;

// Ordinal lookup tables used by switches over card types and enrolment status.
public final class DashboardSwitchMaps {
    /**
     * Indexed by CardType ordinal: BP_VISA gives 1, BP_GASOLINE gives 2, DEFAULT gives 3, and
     * every other constant stays 0.
     */
    public static final int[] CARD_TYPE_SWITCH_MAP = new int[CardType.values().length];
    public static final int[] SECOND_CARD_TYPE_SWITCH_MAP;
    public static final int[] ENROLMENT_STATUS_SWITCH_MAP;

    static {
        CARD_TYPE_SWITCH_MAP[CardType.BP_VISA.ordinal()] = 1;
        CARD_TYPE_SWITCH_MAP[CardType.BP_GASOLINE.ordinal()] = 2;
        CARD_TYPE_SWITCH_MAP[CardType.DEFAULT.ordinal()] = 3;
        // Filled with the same three entries as CARD_TYPE_SWITCH_MAP.
        SECOND_CARD_TYPE_SWITCH_MAP = new int[CardType.values().length];
        SECOND_CARD_TYPE_SWITCH_MAP[CardType.BP_VISA.ordinal()] = 1;
        SECOND_CARD_TYPE_SWITCH_MAP[CardType.BP_GASOLINE.ordinal()] = 2;
        SECOND_CARD_TYPE_SWITCH_MAP[CardType.DEFAULT.ordinal()] = 3;
        // Only ENROLMENT_SUCCESS maps to 1, so every other status reads 0.
        ENROLMENT_STATUS_SWITCH_MAP = new int[EnrolmentStatus.values().length];
        ENROLMENT_STATUS_SWITCH_MAP[EnrolmentStatus.ENROLMENT_SUCCESS.ordinal()] = 1;
    }
}
