package com.bp.mobile.bpme.onboardinglibrary.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bp.mobile.bpme.SplashScreenActivity;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The PayPal sign-up from the landing screen: the terms, PayPal (the stand-in's payer approves),
 * the payer registered with the consents, and the PayPal account in the wallet once they sign in.
 */
// Its own sandbox (instrumentedPackages), as SignInTest: the gateway clients keep the server
// address of the first test that built them.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.network.api")
public class PayPalTermsTest extends ServedTest {

    @Test
    public void confirmedTermsRegisterThePayPalPayerAndTheWalletAddsTheirPayPalAccount() throws Exception {
        Activity splash = termsScreen();
        tap(splash, "terms_check_box");
        tap(splash, "privacy_check_box");
        tap(splash, "confirm_pay_pal_terms");
        Ui.settleFor(splash, 1000);

        assertTrue(Ui.visibleTexts(splash.getWindow().getDecorView()).contains("open_email_button: Open your email"));
        assertEquals(Arrays.asList("General Loyalty", "Personal Loyalty", "Terms and Conditions", "Privacy Policy"),
                server.acceptedConsents("paypal.payer@example.com"));

        // Signed in, the wallet loads (as on the sign-in's LOGIN_SUCCESS) and adds the PayPal account.
        Ui.setPassword(server, base, "paypal.payer@example.com", "s3cret");
        Activity signedIn = Ui.logInFromLauncher(base, "paypal.payer@example.com", "s3cret");
        SessionManager.getInstance().getUserAccount().loadCards(signedIn).blockingGet();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api-gateway.example/v1/wallet/payment-instruments/verified"));
    }

    @Test
    public void confirmIsEnabledOnlyWhileBothBoxesAreTicked() throws Exception {
        Activity splash = termsScreen();
        View confirm = view(splash, "confirm_pay_pal_terms");
        assertFalse(confirm.isEnabled());
        tap(splash, "terms_check_box");
        assertFalse(confirm.isEnabled());
        tap(splash, "privacy_check_box");
        assertTrue(confirm.isEnabled());
        tap(splash, "terms_check_box");
        assertFalse(confirm.isEnabled());
    }

    /** From the launcher, the landing screen's PayPal button. */
    private static Activity termsScreen() throws Exception {
        Ui.startProviders(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Ui.settleFor(splash, 4000);
        tap(splash, "btn_paypal_account");
        return splash;
    }

    private static void tap(Activity activity, String id) {
        view(activity, id).performClick();
        Ui.settle(activity);
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }
}
