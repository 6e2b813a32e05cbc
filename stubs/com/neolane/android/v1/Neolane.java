// Stand-in for the Adobe Campaign (Neolane) client, not served: no campaign server here.
package com.neolane.android.v1;

public class Neolane {
    private static final Neolane INSTANCE = new Neolane();

    public static Neolane getInstance() {
        return INSTANCE;
    }
}
