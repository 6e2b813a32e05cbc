/*
 * Lists information actions; MORE_INFO is the only constant.
 */
package com.bp.mobile.bpme.walletlibrary.card

enum class InfoAction {

    MORE_INFO

}
