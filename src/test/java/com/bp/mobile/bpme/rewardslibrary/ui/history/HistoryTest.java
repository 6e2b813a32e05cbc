/*
 * Seeds two transactions for account 005A, signs the member in and hosts the history fragment in a
 * bare activity. Nothing here starts a fetch, so the fragment loads its list by itself once
 * attached. The test only waits and then reads the rendered text.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history tab lists the member's transactions from the server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ServedTest {

    @Before
    public void start() throws Exception {
        // The server lists the newer transaction first. The total of 40.0 is expected to be
        // formatted as dollars with two decimals.
        server.putLoyaltyAccount("005A", "{\"transactions\":[{\"activityDate\":\"01/15/2026\",\"totalSaved\":1.2,\"total\":40.0,\"currency\":\"COPG\"},"
                + "{\"activityDate\":\"12/03/2025\",\"totalSaved\":0.5,\"total\":25.0,\"currency\":\"COPG\"}]}");
        Context context = RuntimeEnvironment.getApplication();
        signInMember(context);
    }

    @Test
    public void transactionsAreListedNewestFirst() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryFragment()).commitNow();
        Ui.settleFor(activity, 1500);

        String texts = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("Spent $40.00"));
        // Comparing positions in the joined text checks that the January transaction is drawn
        // above the December one. Dates are rendered with the full month name and a day without a
        // leading zero.
        assertTrue(texts, texts.indexOf("January 15, 2026") < texts.indexOf("December 3, 2025"));
    }
}
