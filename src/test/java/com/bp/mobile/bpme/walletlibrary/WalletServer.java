package com.bp.mobile.bpme.walletlibrary;

import standin.StandInServer;

/**
 * One stand-in server for the wallet tests, started once: the gateway clients are built once per
 * class loader with the server's address, so every wallet test (one sandbox, see their @Config)
 * keeps talking to it. Each test adds its own cards.
 */
public final class WalletServer {
    private static StandInServer server;
    private static String address;

    private WalletServer() {}

    public static synchronized StandInServer start() throws Exception {
        if (server == null) {
            server = new StandInServer();
            address = server.start();
        }
        // set again each time: tests in other sandboxes point it at their own servers
        System.setProperty("server.url", address);
        return server;
    }
}
