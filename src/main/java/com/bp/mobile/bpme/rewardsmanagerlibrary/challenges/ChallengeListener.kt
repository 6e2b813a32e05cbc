/*
 * Callback the challenges adapter receives to report a selected challenge.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge

interface ChallengeListener {

    fun onChallengeSelected(challenge: Challenge)

}
