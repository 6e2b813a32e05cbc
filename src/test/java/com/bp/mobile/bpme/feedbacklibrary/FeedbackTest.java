/*
 * Signs a user up on the test server and completes sign-in by exchanging the redirect's code. It
 * then sends a 4.5 rating for tx-1 and reads the rating back as an Integer. Both replies arrive
 * asynchronously, so await pumps the main looper until each one shows up.
 */
package com.bp.mobile.bpme.feedbacklibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.utils.z0.ResponseStatus;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A signed-in user rates a transaction: the rating goes to the feedback contacts database and is
// read back (rounded) for that transaction and email.
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ServedTest {

    @Test
    public void ratingSentForATransactionIsReadBackForIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        // Signed up, set a password from the mail; the app exchanges the page's code for tokens.
        String redirect = Ui.signUp(server, base, "cy@example.com", "Cy", "Fox", "pw");
        // The code is everything after "code=" in the redirect; the +5 skips those five
        // characters. Blocking here makes sure the session exists before any feedback is sent.
        SessionManager.getInstance().getCarWashFeature().observeStatus(context, redirect.substring(redirect.indexOf("code=") + 5)).blockingGet();

        List<ResponseStatus> results = new ArrayList<>();
        // The subscription is made before processOrder so that the first status it emits is
        // captured.
        FeedbackManager.getInstance().observeResults().subscribe(results::add);
        FeedbackManager.getInstance().processOrder(context, new Feedback.FeedbackBuilder().withUserEmail("cy@example.com")
                .withFeedbackRating(4.5f).withContactMe("No").withTransactionId("tx-1").build());
        await(() -> !results.isEmpty());
        assertEquals(ResponseStatus.RESPONSE_SUCCESS, results.get(0));

        // A one-element array lets the lambdas store the reply. An error is stored as -1, so the
        // wait still ends and the assertion then shows that value.
        Integer[] rating = {null};
        FeedbackManager.getInstance().checkout(context, "cy@example.com", "tx-1").subscribe(r -> rating[0] = r, e -> rating[0] = -1);
        await(() -> rating[0] != null);
        // The 4.5 sent comes back as 5.
        assertEquals(Integer.valueOf(5), rating[0]);
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms each round, so it waits
     * about ten seconds at most. It returns without failing, which leaves the next assertion to
     * report a timeout.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

}
