/*
 * The two home sections, DASHBOARD and PROGRESS, as enum constants.
 */
package com.bp.mobile.bpme.commonlibrary.state

enum class HomeSection {
    DASHBOARD, PROGRESS
}
