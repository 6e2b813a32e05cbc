package com.bp.mobile.bpme.walletlibrary;

/** The attributes of PinEditText: the styleable array and its indexes from the app's R. */
public final class WalletStyleables {
    public static final int[] PinEditText = R.styleable.PinEditText;
    public static final int PinEditText_hasToClear = R.styleable.PinEditText_hasToClear;
    public static final int PinEditText_maxLength = R.styleable.PinEditText_maxLength;
    public static final int PinEditText_pinLineStroke = R.styleable.PinEditText_pinLineStroke;
    public static final int PinEditText_pinLinesColor = R.styleable.PinEditText_pinLinesColor;
}
