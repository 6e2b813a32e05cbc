package com.bp.mobile.bpme.rewardslibrary.ui.history;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The history tab lists the member's transactions from the server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        System.setProperty("server.url", server.start());
        server.putLoyaltyAccount("005A", "{\"transactions\":[{\"activityDate\":\"01/15/2026\",\"totalSaved\":1.2,\"total\":40.0,\"currency\":\"COPG\"},"
                + "{\"activityDate\":\"12/03/2025\",\"totalSaved\":0.5,\"total\":25.0,\"currency\":\"COPG\"}]}");
        Context context = RuntimeEnvironment.getApplication();
        String payload = Base64.encodeToString("{\"sub\":\"https://id.example/id/00D/005A\"}".getBytes(), Base64.NO_WRAP);
        PreferenceHelper.saveString(context, "id_token", "e30." + payload + ".sig");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void transactionsAreListedNewestFirst() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryFragment()).commitNow();
        Ui.settleFor(activity, 1500);

        String texts = Ui.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("Spent $40.00"));
        assertTrue(texts, texts.indexOf("January 15, 2026") < texts.indexOf("December 3, 2025"));
    }
}
