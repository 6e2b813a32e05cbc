/*
 * Holds integer resource identifiers as public constants.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary;

public final class ResourceIds {

    public static final int challenge_progress_gradient_colors;
    public static final int product = 2130903060;
    public static final int fuel_card_error_description = 2130903053;
    public static final int state_list = 2130903063;

    static {
        // Set here rather than inline, so this field is not a constant expression and is read at
        // run time.
        challenge_progress_gradient_colors = 2130903046;
    }
}
