package com.bp.mobile.bpme;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.UncheckedIOException;

import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;

import org.junit.After;

import standin.StandInServer;

/** A test class whose tests each run against a fresh stand-in server, which "server.url" points the app at. */
public abstract class ServedTest {

    protected final StandInServer server;
    protected final String base;

    protected ServedTest() {
        try {
            server = new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = server.start();
        System.setProperty("server.url", base);
    }

    /** Saves the id token of member 005A, the account the server's loyalty answers are put under. */
    protected static void signInMember(Context context) {
        String payload = Base64.encodeToString("{\"sub\":\"https://id.example/id/00D/005A\"}".getBytes(), Base64.NO_WRAP);
        PreferenceHelper.saveString(context, "id_token", "e30." + payload + ".sig");
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
