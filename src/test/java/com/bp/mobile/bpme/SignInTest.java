package com.bp.mobile.bpme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** From the launcher, a registered user signs in on the login page; the app makes their wallet and asks for the terms. */
// Its own sandbox (instrumentedPackages): the gateway clients keep the server address of the first
// test that built them, as the app keeps its one address.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.api")
public class SignInTest {

    private final StandInServer server;
    private final String base;

    public SignInTest() throws Exception {
        server = new StandInServer();
        base = server.start();
        System.setProperty("server.url", base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signedInUserGetsAWalletAndTheTermsScreen() throws Exception {
        Ui.startProviders(RuntimeEnvironment.getApplication());
        Ui.signUp(server, base, "bo@example.com", "Bo", "Ray", "s3cret");

        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Ui.settleFor(splash, 4000);
        splash.findViewById(splash.getResources().getIdentifier("login_button", "id", splash.getPackageName())).performClick();
        Ui.settleFor(splash, 1000);
        WebView page = find(splash.getWindow().getDecorView());
        String redirect = Ui.post(base, "/id.example/services/oauth2/authorize?response_type=code&redirect_uri=com.example.mobile.app://oauth2callback",
                "application/x-www-form-urlencoded", "username=bo%40example.com&password=s3cret");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
        Ui.settleFor(splash, 4000);

        List<String> texts = Ui.visibleTexts(splash.getWindow().getDecorView());
        assertTrue(server.requests().toString(), server.requests().contains("PUT /api-gateway.example/v1/wallet"));
        assertTrue(texts.toString(), texts.contains("accept_update_button: Accept"));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
