/*
 * Shows a challenge's description, details and spending progress. The constructor inflates the
 * layout and fills it from the still-null challenge, so the texts start empty and both amounts
 * read 0. setChallenge stores the challenge and refills every view through updateViews.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.ui.widget

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bp.mobile.bpme.rewardsmanagerlibrary.RLayout
import com.bp.mobile.bpme.rewardsmanagerlibrary.RewardsViewIds
import com.bp.mobile.bpme.rewardsmanagerlibrary.StringResources
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import kotlin.math.roundToLong

class ChallengeProgressView: LinearLayout {

    private var challenge: Challenge? = null

    constructor(context: Context) : super(context) {
        inflate(context, RLayout.challenge_progress_view, this)
        updateViews(challenge)
    }

    fun setChallenge(challenge: Challenge) {
        this.challenge = challenge
        updateViews(challenge)
    }

    private fun updateViews(challenge: Challenge?) {
        val title: AppCompatTextView = findViewById(RewardsViewIds.challenge_progress_title)
        title.text = challenge?.promoDesc

        val subtitle: AppCompatTextView = findViewById(RewardsViewIds.challenge_progress_subtitle)
        subtitle.text = challenge?.promoDetails

        // Only the first eligibility limiter is read. A missing challenge, list or limiter gives 0
        // for both values.
        val progress = challenge?.eligibilityLimiters?.getOrNull(0)?.eligibilityProgress ?: 0.0
        val target = challenge?.eligibilityLimiters?.getOrNull(0)?.eligibilityTarget ?: 0.0

        val circularProgress: CircularProgressView = findViewById(RewardsViewIds.circular_progress_view)
        // The ring takes a percentage, so progress 25 of target 100 gives 25. A zero target shows
        // 0 rather than dividing by zero. Progress above the target gives more than 100, which the
        // ring draws as a complete circle.
        circularProgress.setProgress(
            if (target != 0.0) (progress.toFloat() / target.toFloat()) * 100 else 0f
        )

        val spentAmountTextView: AppCompatTextView = findViewById(RewardsViewIds.spent_amount_view)
        // Amounts are rounded to whole numbers with ties going up, so 12.5 shows as 13.
        spentAmountTextView.text = context.resources.getString(
            StringResources.challenge_spent_amount,
            progress.roundToLong().toInt().toString()
        )

        val targetAmountTextView: AppCompatTextView = findViewById(RewardsViewIds.target_amount_view)
        targetAmountTextView.text = context.resources.getString(
            StringResources.challenge_target_amount,
            target.roundToLong().toInt().toString()
        )

    }

}
