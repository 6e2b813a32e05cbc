/*
 * Pairs each rating level with a drawable resource id and an event name string. Declaration order
 * fixes the ordinals: NEGATIVE is 0, NEUTRAL 1, POSITIVE 2.
 */
package com.bp.mobile.bpme.commonlibrary.state

import androidx.annotation.DrawableRes
import com.bp.mobile.bpme.commonlibrary.Drawables

enum class RatingFeedback(@DrawableRes val titleRes: Int, val apptentiveEvent: String) {
    NEGATIVE(
        Drawables.rating_feedback_negative,
        "bpme_negative_rating"
    ),
    NEUTRAL(
        Drawables.rating_feedback_neutral,
        "bpme_neutral_rating"
    ),
    POSITIVE(
        Drawables.rating_feedback_positive,
        "bpme_positive_rating"
    );
}
