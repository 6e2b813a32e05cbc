/*
 * Two possible results carried by RewardsStateHolder's subject: success or error.
 */
package com.bp.mobile.bpme.rewardslibrary.ui

enum class Outcome {
    SUCCESS, ERROR
}
