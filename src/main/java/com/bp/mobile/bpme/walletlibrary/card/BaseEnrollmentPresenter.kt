/*
 * Drives adding a payment card through Braintree: onCardAdded stores the card in AddCardSession,
 * collects device data, fetches a Braintree token and hands it to the subclass's
 * onBraintreeTokenReady. sendCardToBraintree tokenizes the card, and the nonce listener sends the
 * fuel card request; a CreditCardAdded reply leads through onEnrollmentRequested and
 * submitCardEnrollment to addCard, whose result ends in setLoading. Several steps wait in
 * observeOnReady, which rechecks MainAPI readiness once a second before letting a value through.
 * Failure paths log a tracking event through logCardAdded, show an alert and, where a fragment
 * exists, re-show it once MainAPI is ready. Subscriptions share the disposables container.
 */
package com.bp.mobile.bpme.walletlibrary.card

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.mapping.Optional
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.EnrollmentInformation
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardSession
import com.bp.mobile.bpme.walletlibrary.addcard.SessionCache
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.BraintreeResponseListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.CardBuilder
import com.braintreepayments.api.models.PaymentMethodNonce
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

abstract class BaseEnrollmentPresenter(
  @JvmField var context: Context,
  val view: WalletFragmentView,
  val interactor: CardInteractor,
  protected val autoSelect: Boolean,
  protected val schedulerProvider: SchedulerProvider
) : CardView2 {

  /**
   * Collects the subscriptions made by this presenter and its nested listener classes so they can
   * be disposed together.
   */
  val disposables: CompositeDisposable = CompositeDisposable()
  /**
   * Network type derived from the card number in onCardAdded, also written onto the card itself.
   */
  protected var cardType: String? = null

  /**
   * User id of the current session, sent along with card tracking events.
   */
  private val deviceInfo: String
    get() = IdTokenReader.Companion.getUserId(context)

  /**
   * Called from setLoading when loading is true; the default only navigates back, and subclasses
   * may replace it.
   */
  protected open fun showDone() {
    view.goBack()
  }

  /**
   * Re-shows the Braintree fragment after a failure: once MainAPI is ready it hides progress,
   * re-enables the screen change listener and adds the fragment back; a null fragment is passed
   * through at once as an empty Optional, so only progress and the listener are touched.
   */
  private fun observeBraintreeFragment(braintreeFragment: BraintreeFragment?) {
    val fragmentObservable: Observable<Optional<BraintreeFragment>> = fetchFragmentObservable(braintreeFragment)
    disposables.add(
      fragmentObservable.subscribe(
        Consumer<Optional<BraintreeFragment>> {
          view.hideProgress()
          view.setScreenChangeListener(true)
          braintreeFragment?.let {
            view.addFragment(it)
          }
        },
        Consumer<Throwable> { throwable ->
          view.hideProgress()
          // If the readiness stream fails, a generic alert is shown and the failure is only logged
          // at debug level.
          val title = context.getString(R.string.error_title)
          val message = context.getString(R.string.general_error_message)
          view.showAlert(title, message, null)
          Logger.debug(
            TAG,
            "error trying to get braintree fragment observable " + throwable.message
          )
        }
      )
    )

  }

  /**
   * Shows the generic add-card alert; the fragment is re-observed only when one exists, so a null
   * fragment ends with the alert alone.
   */
  protected fun onCardError(braintreeFragment: BraintreeFragment?) {
    view.showAlert(
      context.resources.getString(R.string.wallet_account_error_adding_card),
      context.resources.getString(R.string.wallet_account_error_something_went_wrong),
      null
    )
    braintreeFragment?.let {
      observeBraintreeFragment(it)
    }
  }

  /**
   * Receives the token on the main scheduler after MainAPI has reported ready; subclasses decide
   * how to continue, for example by calling sendCardToBraintree.
   */
  @Throws(InvalidArgumentException::class)
  protected abstract fun onBraintreeTokenReady(
    braintreeToken: PaymentResult.GenerateBraintreeToken,
    creditCard: PaymentCard,
    deviceData: String?
  )

  /**
   * Tokenizes the card details with Braintree.
   *
   * @param braintreeToken Token whose access token initializes the Braintree fragment.
   */
  @Throws(InvalidArgumentException::class)
  protected fun sendCardToBraintree(
    braintreeToken: PaymentResult.GenerateBraintreeToken,
    creditCard: PaymentCard,
    deviceData: String?
  ) {
    // Each call creates a new fragment initialized with the token's access token, separate from
    // the fragment used for device data collection.
    val braintreeFragment = BraintreeFragment.newInstance(
      MainAPI.getInstance().activity,
      braintreeToken.response.accessToken
    )

    // All listeners are registered before tokenize is called, because the tokenization result is
    // reported only through them.
    braintreeFragment.addListener(BraintreeNonceListener(creditCard, deviceData, braintreeFragment))

    // A cancel is tracked with the request code as its error text and then handled like any card
    // error.
    braintreeFragment.addListener(BraintreeCancelListener { requestCode ->
      Logger.debug(TAG, "onCancel")
      logCardAdded(context, creditCard, requestCode.toString())
      onCardError(braintreeFragment)
    })

    // A Braintree error is tracked with its message, where null becomes an empty string in
    // logCardAdded, and shown as card-not-registered before the fragment is re-shown.
    braintreeFragment.addListener(BraintreeErrorListener { error ->
      Logger.debug(TAG, "onError" + error?.message)
      logCardAdded(context, creditCard, error?.message)
      view.showAlert(
        context.resources.getString(R.string.pff_card_not_registered),
        context.resources.getString(R.string.unable_add_card_message),
        null
      )
      observeBraintreeFragment(braintreeFragment)
    })

    // Only these card fields go to tokenization; the card number is also used later to rebuild the
    // payment request.
    val cardBuilder = CardBuilder()
      .cardNumber(creditCard.cardNumber)
      .expirationDate(creditCard.expiryDate)
      .cvv(creditCard.cvv)
      .postalCode(creditCard.postalCode)
      .firstName(creditCard.firstName)
      .lastName(creditCard.lastName)
      .locality(creditCard.city)
      .streetAddress(creditCard.addressLine1)

    // Tokenization is asynchronous; the nonce listener continues the flow on success.
    Card.tokenize(braintreeFragment, cardBuilder)
  }

  /**
   * Will add a credit card to the user's account.
   */
  fun addCard(creditCard: PaymentCard) {
    // The request runs on io and its result arrives on the main thread. A PaymentInstruments
    // result, an HttpError result and a stream error are all handled the same way, hiding progress
    // and calling setLoading(autoSelect); any other response type is ignored.
    disposables.add(interactor.addCard(creditCard).observeOn(schedulerProvider.mainThread())
      .subscribeOn(schedulerProvider.io())
      .subscribe({ response ->
        when (response) {
          is PaymentResult.PaymentInstruments -> {
            view.hideProgress()
            setLoading(autoSelect)
          }
          is PaymentError.HttpError -> {
            view.hideProgress()
            setLoading(autoSelect)
          }
        }
      }) { error ->
        Logger.debug(TAG, "error trying to add card " + error.message)
        view.hideProgress()
        setLoading(autoSelect)
      })
  }

  /**
   * Submits the card once the enrollment has started; subclasses may override this.
   */
  protected open fun submitCardEnrollment(creditCard: PaymentCard, information: EnrollmentInformation) {
    // The default ignores the enrollment information and just adds the card.
    addCard(creditCard)
  }

  /**
   * Stores the card, collects device data and then requests a Braintree token.
   */
  override fun onCardAdded(creditCard: PaymentCard) {
    cardType = interactor.getNetworkType(creditCard.cardNumber)
    creditCard.cardType = cardType
    AddCardSession.setCreditCard(creditCard)

    view.showProgress()
    // This fragment is used for device data collection and is added to the view just before the
    // token request.
    val braintreeFragment = BraintreeFragment.newInstance(MainAPI.getInstance().activity, "")
    DataCollector.collectDeviceData(
      braintreeFragment,
      "",
      object : BraintreeResponseListener<String> {
        // The device data and then the fetched token each pass through observeOnReady, so both the
        // token request and onBraintreeTokenReady happen only after MainAPI reports ready.
        override fun onResponse(deviceData: String) {
          observeOnReady(deviceData)
            .flatMapSingle(object : Function<String, Single<ApiResponse>> {
              override fun apply(s: String): Single<ApiResponse> {
                view.addFragment(braintreeFragment)
                return interactor.fetchCardRequests().subscribeOn(schedulerProvider.io())
              }
            })
            .map(BraintreeTokenMapper)
            .flatMap(object : Function<PaymentResult.GenerateBraintreeToken, Observable<PaymentResult.GenerateBraintreeToken>> {
              // After the cast in BraintreeTokenMapper the token waits for readiness again before
              // reaching the main scheduler.
              override fun apply(braintreeToken: PaymentResult.GenerateBraintreeToken): Observable<PaymentResult.GenerateBraintreeToken> =
                observeOnReady(braintreeToken)
            })
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ braintreeToken ->
              onBraintreeTokenReady(braintreeToken, creditCard, deviceData)
            }) { throwable ->
              AddCardSession.setCreditCard(null)

              // Reached by a failed token request, a response that is not a token, or an exception
              // from onBraintreeTokenReady; the session card has already been cleared at this
              // point.
              view.hideProgress()
              view.showAlert(
                context.resources.getString(R.string.wallet_account_error_adding_card),
                context.resources.getString(R.string.wallet_account_error_something_went_wrong),
                null
              )
              view.setScreenChangeListener(true)
              Logger.debug(
                TAG,
                "onError" + throwable.message
              )
            }
        }
      }
    )
  }

  /**
   * Just emits at once; while MainAPI is not ready, filter drops the value, the source completes,
   * and repeatWhen resubscribes after the delay. The first ready value passes takeUntil, which
   * then completes and stops the repeats. Example: ready on the third check gives an emission
   * about two seconds after subscription; if MainAPI never becomes ready, checking goes on until
   * disposal.
   */
  private fun <T : Any> observeOnReady(data: T): Observable<T> {
    return Observable.just(data)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.mainThread())

      // Emissions are delayed by one second.
      .repeatWhen(DelayOperator)

      // Both checks below depend on the session state of the main API.
      .takeUntil(ConnectivityPredicate)

      .filter(ApiReadyPredicate)
  }

  /**
   * defer postpones the null check and the chain until subscription, so each subscriber starts its
   * own readiness checks.
   */
  private fun fetchFragmentObservable(fragment: BraintreeFragment?): Observable<Optional<BraintreeFragment>> {
    return Observable.defer(Callable {
      if (fragment != null) {
        observeOnReady(fragment).map(OptionalWrapFunction)
      } else {
        // A null fragment yields an empty Optional immediately, without waiting for readiness.
        Observable.just(Optional.empty<BraintreeFragment>())
      }
    })
  }

  /**
   * Waits for the fragment to be ready, then submits the enrollment and shows the fragment.
   */
  protected fun onEnrollmentRequested(
    fragment: BraintreeFragment?,
    creditCard: PaymentCard,
    enrollment: EnrollmentInformation
  ) {
    // With a null fragment the enrollment is submitted immediately; otherwise it waits for MainAPI
    // readiness and then also adds the fragment to the view.
    val fragmentObservable: Observable<Optional<BraintreeFragment>> = fetchFragmentObservable(fragment)
    disposables.add(
      fragmentObservable.subscribe(
        Consumer<Optional<BraintreeFragment>> {
          submitCardEnrollment(creditCard, enrollment)
          view.setScreenChangeListener(true)
          fragment?.let {
            view.addFragment(fragment)
          }
        },
        Consumer<Throwable> { throwable ->
          view.showAlert(
            context.getString(R.string.error_title),
            context.getString(R.string.general_error_message),
            null
          )
          Logger.debug(
            TAG,
            "error trying to get braintree fragment observable " + throwable.message
          )
        }
      )
    )
  }

  /**
   * Logs the failure and shows either a card-not-registered message or a generic error.
   *
   * @param creditCard The card that failed to be added
   * @param braintreeFragment BraintreeFragment used by braintree
   * @param error The error
   */
  protected open fun onAddCardFailure(creditCard: PaymentCard, braintreeFragment: BraintreeFragment?, error: PaymentError.HttpError?) {
    // error?.code.toString() turns a missing error into the text "null" for tracking. Cards the
    // interactor reports as duplicates get the not-registered message; everything else, including
    // a null error, gets the generic one.
    logCardAdded(context, creditCard, error?.code.toString())
    if (error != null && interactor.isDuplicateCard(error)) {
      view.showAlert(
        context.resources.getString(R.string.pff_card_not_registered),
        context.resources.getString(R.string.unable_add_card_message),
        null
      )
    } else {
      view.showAlert(
        context.resources.getString(R.string.wallet_account_error_adding_card),
        context.resources.getString(R.string.wallet_account_error_something_went_wrong),
        null
      )
    }

    // In both cases the fragment is re-shown once MainAPI is ready.
    observeBraintreeFragment(braintreeFragment)
  }

  /**
   * Tracks one batch event with the network type recomputed from the card number, the user id from
   * deviceInfo, the current formatted time and the error text, sending null as an empty string.
   */
  open fun logCardAdded(context: Context, creditCard: PaymentCard, error: String?) {
    val cardType = interactor.getNetworkType(creditCard.cardNumber)
    val dateCompleted = DateHelper.currentFormattedDateTime()
    TrackingManager.getInstance()
      .trackBatch(context, cardType, deviceInfo, dateCompleted, error ?: "")
  }

  /**
   * Hides the progress, then either finishes or updates the account.
   */
  override fun setLoading(loading: Boolean) {
    // Progress is hidden in both branches; true leaves through showDone, false refreshes the
    // account through WalletCardManager and stays on screen.
    view.hideProgress()
    if (loading) {
      showDone()
    } else {
      WalletCardManager.getInstance().updateAccount(context, false, false)
    }
  }

  companion object {
    /**
     * The log tag is the simple name of CardInteractorImpl, not of this class.
     */
    val TAG: String = CardInteractorImpl::class.java.simpleName
  }

  private object BraintreeTokenMapper : Function<ApiResponse, PaymentResult.GenerateBraintreeToken> {
    /**
     * Unchecked cast: any ApiResponse that is not a GenerateBraintreeToken throws
     * ClassCastException, which the subscriber's error handler receives.
     */
    override fun apply(response: ApiResponse): PaymentResult.GenerateBraintreeToken = response as PaymentResult.GenerateBraintreeToken
  }

  /**
   * Inner class, so it uses the presenter's interactor, disposables and context; it holds the
   * card, device data and fragment of one tokenization attempt.
   */
  inner class BraintreeNonceListener(
    private val creditCard: PaymentCard,
    private val deviceData: String?,
    private val braintreeFragment: BraintreeFragment
  ) : PaymentMethodNonceCreatedListener {

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
      Logger.debug(TAG, "nonce received")
      // deviceData!! throws when device data is null, before any request is sent; the request
      // combines the card, the card numbers cached in SessionCache and the nonce.
      val request = interactor.buildPaymentRequest(
        creditCard,
        SessionCache.getInstance().cardNumbers,
        deviceData!!,
        paymentMethodNonce.nonce
      )
      disposables.add(interactor.addFuelCard(request)
        .observeOn(schedulerProvider.mainThread())
        .subscribeOn(schedulerProvider.io())
        .subscribe(NonceSuccessConsumer(), NonceErrorConsumer()))
    }

    inner class NonceSuccessConsumer : Consumer<ApiResponse> {
      override fun accept(response: ApiResponse) {
        when {
          // when takes the first match, so HttpError is handled as a failure before the general
          // PaymentError branch, which only tracks the code; any other response is ignored.
          response is PaymentResult.CreditCardAdded -> onEnrollmentRequested(braintreeFragment, creditCard, response.response.startPaymentAccountEnrollmentResponse.enrollmentInformation)
          response is PaymentError.HttpError -> {
            AddCardSession.setCreditCard(null)
            onAddCardFailure(creditCard, braintreeFragment, response)
          }

          response is PaymentError -> logCardAdded(context, creditCard, response.code.toString())
        }
      }
    }

    inner class NonceErrorConsumer : Consumer<Throwable> {
      override fun accept(error: Throwable) {
        // The session card is cleared, the error message tracked, and the generic card error shown
        // with the fragment re-shown.
        AddCardSession.setCreditCard(null)
        logCardAdded(context, creditCard, error.message)
        onCardError(braintreeFragment)
      }
    }
  }

  private object DelayOperator : Function<Observable<Any>, ObservableSource<*>> {
    /**
     * Applied to completion signals inside repeatWhen, so it delays each resubscription, not the
     * first emission.
     */
    override fun apply(observe: Observable<Any>): ObservableSource<*> = observe.delay(1000, TimeUnit.MILLISECONDS)
  }

  private object ConnectivityPredicate : Predicate<Any> {
    /**
     * Same readiness check as ApiReadyPredicate; takeUntil uses it to end the repeats once ready.
     */
    override fun test(value: Any): Boolean = MainAPI.getInstance().isReady()
  }

  private object ApiReadyPredicate : Predicate<Any> {
    /**
     * filter uses it to drop values emitted while MainAPI is not ready.
     */
    override fun test(value: Any): Boolean = MainAPI.getInstance().isReady()
  }

  private object OptionalWrapFunction : Function<BraintreeFragment, Optional<BraintreeFragment>> {
    /**
     * Wraps the fragment so fetchFragmentObservable returns one Optional type for both null and
     * non-null fragments.
     */
    override fun apply(braintreeFragment: BraintreeFragment): Optional<BraintreeFragment> = Optional.of(braintreeFragment)
  }
}
