package com.bp.mobile.bpme.dashboardlibrary.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The home screen's data: the rewards total it shows, and its once-only completion banner. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPresenterImplTest {

    private StandInServer server;
    private DashboardPresenterImpl presenter;

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        System.setProperty("server.url", server.start());
        Context context = RuntimeEnvironment.getApplication();
        String payload = Base64.encodeToString("{\"sub\":\"https://id.example/id/00D/005A\"}".getBytes(), Base64.NO_WRAP);
        PreferenceHelper.saveString(context, "id_token", "e30." + payload + ".sig");
        presenter = new DashboardPresenterImpl(context);
    }

    @After
    public void stop() {
        server.stop();
        RewardsRepository.INSTANCE.clearCache();
    }

    @Test
    public void rewardsTotalCountsOnlyCentsPerGallonFromTheBaseSponsor() {
        server.putLoyaltyAccount("005A", "{\"rewards\":[{\"category\":\"fuel\",\"value\":0.1,\"currency\":\"copg\",\"sponsor\":\"bpme\"},"
                + "{\"category\":\"fuel\",\"value\":0.05,\"currency\":\"copg\",\"sponsor\":\"bpme credit card visa\"},"
                + "{\"category\":\"fuel\",\"value\":3.0,\"currency\":\"usd\",\"sponsor\":\"bpme\"}]}");

        assertFalse(presenter.getRewardsStatus().blockingGet());

        assertEquals(0.1, presenter.calculateRewardsTotal(presenter.getActiveRewards().blockingFirst()), 0.0001);
    }

    @Test
    public void completedProgressIsAnnouncedOncePerEndDate() {
        assertTrue(presenter.isProgressBarExpired("1/31/26"));
        assertFalse(presenter.isProgressBarExpired("1/31/26"));
        assertTrue(presenter.isProgressBarExpired("2/28/26"));
    }
}
