/*
 * Builds an OkHttpClient with JwtAuthInterceptor first and a recording interceptor second. The
 * second interceptor stores each request it receives and answers with an empty 200, so no network
 * is touched. Two identical calls run, and the headers the recorder saw are compared.
 */
package com.bp.mobile.bpme.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.AppInfoProvider;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The headers every gateway call carries: the saved JWT as a bearer token and one device id that
// is made on the first call and kept for the next ones.
@RunWith(RobolectricTestRunner.class)
public class JwtAuthInterceptorTest {

    @Test
    public void sendsTheSavedTokenAndTheSameDeviceIdOnEveryCall() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // The provider's version string is what the first request must carry as X-App-Version.
        SessionManager.getInstance().setPaymentSource(new AppInfoProvider() {
            @Override public String getAppVersion() { return "4.12.1"; }
            @Override public Context getContext() { return context; }
        });
        // The token is saved before any call, so the very first request already carries it as a
        // bearer token.
        PreferenceHelper.setString(context, "jwt_access_token", "saved-jwt");
        final List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new JwtAuthInterceptor(context))
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
                })
                .build();
        // Two calls are needed to show that the device id made on the first call is reused on the
        // second.
        for (int i = 0; i < 2; i++) {
            client.newCall(new Request.Builder().url("https://api-gateway.example/v1/wallet").build()).execute().close();
        }
        assertEquals("Bearer saved-jwt", sent.get(0).header("Authorization"));
        assertEquals("4.12.1", sent.get(0).header("X-App-Version"));
        // The device id is only required to be non-empty; its value is never checked.
        assertFalse(sent.get(0).header("X-Device-Id").isEmpty());
        assertEquals(sent.get(0).header("X-Device-Id"), sent.get(1).header("X-Device-Id"));
    }
}
