/*
 * Runs LoginPresenterImpl against the test server with a LoginScreen that records the web client
 * and any error instead of drawing UI. The test posts the credentials to the authorize endpoint
 * itself and passes the returned redirect to the presenter's web client. It then polls until
 * user_id is saved or an error arrives. The saved id is compared with what the userinfo endpoint
 * reports for the access token the app stored.
 */
package com.bp.mobile.bpme.onboardinglibrary.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginError;
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginWebViewClient;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Web sign-in: a registered user who set a password logs in on the identity provider's page; the
// page's redirect hands the app a code, which it exchanges for tokens and the user's id token.
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServedTest {

    @Test
    public void registeredUserSignsInAndTheAppStoresTheirIdentity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Providers are started before sign-up and before the presenter is built, because both run
        // against this application context.
        Ui.startProviders(context);
        // The person signed up and set a password from the mailed link (the browser's part).
        Ui.signUp(server, base, "bo@example.com", "Bo", "Ray", "s3cret");

        LoginScreen view = new LoginScreen();
        // The first lambda ignores its argument; the view given here is also attached on the next
        // line.
        LoginPresenterImpl presenter = new LoginPresenterImpl(context, accept -> { }, view, SchedulerProviderImpl.getInstance());
        presenter.attachView(view);
        // client below is only set through setWebViewClient, so the override call depends on the
        // presenter having supplied a client by now.
        presenter.showLoginPage();
        // Posting the form takes the place of typing on the page. The reply is the redirect to the
        // app's callback scheme, which carries the code.
        String redirect = Ui.post(base, "/id.example/services/oauth2/authorize?response_type=code&redirect_uri=com.example.mobile.app://oauth2callback",
                "application/x-www-form-urlencoded", "username=" + URLEncoder.encode("bo@example.com", "UTF-8") + "&password=s3cret");
        // Passing the redirect to shouldOverrideUrlLoading is how the client receives the callback
        // URL and starts the code exchange.
        view.client.shouldOverrideUrlLoading(new WebView(context), redirect);

        // Runs at most 200 rounds of looper idling and 50 ms sleeps, and stops early once user_id
        // is non-empty or showError has run.
        for (int i = 0; i < 200 && PreferenceHelper.get(context, "user_id").isEmpty() && view.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The error is checked first, so a failed sign-in is reported as such rather than as a
        // wrong name or id.
        assertNull(view.error);
        // The title is the first name given at sign-up.
        assertEquals("Bo", com.bp.mobile.bpme.commonlibrary.core.SessionManager.getInstance().getCarWashFeature().getTitle(context));
        assertEquals(userId("bo@example.com"), PreferenceHelper.get(context, "user_id"));
    }

    /** The user id the identity provider holds, through its userinfo endpoint with the app's access token. */
    private String userId(String email) throws IOException {
        // Queries the server directly with the token saved under login_bp_me_access_token. The
        // comparison therefore also confirms that the stored token is valid for this user.
        HttpURLConnection http = (HttpURLConnection) new URL(base + "/id.example/services/oauth2/userinfo").openConnection();
        http.setRequestProperty("Authorization", "Bearer " + PreferenceHelper.get(RuntimeEnvironment.getApplication(), "login_bp_me_access_token"));
        String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Reads the user_id field of the JSON reply; a missing field would throw here.
        return new com.google.gson.Gson().fromJson(body, com.google.gson.JsonObject.class).get("user_id").getAsString();
    }

    /**
     * Only setWebViewClient and showError keep anything; every other view call does nothing.
     */
    private static class LoginScreen implements LoginView {
        LoginWebViewClient client;
        LoginError error;

        @Override public void setWebViewClient(LoginWebViewClient webViewClient) { client = webViewClient; }
        @Override public void showError(LoginError loginError) { error = loginError; }
        @Override public void showMessage(String message) {}
        @Override public void showSelfRegister() {}
        @Override public void showProgress(boolean show, long delay) {}
        @Override public void showLoader() {}
        @Override public void hideLoader() {}
        @Override public void hideWebPage() {}
        @Override public void showLoading() {}
        @Override public void hideProgress() {}
        @Override public void hideLoading() {}
        @Override public void hideKeyboard() {}
        @Override public void showAlertDialog(String title, String message, String messagePositiveButton) {}
    }
}
