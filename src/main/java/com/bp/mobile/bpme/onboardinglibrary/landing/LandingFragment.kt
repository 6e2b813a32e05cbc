package com.bp.mobile.bpme.onboardinglibrary.landing

/**
 * The landing screen that BaseLandingFragment.newInstance builds.
 */
class LandingFragment : BaseLandingFragment()
