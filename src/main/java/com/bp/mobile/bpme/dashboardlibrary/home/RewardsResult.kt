package com.bp.mobile.bpme.dashboardlibrary.home

/* Response events for progress bar and rewards */
internal sealed class RewardsResult
