/*
 * Runs DashboardPresenterImpl under Robolectric against ServedTest's server. Each test signs a
 * member in and builds a fresh presenter, and the shared rewards cache is cleared after each test.
 * One test loads a loyalty account and totals it; the other feeds end dates to the
 * completed-progress check.
 */
package com.bp.mobile.bpme.dashboardlibrary.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's data: the rewards total it shows, and its once-only completion banner. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPresenterImplTest extends ServedTest {

    private DashboardPresenterImpl presenter;

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signInMember(context);
        presenter = new DashboardPresenterImpl(context);
    }

    @After
    public void stop() {
        // RewardsRepository.INSTANCE outlives a single test, so without this a cached account from
        // one test could answer the next test's request.
        RewardsRepository.INSTANCE.clearCache();
    }

    @Test
    public void rewardsTotalCountsOnlyCentsPerGallonFromTheBaseSponsor() {
        // Three rewards: 0.1 cents per gallon from sponsor bpme, 0.05 cents per gallon from the
        // card sponsor, and 3.0 in usd from bpme. Only the first counts, so the total is 0.1, not
        // 0.15 or 3.1.
        server.putLoyaltyAccount("005A", "{\"rewards\":[{\"category\":\"fuel\",\"value\":0.1,\"currency\":\"copg\",\"sponsor\":\"bpme\"},"
                + "{\"category\":\"fuel\",\"value\":0.05,\"currency\":\"copg\",\"sponsor\":\"bpme credit card visa\"},"
                + "{\"category\":\"fuel\",\"value\":3.0,\"currency\":\"usd\",\"sponsor\":\"bpme\"}]}");

        assertFalse(presenter.getRewardsStatus().blockingGet());

        assertEquals(0.1, presenter.calculateRewardsTotal(presenter.getActiveRewards().blockingFirst()), 0.0001);
    }

    @Test
    public void completedProgressIsAnnouncedOncePerEndDate() {
        // The first call for a date returns true and a repeat of that date returns false. A new
        // date returns true again.
        assertTrue(presenter.isProgressBarExpired("1/31/26"));
        assertFalse(presenter.isProgressBarExpired("1/31/26"));
        assertTrue(presenter.isProgressBarExpired("2/28/26"));
    }
}
