package com.bp.mobile.bpme.commonlibrary.utils;

import java.util.Locale;

/** The locale amounts are written in (US money). */
public final class NumberFormats {
    public static final Locale DEFAULT_LOCALE = Locale.US;
}
