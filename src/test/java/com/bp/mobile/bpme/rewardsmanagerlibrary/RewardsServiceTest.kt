/*
 * Exercises the rewards operations reached through SessionManager's cartSource and userAccount
 * against a local server that holds one loyalty account. Setup points the app at the server
 * through the server.url property and seeds the account. It also stores an id token naming user
 * 005A before the providers start. Each test calls one method and checks the returned value,
 * RewardsRepository's cache or the account the server holds afterwards.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary

import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.bp.mobile.bpme.Ui
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfIdRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// The rewards facade the app installs as the session's cart source, against the stand-in servers.
@RunWith(RobolectricTestRunner::class)
class RewardsServiceTest {

    private val server = StandInServer()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The property is set before Ui.startProviders, so clients built there use this server's
        // address.
        System.setProperty("server.url", server.start())
        server.putLoyaltyAccount(
            "005A", """{"linkedCards":[{"cardNumber":"4111","loyaltyId":"L1","fastLink":false,"cardType":"VISA","bpCreditCard":false}],
            "rewards":[{"category":"fuel","value":0.25,"currency":"USD"},{"category":"fuel","value":1.5,"currency":"USD"}],
            "challengeOffer":[{"promoCode":"SPEND50","promoGroup":"bpme","promoCurrency":"copg","value":0.1,"maxRewardCount":1,
            "alreadyAcknowledged":false,"eligibilityLimiters":[{"eligibilityType":"AMOUNT","eligibilityTarget":50.0,"eligibilityProgress":0.0}]}]}"""
        )
        // NO_WRAP keeps the Base64 payload on one line so it can sit between the token's
        // dot-separated parts. The payload's sub ends in the account id seeded above.
        val payload = Base64.encodeToString("""{"sub":"https://id.example/id/00D/005A"}""".toByteArray(), Base64.NO_WRAP)
        PreferenceHelper.saveString(context, "id_token", "e30.$payload.sig")
        Ui.startProviders(context)
    }

    @After
    fun stop() {
        server.stop()
        // RewardsRepository is an object shared across tests, so its cached data is dropped after
        // each one.
        RewardsRepository.clearCache()
    }

    @Test
    fun startingAChallengeOptsInOnTheServerAndMarksTheCachedChallenge() {
        // Fills RewardsRepository's challenges before the opt-in, so a cached challenge exists to
        // be marked.
        RewardsRepository.fetchAllOffers(AllOffersRequest(SfIdRequest("005A"))).blockingGet()

        // checkSupported takes a user id and a promo code, and here it must emit true for the
        // challenge seeded on the server.
        assertTrue(SessionManager.getInstance().cartSource.checkSupported("005A", "SPEND50").blockingGet())

        // The cached copy and the server's account must both show the challenge as acknowledged.
        assertTrue(RewardsRepository.challenges.value!![0].alreadyAcknowledged)
        assertTrue(server.loyaltyAccount("005A").contains("\"alreadyAcknowledged\":true"))
    }

    @Test
    fun balanceIsTheSumOfTheCardsRewards() {
        // The two fuel rewards of 0.25 and 1.5 add up to 1.75. The tolerance absorbs
        // floating-point rounding.
        assertEquals(1.75, SessionManager.getInstance().cartSource.getBalance("L1").blockingGet(), 0.0001)
    }

    @Test
    fun removingALinkedCardDropsItOnTheServer() {
        // This runs before the removal and must emit true with the seeded account.
        assertTrue(SessionManager.getInstance().cartSource.checkAvailable(context).blockingGet())

        // isDismissed, given the card's loyalty id, is the call expected to remove the card, after
        // which the server's account no longer mentions L1.
        SessionManager.getInstance().cartSource.isDismissed(LoyaltyId("L1")).blockingGet()

        assertFalse(server.loyaltyAccount("005A").contains("L1"))
    }

    @Test
    fun fastLinkingACardTheServerDoesNotKnowReportsAnError() {
        // Subscribing before the call captures the event emitted during it.
        val events = SessionManager.getInstance().userAccount.observeEvents().test()

        // L9 is not among the account's linked cards. The call still completes, because
        // blockingAwait does not throw, and it reports FAST_LINK_ERROR through userAccount's
        // events.
        SessionManager.getInstance().cartSource.removeInstrument(LoyaltyId("L9")).blockingAwait()

        events.assertValue(FastLinkStatus.FAST_LINK_ERROR)
    }
}
