/*
 * Fills the rewards data by calling the status interactor directly and waiting on it. It then
 * attaches the my-rewards fragment and looks for the bonus offer's description. The fetch
 * completes before the fragment is added, so the fragment finds the data already fetched. The
 * @After step clears RewardsRepository's cache so that data does not carry into other tests.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus.RewardsStatusInteractorImpl;
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rewards hub's status fetch fills the "my rewards" tab with the member's offers. */
@RunWith(RobolectricTestRunner.class)
public class MyRewardsTest extends ServedTest {

    @Before
    public void start() throws Exception {
        // The bonusOffer entry's promoDesc is the text the test expects on screen. The progress
        // bar and rewards entries give the status fetch the rest of an account to read.
        server.putLoyaltyAccount("005A", "{\"progressbar\":{\"progressPercent\":40,\"leftForThreshold\":30,"
                + "\"thresholdBeginDate\":\"01/01/2026\",\"thresholdEndDate\":\"01/31/2026\",\"registrationDate\":\"01/01/2026\","
                + "\"bypassSpendTarget\":false,\"spendingTarget\":50},"
                + "\"bonusOffer\":[{\"promoCode\":\"B1\",\"promoDesc\":\"Double rewards weekend\",\"promoGroup\":\"bpme\","
                + "\"promoType\":\"BONUS_PROMOTION\",\"value\":0.1,\"promoCurrency\":\"copg\"}],"
                + "\"rewards\":[{\"category\":\"fuel\",\"value\":0.1,\"currency\":\"copg\",\"sponsor\":\"bpme\"}]}");
        Context context = RuntimeEnvironment.getApplication();
        signInMember(context);
    }

    @After
    public void stop() {
        RewardsRepository.INSTANCE.clearCache();
    }

    @Test
    public void bonusOfferFromTheServerIsListed() throws Exception {
        // The activity serves only as a Context for the interactor here and as a host for the
        // fragment below.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // what RewardsFragment.onResume runs before its tabs read the rewards data
        new RewardsStatusInteractorImpl(activity).fetchRewardsStatus().blockingGet();

        // commitNow attaches the fragment synchronously, so its views exist when settleFor runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyRewardsFragment()).commitNow();
        Ui.settleFor(activity, 1000);

        // The visible texts are collected twice: once for the failure message and once for the
        // check itself.
        assertTrue(String.valueOf(Ui.visibleTexts(activity.getWindow().getDecorView())),
                Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("Double rewards weekend"));
    }
}
