/*
 * Presenter contract for the challenges screen: it takes screen arguments, shows loaded challenges
 * and redeems a promo code.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import android.os.Bundle
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface ChallengesPresenter : Presenter {

    fun loadArguments(arguments: Bundle)

    fun showChallengesLoaded()

    fun redeemPromoCode(promoCode: String)

}
