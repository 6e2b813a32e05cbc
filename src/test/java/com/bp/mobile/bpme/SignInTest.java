package com.bp.mobile.bpme;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        Activity splash = Ui.signInFromLauncher(server, base);

        List<String> texts = Ui.visibleTexts(splash.getWindow().getDecorView());
        assertTrue(server.requests().toString(), server.requests().contains("PUT /api-gateway.example/v1/wallet"));
        assertTrue(texts.toString(), texts.contains("accept_update_button: Accept"));
    }
}
