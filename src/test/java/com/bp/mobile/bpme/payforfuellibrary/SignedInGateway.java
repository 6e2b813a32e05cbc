package com.bp.mobile.bpme.payforfuellibrary;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.AppInfoProvider;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;

import standin.StandInServer;

/**
 * This area's tests talk to one stand-in server per test process (the gateway's clients keep the
 * base URL they were built with, as in the app), as a signed-in user holding a token.
 */
public final class SignedInGateway {
    private static StandInServer server;

    private SignedInGateway() {}

    public static synchronized StandInServer start(final Context context) throws Exception {
        if (server == null) {
            server = new StandInServer();
            System.setProperty("server.url", server.start());
        }
        SessionManager.getInstance().setPaymentSource(new AppInfoProvider() {
            @Override public String getAppVersion() { return "4.12.1"; }
            @Override public Context getContext() { return context; }
        });
        PreferenceHelper.setString(context, "jwt_access_token", "signed-in-user-jwt");
        return server;
    }
}
