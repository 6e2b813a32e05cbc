/*
 * Runs the earn-rewards fragment against the server's loyalty account for 005A. Setup stores the
 * account, signs the member in and starts the providers. The test then hosts the fragment in a
 * bare activity and starts the status fetch itself, because nothing in that activity would start
 * it. The fragment's text is read only after Ui.settleFor has run.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus.RewardsStatusInteractorImpl;
import com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus.RewardsStatusPresenter;
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "earn rewards" tab shows the member's monthly spend progress from the server. */
@RunWith(RobolectricTestRunner.class)
public class EarnRewardsTest extends ServedTest {

    @Before
    public void start() throws Exception {
        // The screen should render leftForThreshold as the dollar amount still to spend and
        // thresholdEndDate as the date after "by".
        server.putLoyaltyAccount("005A", "{\"progressbar\":{\"progressPercent\":40,\"leftForThreshold\":30,"
                + "\"thresholdBeginDate\":\"01/01/2026\",\"thresholdEndDate\":\"01/31/2026\",\"registrationDate\":\"01/01/2026\","
                + "\"bypassSpendTarget\":false,\"spendingTarget\":50}}");
        Context context = RuntimeEnvironment.getApplication();
        signInMember(context);
        Ui.startProviders(context);
    }

    @After
    public void stop() {
        // RewardsRepository is a shared object, so its cache is cleared to keep this account's
        // data out of later tests.
        RewardsRepository.INSTANCE.clearCache();
    }

    @Test
    public void spendStillToGoAndEndDateAreShown() throws Exception {
        // A plain AppCompatActivity hosts the fragment, so no app navigation or rewards hub is
        // involved.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EarnRewardsFragment()).commitNow();
        // what the rewards hub runs on resume
        new RewardsStatusPresenter(new RewardsStatusInteractorImpl(activity), SchedulerProviderImpl.getInstance()).checkRewardsStatus();
        // The settle call comes after the fetch so that its result can reach the views before they
        // are read.
        Ui.settleFor(activity, 1500);

        String texts = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        // The 30 from leftForThreshold appears with a dollar sign and no cents. The end date
        // appears in short month/day/two-digit-year form.
        assertTrue(texts, texts.contains("$30 to go"));
        assertTrue(texts, texts.contains("by 1/31/26"));
    }
}
