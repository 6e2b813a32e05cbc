package com.bp.mobile.bpme.onboardinglibrary.registration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.onboardinglibrary.registration.consentbase.VerifyEmailFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

// Sign-up against the stand-in accounts service: a new email becomes an account and the form moves
// on to "check your email"; the same email again is a conflict and the form asks to retry.
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty("server.url", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newEmailRegistersAndTheSameEmailAgainAsksToRetry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        FormView view = new FormView();
        RegistrationPresenterImpl presenter = new RegistrationPresenterImpl(context,
                new RegistrationInteractorImpl(context, new ConsentManager(context)), SchedulerProviderImpl.getInstance());
        presenter.attachView(view);

        presenter.register("Ann", "Lee", "ann@example.com", "");
        await(() -> view.next != null || view.failed);
        assertTrue(String.valueOf(view.next), view.next instanceof VerifyEmailFragment);
        assertNotNull(server.mailTo("ann@example.com"));

        presenter.register("Ann", "Lee", "Ann@example.com", "");
        await(() -> view.retry || view.failed);
        assertTrue(view.retry);
    }

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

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
