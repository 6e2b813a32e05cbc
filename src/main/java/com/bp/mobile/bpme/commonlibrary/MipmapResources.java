/*
 * Holds four int constants with an ic_launcher prefix whose values run consecutively, 0x7f0e0000
 * to 0x7f0e0003.
 */
package com.bp.mobile.bpme.commonlibrary;

public final class MipmapResources {

    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_background = 0x7f0e0001;
    public static final int ic_launcher_foreground = 0x7f0e0002;

    public static final int ic_launcher_round = 0x7f0e0003;
}
