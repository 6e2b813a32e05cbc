package com.bp.mobile.bpme.cardinal;

// Maps action code ordinals to when-branch indices.
public final class ResultSwitchMap {
    /**
     * Indices start at 1 because 0 marks an unlisted constant, which goes to the else branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[c.c.a.i.a_2.values().length];

    static {
        $EnumSwitchMapping$0[c.c.a.i.a_2.ERROR.ordinal()] = 1;
        $EnumSwitchMapping$0[c.c.a.i.a_2.FAILURE.ordinal()] = 2;
        $EnumSwitchMapping$0[c.c.a.i.a_2.CANCEL.ordinal()] = 3;
        $EnumSwitchMapping$0[c.c.a.i.a_2.NOACTION.ordinal()] = 4;
        $EnumSwitchMapping$0[c.c.a.i.a_2.SUCCESS.ordinal()] = 5;
    }
}
