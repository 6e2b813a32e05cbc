package com.bp.mobile.bpme.payforfuellibrary;

import com.bp.mobile.bpme.us.R;

/** The text styles of the pay-for-fuel screens, by the names the code uses. */
public final class StyleResources {
    public static final int MaterialTextStyle16White = R.style.MaterialTextStyle16White;
    public static final int MaterialTextStyle16White_50_opacity = R.style.MaterialTextStyle16White_50_opacity;
}
