/*
 * Builds challenges with a helper that varies only the code, promo group, eligibility type and
 * started flag. The test then checks which single challenge filterChallenges keeps.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges;

import static org.junit.Assert.assertEquals;

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge;
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.EligibilityLimiter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home and rewards screens show one spend challenge: the one already started, else the first that fits. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesDataSourceTest {

    private static Challenge challenge(String code, String group, String type, boolean started) {
        // The started flag is the ninth constructor argument. Every other value is the same for
        // each challenge.
        return new Challenge(code, group, "CHALLENGE", "desc", "details", "20260131", "COPG", true, started, false, 0.1, 1,
                Collections.singletonList(new EligibilityLimiter("MONTH", type, 50.0, 0.0)));
    }

    @Test
    public void startedChallengeWinsOverEarlierOnesAndOthersAreFilteredOut() {
        ChallengesDataSource source = new ChallengesDataSource(RuntimeEnvironment.getApplication());
        // OTHER is started but belongs to another group, and GALLONS has a volume target, so
        // neither is chosen. FIRST has its group and type in different letter case and is still
        // chosen.
        List<Challenge> all = Arrays.asList(
                challenge("OTHER", "partner", "AMOUNT", true),
                challenge("GALLONS", "bpme", "VOLUME", false),
                challenge("FIRST", "BPME", "amount", false),
                challenge("STARTED", "bpme", "AMOUNT", true));

        // With STARTED present it is returned ahead of FIRST, even though it comes later in the
        // list, and the result holds exactly one element.
        assertEquals("STARTED", source.filterChallenges(all).get(0).getPromoCode());
        assertEquals(1, source.filterChallenges(all).size());
        // Without STARTED, the first qualifying challenge in list order is returned.
        assertEquals("FIRST", source.filterChallenges(all.subList(0, 3)).get(0).getPromoCode());
    }
}
