/*
 * Writes the active card state to the app's shared preferences and sums a mixed list of rewards
 * under that state.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.summary;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rewards total counts only cents-per-gallon rewards of the sponsors the active bp card allows. */
@RunWith(RobolectricTestRunner.class)
public class RewardsSummaryTest {

    @Test
    public void aVisaCardAddsItsOwnSponsorToTheBaseOne() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so sumActiveRewards sees state 2 within the same test.
        context.getSharedPreferences("bpme_preferences", Context.MODE_PRIVATE).edit()
                .putLong("active_bp_card_state", 2L).commit();
        double total = RewardsSummary.INSTANCE.sumActiveRewards(new ArrayList<>(Arrays.asList(
                new Reward("fuel", 10, "copg", "bpme"),
                new Reward("fuel", 5, "copg", "bpme credit card visa"),
                new Reward("fuel", 7, "copg", "bpme credit card plcc"),
                new Reward("fuel", 3, "usd", "bpme"))), context);
        // Ten from the base sponsor plus 5 from the visa sponsor gives 15. The plcc reward of 7
        // and the usd reward of 3 are left out.
        assertEquals(15.0, total, 0);
    }
}
