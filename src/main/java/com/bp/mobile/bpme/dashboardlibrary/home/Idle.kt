/*
 * Marks a rewards result in which nothing has been loaded, carrying no data.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

object Idle : RewardsResult()
