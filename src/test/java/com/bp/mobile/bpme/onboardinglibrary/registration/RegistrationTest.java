/*
 * Covers two registration paths against the test server. The first drives SplashScreenActivity by
 * view id and reads the visible texts. The second calls RegistrationPresenterImpl directly with a
 * FormView that records navigation, retry and failure, and waits on those flags with await. Both
 * paths check that the server holds a mail for the new address.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.bp.mobile.bpme.SplashScreenActivity;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.onboardinglibrary.registration.consentbase.VerifyEmailFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Sign-up against the stand-in accounts service: from the launcher a new email becomes an account and
// the form moves on to "check your email"; the same email again is a conflict and the form asks to retry.
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends ServedTest {

    @Test
    public void fromTheLauncherANewUserReachesCheckYourEmail() throws Exception {
        Ui.startProviders(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Settling for four seconds gives the splash time to reach the landing screen before the
        // register button is looked up.
        Ui.settleFor(splash, 4000);
        Ui.tap(splash, "btn_register_account");
        Ui.tap(splash, "done_button");
        Ui.type(splash, "first_name_edit_text", "Ann");
        Ui.type(splash, "last_name_edit_text", "Lee");
        Ui.type(splash, "email_edit_text", "ann@example.com");
        // Both consent boxes are ticked after the names and email are filled, and confirm_button
        // is tapped last.
        Ui.tap(splash, "terms_check_box");
        Ui.tap(splash, "privacy_check_box");
        Ui.tap(splash, "confirm_button");
        // The confirm step needs two seconds of settling before the next screen's texts can be
        // read.
        Ui.settleFor(splash, 2000);

        // visibleTexts returns entries of the form "id: text", and the whole list serves as the
        // failure message.
        List<String> texts = Ui.visibleTexts(splash.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("open_email_button: Open your email"));
        // A mail to the new address shows that the server created the account and sent its email.
        assertNotNull(server.mailTo("ann@example.com"));
    }

    @Test
    public void newEmailRegistersAndTheSameEmailAgainAsksToRetry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        FormView view = new FormView();
        // The presenter uses the app's own scheduler provider rather than a test one, which is why
        // await idles the main looper.
        RegistrationPresenterImpl presenter = new RegistrationPresenterImpl(context,
                new RegistrationInteractorImpl(context, new ConsentManager(context)), SchedulerProviderImpl.getInstance());
        presenter.attachView(view);

        presenter.register("Ann", "Lee", "ann@example.com", "");
        // Waiting for either outcome lets a failure end the wait early instead of running the full
        // ten seconds.
        await(() -> view.next != null || view.failed);
        // The fragment's string form is the message, so a wrong next screen is named in the
        // failure.
        assertTrue(String.valueOf(view.next), view.next instanceof VerifyEmailFragment);
        assertNotNull(server.mailTo("ann@example.com"));

        // This address differs from the first only in the case of its first letter, and the
        // outcome must still be the retry error.
        presenter.register("Ann", "Lee", "Ann@example.com", "");
        await(() -> view.retry || view.failed);
        assertTrue(view.retry);
    }

    /**
     * Up to 200 rounds of looper idling and 50 ms sleeps, about ten seconds. It returns without
     * failing, so the caller's assertion reports a timeout.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Records the three outcomes the tests wait on; every other view call is ignored.
     */
    private static class FormView implements RegistrationView2 {
        Fragment next;
        boolean retry, failed;

        @Override public void navigateTo(Fragment fragment, boolean addToBackStack, boolean includeAnimation) { next = fragment; }
        @Override public void showRetryError() { retry = true; }
        @Override public void showRegistrationFailure() { failed = true; }
        @Override public void showErrorMessage(String message) {}
        @Override public void setSubmitEnabled(boolean enabled) {}
        @Override public void setProgressVisible(boolean visible) {}
        @Override public void setFirstNameValid(boolean valid) {}
        @Override public void setLastNameValid(boolean valid) {}
        @Override public void setEmailValid(boolean valid) {}
        @Override public void setReferralCodeValid(boolean valid) {}
        @Override public void resetForm() {}
        @Override public void showLoading() {}
        @Override public void hideProgress() {}
        @Override public void hideLoading() {}
        @Override public void hideKeyboard() {}
        @Override public void showAlertDialog(String title, String message, String messagePositiveButton) {}
    }
}
