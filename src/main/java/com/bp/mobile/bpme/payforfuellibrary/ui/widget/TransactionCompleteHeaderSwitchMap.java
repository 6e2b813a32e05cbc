/*
 * Holds a table, filled once at class load, turning a TransactionCompleteHeader.HeaderState
 * constant into a case number from 1 to 4 for branching on it.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.widget;

// Maps header type ordinals to switch case indices.
public final class TransactionCompleteHeaderSwitchMap {
    /**
     * One slot per constant, indexed by ordinal; a constant not set below reads 0, matching no
     * numbered case.
     */
    public static final int[] $SwitchMap$com$bp$mobile$bpme$payforfuellibrary$ui$widget$TransactionCompleteHeader$HeaderType = new int[TransactionCompleteHeader.HeaderState.values().length];

    static {
        $SwitchMap$com$bp$mobile$bpme$payforfuellibrary$ui$widget$TransactionCompleteHeader$HeaderType[TransactionCompleteHeader.HeaderState.TOTAL.ordinal()] = 1;
        $SwitchMap$com$bp$mobile$bpme$payforfuellibrary$ui$widget$TransactionCompleteHeader$HeaderType[TransactionCompleteHeader.HeaderState.EARN.ordinal()] = 2;
        $SwitchMap$com$bp$mobile$bpme$payforfuellibrary$ui$widget$TransactionCompleteHeader$HeaderType[TransactionCompleteHeader.HeaderState.BURN.ordinal()] = 3;
        // Slots use ordinal() at load time, so reordering the enum keeps these mappings correct.
        $SwitchMap$com$bp$mobile$bpme$payforfuellibrary$ui$widget$TransactionCompleteHeader$HeaderType[TransactionCompleteHeader.HeaderState.AIRLINE.ordinal()] = 4;
    }
}
