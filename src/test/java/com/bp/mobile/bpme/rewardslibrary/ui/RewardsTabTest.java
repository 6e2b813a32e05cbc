package com.bp.mobile.bpme.rewardslibrary.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.us.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Signed in, the main screen opens on the home (dashboard); the bottom bar's Rewards item shows the rewards hub. */
// Its own sandbox for the gateway clients, as SignInTest (they keep the first server address they were built with).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = {"com.bp.mobile.bpme.api", "com.bp.mobile.bpme.interceptors"})
public class RewardsTabTest extends ServedTest {

    @After
    public void clearFlag() {
        System.clearProperty("flag.reward-challenges");
    }

    @Test
    public void homeShowsDashboardAndRewardsTabShowsHub() throws Exception {
        MainActivity activity = signedInMember();
        List<String> home = Ui.visibleTexts(activity.getWindow().getDecorView());
        // The home is the dashboard: the greeting with the person's name and the station finder tile.
        assertTrue(home.toString(), home.toString().matches(".*greeting_text_view: [^,]+, Bo,.*"));
        assertTrue(home.toString(), home.contains("tile_second_line_text_view: Station finder"));

        activity.findViewById(R.id.navigation_rewards).performClick();
        Ui.settleFor(activity, 2000);
        List<String> rewards = Ui.visibleTexts(activity.getWindow().getDecorView());
        // The rewards hub shows the member's total from the loyalty server.
        assertTrue(rewards.toString(), rewards.contains("my_rewards_total: 10\u00a2"));

        // Starting the spend challenge opts the member in and shows its progress ring.
        Ui.shown(activity.getWindow().getDecorView(), R.id.start_button).performClick();
        Ui.settleFor(activity, 2000);
        List<String> started = Ui.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(server.requests().toString(), server.requests().contains("POST /rewards-api.example/loyality-xapi/v1/promoacknowledgement"));
        assertTrue(started.toString(), started.contains("challenge_progress_title: Spend $50 this month"));
    }

    @Test
    public void challengeTheServerDoesNotTakeShowsTheStartError() throws Exception {
        MainActivity activity = signedInMember();
        activity.findViewById(R.id.navigation_rewards).performClick();
        Ui.settleFor(activity, 2000);
        // The offer is gone from the loyalty server by the time Start is tapped.
        server.putLoyaltyAccount(IdTokenReader.Companion.getUserId(activity), MEMBER.replace("SPEND50", "ENDED"));
        Ui.shown(activity.getWindow().getDecorView(), R.id.start_button).performClick();
        Ui.settleFor(activity, 2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(Ui.visibleTexts(dialog.getWindow().getDecorView()).toString().contains("Error title start challenge"));
    }

    /** Signed in, on the home; the member's rewards as the loyalty server holds them (10 cents a gallon, $30 left to spend, a spend challenge). */
    private MainActivity signedInMember() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        MainActivity activity = Ui.mainScreen(server, base);
        server.putLoyaltyAccount(IdTokenReader.Companion.getUserId(context), MEMBER);
        System.setProperty("flag.reward-challenges", "true");
        return activity;
    }

    private static final String MEMBER = "{\"progressbar\":{\"progressPercent\":40,\"leftForThreshold\":30,"
            + "\"thresholdBeginDate\":\"01/01/2026\",\"thresholdEndDate\":\"12/31/2099\",\"registrationDate\":\"01/01/2026\","
            + "\"bypassSpendTarget\":false,\"spendingTarget\":50},"
            + "\"rewards\":[{\"category\":\"fuel\",\"value\":0.1,\"currency\":\"copg\",\"sponsor\":\"bpme\"}],"
            + "\"challengeOffer\":[{\"promoCode\":\"SPEND50\",\"promoGroup\":\"bpme\",\"promoType\":\"CHALLENGE\",\"promoDesc\":\"Spend $50 this month\","
            + "\"promoDetails\":\"Save 10 cents a gallon\",\"promoExpiration\":\"20991231\",\"promoCurrency\":\"COPG\",\"requiresAcknowledgment\":true,"
            + "\"alreadyAcknowledged\":false,\"rewardLimiterFilter\":false,\"value\":0.1,\"maxRewardCount\":1,\"eligibilityLimiters\":"
            + "[{\"eligibilityTimeframe\":\"MONTH\",\"eligibilityType\":\"AMOUNT\",\"eligibilityTarget\":50.0,\"eligibilityProgress\":0.0}]}]}";
}
