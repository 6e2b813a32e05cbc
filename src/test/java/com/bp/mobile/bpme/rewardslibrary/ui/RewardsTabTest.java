package com.bp.mobile.bpme.rewardslibrary.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.SplashScreenActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.onboardinglibrary.login.LoginPresenterImpl;
import com.bp.mobile.bpme.onboardinglibrary.login.LoginView;
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginWebViewClient;
import com.bp.mobile.bpme.us.R;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** After sign-in the app opens on the home (dashboard); the bottom bar's Rewards item shows the rewards hub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardsTabTest {

    private StandInServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        base = server.start();
        System.setProperty("server.url", base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeShowsDashboardAndRewardsTabShowsHub() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Ui.settleFor(splash, 3000);
        signIn(splash);
        Ui.settleFor(splash, 2000);
        // The member's rewards as the loyalty server holds them: 10 cents a gallon, $30 left to spend.
        server.putLoyaltyAccount(IdTokenReader.Companion.getUserId(context), "{\"progressbar\":{\"progressPercent\":40,\"leftForThreshold\":30,"
                + "\"thresholdBeginDate\":\"01/01/2026\",\"thresholdEndDate\":\"12/31/2099\",\"registrationDate\":\"01/01/2026\","
                + "\"bypassSpendTarget\":false,\"spendingTarget\":50},"
                + "\"rewards\":[{\"category\":\"fuel\",\"value\":0.1,\"currency\":\"copg\",\"sponsor\":\"bpme\"}]}");

        // The splash screen starts the main screen so once the person is signed in.
        Intent main = new Intent(context, MainActivity.class).putExtra("mainActivityStartedFromSplashScreen", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Ui.settleFor(activity, 3000);
        List<String> home = Ui.visibleTexts(activity.getWindow().getDecorView());
        // The home is the dashboard: the greeting with the person's name and the station finder tile.
        assertTrue(home.toString(), home.toString().matches(".*greeting_text_view: [^,]+, Bo,.*"));
        assertTrue(home.toString(), home.contains("tile_second_line_text_view: Station finder"));

        activity.findViewById(R.id.navigation_rewards).performClick();
        Ui.settleFor(activity, 2000);
        List<String> rewards = Ui.visibleTexts(activity.getWindow().getDecorView());
        // The rewards hub shows the member's total from the loyalty server.
        assertTrue(rewards.toString(), rewards.contains("my_rewards_total: 10\u00a2"));
    }

    /** Registers, sets a password and signs in on the identity provider's page, as the misc area's LoginTest does. */
    private void signIn(Context context) throws Exception {
        post("/accounts.example/v1/register", "application/json", "{\"data\":{\"email\":\"bo@example.com\",\"firstName\":\"Bo\",\"lastName\":\"Ray\"}}");
        String link = server.mailTo("bo@example.com");
        post("/id.example/s/setpassword", "application/x-www-form-urlencoded", link.substring(link.indexOf("link=")) + "&password=s3cret");
        final LoginWebViewClient[] client = new LoginWebViewClient[1];
        final Object[] error = new Object[1];
        LoginView view = (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(), new Class<?>[] {LoginView.class}, (p, m, a) -> {
            if (m.getName().equals("setWebViewClient")) client[0] = (LoginWebViewClient) a[0];
            if (m.getName().equals("showError")) error[0] = a[0];
            return null;
        });
        LoginPresenterImpl presenter = new LoginPresenterImpl(context, accept -> { }, view, SchedulerProviderImpl.getInstance());
        presenter.attachView(view);
        presenter.showLoginPage();
        String redirect = post("/id.example/services/oauth2/authorize?response_type=code&redirect_uri=com.example.mobile.app://oauth2callback",
                "application/x-www-form-urlencoded", "username=bo%40example.com&password=s3cret");
        client[0].shouldOverrideUrlLoading(new WebView(context), redirect);
        for (int i = 0; i < 200 && PreferenceHelper.get(context, "user_id").isEmpty() && error[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(error[0]);
    }

    private String post(String path, String type, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", type);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        http.getResponseCode();
        return http.getHeaderField("Location");
    }
}
