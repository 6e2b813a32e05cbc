/*
 * Turns reward offers from the rewards repository into the rows of the My Rewards offers list, and
 * passes the repository and state-holder streams straight through to callers of the data source.
 * mapPromotions is the main path. It keeps offers whose sponsor group is allowed, then splits them
 * into active everyday offers and bonus offers, putting card offers first in each group. Each
 * group becomes a header followed by item rows, or a placeholder row when the group has no offers,
 * and a single footer ends the list. Expiry and usage subtitles are built from the offer's server
 * date relative to today.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper

import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import com.bp.mobile.bpme.rewardslibrary.ui.RewardsStateHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Footer
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Header
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.RewardsListItem
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.SectionPlaceHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable

import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import com.bp.mobile.bpme.rewardsmanagerlibrary.summary.RewardsSummary

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class OffersPresenter(
    private val context: Context
) : MyRewardsDataSource {
    override fun getRewards(): Observable<List<Reward>> {
        return RewardsRepository.observeRewardsList()
    }

    override fun getRewardsSummary(): Observable<ProgressbarDetails> {
        return RewardsRepository.observeProgressBarDetails()
    }

    override fun getPromotions(): Observable<List<Offer>> =
        RewardsRepository.combinedOffers

    override fun getRewardsConfig(): BehaviorSubject<Outcome> {
        return RewardsStateHolder.getState()
    }

    /**
     * The list is copied into a mutable list before it is passed to RewardsSummary, so the
     * caller's list is not the one handed over.
     */
    override fun sumActiveRewards(activeRewards: List<Reward>): Double = RewardsSummary.sumActiveRewards(activeRewards.toMutableList(), context)

    /**
     * Returns an empty list, with no headers or footer, only when both groups are empty. Otherwise
     * both sections always appear, and an empty one gets a placeholder row.
     */
    override fun mapPromotions(offers: List<Offer>, expirationDate: String): List<SectionVisitable> {

        // Sponsor filtering runs first, so offers from groups that are not allowed are dropped
        // before either section is built.
        val filterByTypeAndActive = filterByPromoGroups(offers, RewardsSummary.getAllowedSponsors(context))
        val basicOffers = filterEverydayOffers(filterByTypeAndActive, expirationDate)
        val bonusOffers = filterBonusOffers(filterByTypeAndActive)

        val viewModelItems: List<SectionVisitable>

        if (basicOffers.isEmpty() && bonusOffers.isEmpty()) {
            viewModelItems = emptyList()
        } else {
            val basicOffersHeader = buildSectionList(basicOffers, context.getString(R.string.offers_everyday_reward_text))
            val bonusOffersHeader = buildSectionList(bonusOffers, context.getString(R.string.offers_bonus_rewards_text))

            //Add Placeholder for missing offer data
            if (basicOffersHeader.size == 1) {
                basicOffersHeader.add(
                    createPlaceholder(
                        context.getString(R.string.basic_section_placeholder_title),
                        context.getString(R.string.basic_section_placeholder_details)
                    )
                )
            }
            if (bonusOffersHeader.size == 1) {
                bonusOffersHeader.add(
                    createPlaceholder(
                        context.getString(R.string.bonus_section_placeholder_title),
                        context.getString(R.string.bonus_section_placeholder_details)
                    )
                )
            }
            // The order is fixed: everyday section, then bonus section, then one footer row.
            viewModelItems = basicOffersHeader + bonusOffersHeader + Footer(context.getString(R.string.offers_my_rewards_listing_footer))
        }
        return viewModelItems
    }

    fun filterBonusOffers(filterByTypeAndActive: List<Offer>?) =
        sortCardsFirst(filterByPromoType(filterByTypeAndActive, BONUS_PROMO))

    /**
     * Keeps only active basic offers. Every kept offer gets the same promoExpiration: the given
     * date converted from MM/dd/yyyy to the yyyyMMdd server format that formatExpiry parses, or an
     * empty string when the date is null or empty.
     */
    fun filterEverydayOffers(offers: List<Offer>?, expirationDate: String?): List<Offer> {
        val resultList = mutableListOf<Offer>()
        filterByTypeAndActive(offers, BASIC_PROMO, true).forEach { offer ->
            val updated = when {
                expirationDate != null -> when {
                    expirationDate.isNotEmpty() -> offer.copy(
                        promoExpiration = DateHelper.parseAndFormatEnglish(
                            expirationDate,
                            "MM/dd/yyyy",
                            "yyyyMMdd"
                        )
                    )

                    else -> offer.copy(promoExpiration = "")
                }
                else -> offer.copy(promoExpiration = "")
            }
            resultList.add(updated)
        }
        return sortCardsFirst(resultList)
    }

    /**
     * A card promo is a basic offer in the Visa or PLCC group. These offers show a fixed "use your
     * card" subtitle instead of an expiry.
     */
    private fun isBasicCardPromo(offer: Offer) =
        hasPromoType(offer, BASIC_PROMO) && (hasPromoGroup(offer, BP_VISA_PROMO_GROUP) || hasPromoGroup(offer, BP_PLCC_PROMO_GROUP))

    /**
     * Kotlin's sortedWith is stable, and the comparator returns 0 for any two card offers or any
     * two non-card offers. Card offers therefore move to the front while each half keeps its input
     * order. For example, [A, visaB, C, plccD] becomes [visaB, plccD, A, C].
     */
    private fun sortCardsFirst(items: List<Offer>): List<Offer> {
        return items.sortedWith(Comparator { o1, o2 ->
            val isFirstCard = hasPromoGroup(o1, BP_VISA_PROMO_GROUP) || hasPromoGroup(o1, BP_PLCC_PROMO_GROUP)
            val isSecondCard = hasPromoGroup(o2, BP_VISA_PROMO_GROUP) || hasPromoGroup(o2, BP_PLCC_PROMO_GROUP)

            return@Comparator when {
                isFirstCard && !isSecondCard -> -1
                !isFirstCard && isSecondCard -> 1
                else -> 0
            }
        })
    }

    private fun buildSectionList(offers: List<Offer>, headerTitle: String): MutableList<SectionVisitable> {
        val sectionList = mutableListOf<SectionVisitable>()
        val viewModelHeader = createHeader(headerTitle)
        val viewModelItem = buildItems(offers)

        sectionList.apply {
            add(viewModelHeader)
            addAll(viewModelItem)
        }
        return sectionList
    }

    private fun createPlaceholder(title: String, subtitle: String): SectionVisitable = SectionPlaceHolder(title, subtitle)

    private fun createHeader(headerTitle: String): SectionVisitable =
        Header(headerTitle)

    /**
     * Builds one list row per offer, in the order the offers are given.
     */
    private fun buildItems(offers: List<Offer>): MutableList<SectionVisitable> {
        var effectiveDesc: String
        val itemList = mutableListOf<SectionVisitable>()

        offers.listIterator().run {
            while (hasNext()) {
                next().let { offer ->
                    effectiveDesc = if (offer.promoDesc == context.getString(R.string.everyday_base_offer_initial_description)) {
                        context.getString(R.string.offers_bpme_reward_text)
                    } else {
                        offer.promoDesc
                    }
                    itemList.add(
                        RewardsListItem(
                            bonusTitle = effectiveDesc, subTitle = buildExpiryText(offer), bonusValue = offer.value,
                            bonusImageResource = getIconRes(offer), isLastInSection = !hasNext()
                        )
                    )
                }
            }
        }
        return itemList
    }

    /**
     * Checks cases in order. A basic card promo gets the fixed card text. A bonus offer with both
     * usage counts gets the usage text, plus the expiry when one exists. Anything else gets the
     * formatted expiry, or null when promoExpiration is null.
     */
    private fun buildExpiryText(offer: Offer): Spannable? {

        if (isBasicCardPromo(offer)) return SpannableString(context.getString(R.string.when_you_use_card))

        if (hasPromoType(offer, BONUS_PROMO) && getRemainingCount(offer) != null) {

            // getRemainingCount is non-null here because the enclosing condition has just checked
            // it.
            val remainingCount = context.getString(R.string.my_rewards_bonus_usage, getRemainingCount(offer).toString())

            val time = offer.promoExpiration?.let { formatExpiry(context, it) }

            // Without an expiry only the usage text is shown
            val expiresString = time?.let { context.getString(R.string.expires_with_usage, remainingCount, time) } ?: remainingCount

            return expiresString.let {
                SpannableString(it).apply {
                    // indexOf finds the first place the usage text appears in the full string, and
                    // that span is coloured green. If the text is not found, the string stays
                    // uncoloured.
                    indexOf(remainingCount).let { nrOfRedeemsStartIndex ->
                        if (nrOfRedeemsStartIndex.isValidIndex()) {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.trueGreen)), nrOfRedeemsStartIndex,
                                (remainingCount.length + nrOfRedeemsStartIndex), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }
        return offer.promoExpiration?.let { SpannableString(formatExpiry(context, it)) }
    }

    /**
     * Returns an empty string for an empty date. Otherwise the date is read as yyyyMMdd at end of
     * day and compared against today's bounds shifted by whole days of 86400000 ms each. The
     * result is "today", "tomorrow", "in N days" for days two to six, or an absolute M/d/yy date.
     */
    fun formatExpiry(context: Context, time: String): String {

        val todayStart = DateHelper.getStartOfTodayMillis()
        val todayEnd = DateHelper.getEndOfTodayMillis()
        var expiry = ""
        if (time.isNotEmpty()) {
            //parse server format
            val parsedDateLong = DateHelper.getEndOfDayMillis(time, "yyyyMMdd")

            when {
                //today
                todayStart <= parsedDateLong && todayEnd >= parsedDateLong -> {
                    expiry = context.getString(R.string.expires_today)
                }

                //tomorrow
                todayStart + 86400000L <= parsedDateLong && todayEnd + 86400000L >= parsedDateLong -> {
                    expiry = context.getString(R.string.expires_tomorrow)
                }

                //two to six days from today
                todayStart + 172800000L <= parsedDateLong && todayEnd + 518400000L >= parsedDateLong -> {
                    // The day count is measured from the current moment, not from the start of
                    // today, then truncated and increased by one. For example, 2.5 days remaining
                    // gives 2, then 3.
                    val daysFromToday = ((parsedDateLong - DateHelper.currentTimeMillis()).toFloat() / 86400000L).toInt() + 1
                    expiry = context.getString(R.string.expires_in_days, daysFromToday.toString())
                }

                //later dates (M/d/yy)
                else -> {
                    expiry = context.getString(R.string.expires, DateHelper.parseAndFormatEnglish(time, "yyyyMMdd", "M/d/yy"))
                }
            }
        }
        return expiry
    }

    /**
     * Remaining uses is the maximum count minus progress, for example 5 - 2 = 3. The result is
     * null when either value is absent, and buildExpiryText then falls back to plain expiry text.
     */
    private fun getRemainingCount(offer: Offer): Int? {
        return if (offer.maxRewardCount != null && offer.maxRewardProgress != null) {
            offer.maxRewardCount!! - offer.maxRewardProgress!!
        } else {
            null
        }
    }

    /**
     * Card groups take priority over promo type, so a bonus offer in the Visa group gets the Visa
     * icon. Offers of any other type use the everyday icon.
     */
    private fun getIconRes(offer: Offer): Int {
        return when {
            hasPromoGroup(offer, BP_VISA_PROMO_GROUP) -> R.drawable.bp_visa
            hasPromoGroup(offer, BP_PLCC_PROMO_GROUP) -> R.drawable.bp_credit_card
            hasPromoType(offer, BASIC_PROMO) -> R.drawable.everyday_reward
            hasPromoType(offer, BONUS_PROMO) -> R.drawable.bonus
            else -> R.drawable.everyday_reward
        }
    }

    /**
     * Filters list of offers to only those whose promoGroup is in the given set
     * @param [offers]  List of offers to be filtered
     * @param [promoGroups]  Lowercase promo groups to keep
     * @return list containing filtered offers
     */
    fun filterByPromoGroups(offers: List<Offer>?, promoGroups: Set<String>): List<Offer> = offers?.let { items ->
        items.filter { hasPromoGroupIn(it, promoGroups) }
    } ?: emptyList()

    /**
     * A null input list gives an empty list, as it does in the other filter helpers.
     */
    fun filterByPromoType(items: List<Offer>?, promoType: String): List<Offer> = items?.let { items ->
        items.filter { hasPromoType(it, promoType) }
    } ?: emptyList()

    /**
     * Both conditions must hold: the type matches and rewardActive equals the given flag.
     */
    fun filterByTypeAndActive(items: List<Offer>?, promoType: String, active: Boolean): List<Offer> = items?.let { items ->
        items.filter { hasPromoType(it, promoType) && hasRewardActive(it, active) }
    } ?: emptyList()

    private fun hasPromoType(promotion: Offer, promoType: String): Boolean = promotion.promoType == promoType

    /**
     * promoGroup is cast to String and lower-cased before the comparison, so matching ignores
     * case. The group constants are therefore stored in lower case.
     */
    private fun hasPromoGroup(promotion: Offer, group: String): Boolean = (promotion.promoGroup as String).toLowerCase() == group

    private fun hasRewardActive(promotion: Offer, promoActive: Boolean): Boolean = promotion.rewardActive == promoActive

    /**
     * The allowed groups are compared after lower-casing, so the set must hold lower-case entries
     * to match anything.
     */
    private fun hasPromoGroupIn(promotion: Offer, groups: Set<String>) = (promotion.promoGroup as String).toLowerCase() in groups

    /**
     * -1 is the value indexOf returns when the text is not found.
     */
    private fun Int.isValidIndex() = this != -1

    companion object {
        const val BONUS_PROMO = "BONUS_PROMOTION"
        const val BASIC_PROMO = "BASIC_PROMOTION"
        const val BP_VISA_PROMO_GROUP = "bpme credit card visa"
        const val BP_PLCC_PROMO_GROUP = "bpme credit card plcc"
    }

}
