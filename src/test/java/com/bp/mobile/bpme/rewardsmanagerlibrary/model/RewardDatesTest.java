package com.bp.mobile.bpme.rewardsmanagerlibrary.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rewards screens' threshold dates: the end date, the day after it, the end of the next month. */
public class RewardDatesTest {

    @Test
    public void thresholdEndDateRules() {
        ProgressbarDetails details = new ProgressbarDetails(40f, 12.5f, "01/01/2027", "01/31/2027", "01/01/2026", false, 50);
        assertEquals("1/31/27", RewardDatesKt.formattedEndDate(details));
        assertEquals("2/1/27", RewardDatesKt.addOneDayToEndDate(details));
        assertEquals("2/28/27", RewardDatesKt.endDateToDisplay(details));
    }
}
