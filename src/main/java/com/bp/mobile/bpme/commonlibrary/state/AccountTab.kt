/*
 * Three states of the account tab: HIDDEN, REWARDS or ACCOUNT.
 */
package com.bp.mobile.bpme.commonlibrary.state

enum class AccountTab {
    HIDDEN, REWARDS, ACCOUNT
}
