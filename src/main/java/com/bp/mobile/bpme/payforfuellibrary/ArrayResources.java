/*
 * Six int constants naming array entries; as static final literals, their values are inlined into
 * callers.
 */
package com.bp.mobile.bpme.payforfuellibrary;

public final class ArrayResources {
    public static final int banks_drawables = 2130903044;
    public static final int banks_ids = 2130903045;
    public static final int fuel_card_error_codes = 2130903052;
    public static final int fuel_card_error_description = 2130903053;
    public static final int product = 2130903060;
    public static final int state_list = 2130903063;
}
