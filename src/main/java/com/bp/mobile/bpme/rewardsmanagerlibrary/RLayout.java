package com.bp.mobile.bpme.rewardsmanagerlibrary;

import com.bp.mobile.bpme.us.R;

/** The layouts of the rewards manager's challenges, by the names the code uses. */
public final class RLayout {
    public static final int challenge_progress_view = R.layout.challenge_progress_view;
    public static final int fragment_challenges = R.layout.fragment_challenges;
}
