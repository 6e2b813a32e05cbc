package com.bp.mobile.bpme.dashboardlibrary.home

/* Response events for progress bar and rewards */
sealed class RewardsResult
