/*
 * Holds fixed integer resource ids that feedback code refers to by name.
 */
package com.bp.mobile.bpme.feedbacklibrary;

public final class FeedbackResourceIds {
    public static final int contact_options = 2130903047;
    public static final int fuel_card_error_description = 2130903053;
    public static final int product = 2130903060;
    public static final int state_list = 2130903063;
}
