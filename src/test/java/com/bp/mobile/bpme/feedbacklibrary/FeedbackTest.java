package com.bp.mobile.bpme.feedbacklibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.utils.z0.ResponseStatus;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

// A signed-in user rates a transaction: the rating goes to the feedback contacts database and is
// read back (rounded) for that transaction and email.
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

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
    public void ratingSentForATransactionIsReadBackForIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        // Signed up, set a password from the mail; the app exchanges the page's code for tokens.
        post("/accounts.example/v1/register", "application/json", "{\"data\":{\"email\":\"cy@example.com\",\"firstName\":\"Cy\",\"lastName\":\"Fox\"}}");
        String link = server.mailTo("cy@example.com");
        String redirect = post("/id.example/s/setpassword", "application/x-www-form-urlencoded", link.substring(link.indexOf("link=")) + "&password=pw");
        SessionManager.getInstance().getCarWashFeature().observeStatus(context, redirect.substring(redirect.indexOf("code=") + 5)).blockingGet();

        List<ResponseStatus> results = new ArrayList<>();
        FeedbackManager.getInstance().observeResults().subscribe(results::add);
        FeedbackManager.getInstance().processOrder(context, new Feedback.FeedbackBuilder().withUserEmail("cy@example.com")
                .withFeedbackRating(4.5f).withContactMe("No").withTransactionId("tx-1").build());
        await(() -> !results.isEmpty());
        assertEquals(ResponseStatus.RESPONSE_SUCCESS, results.get(0));

        Integer[] rating = {null};
        FeedbackManager.getInstance().checkout(context, "cy@example.com", "tx-1").subscribe(r -> rating[0] = r, e -> rating[0] = -1);
        await(() -> rating[0] != null);
        assertEquals(Integer.valueOf(5), rating[0]);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Posts as a browser does and returns the redirect it is sent to. */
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
