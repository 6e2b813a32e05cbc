/*
 * Bridges the app's user identity operations to the CIP REST services built by
 * CIPServiceGenerator, returning RxJava types for profile, consent, phone and email calls.
 * getUserInfo zips the CIP profile with the authentication library's UserInfo and merges them in
 * combineUserInfo. That merge also reads or clears the stored "loyalty_card" value through
 * ConfigurationService's context. Successful phone updates and retryable OTP failures write a
 * session id into TopUpValidationData, which this object and verifyPhoneError share. Every request
 * sends an Authorization header built from HEADER_AUTHORIZATION_FORMAT.
 */
package com.bp.mobile.bpme.registrationlibrary.data.useridentity

import com.bp.mobile.bpme.commonlibrary.api.model.AddUserConsentRequest
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeCreateOrUpdateUserConsents
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserConsents
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserInfo
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserInfoUpdateRequest
import com.bp.mobile.bpme.commonlibrary.api.model.UpdateUserConsentRequest
import com.bp.mobile.bpme.commonlibrary.api.model.VerifyOTPRequest
import com.bp.mobile.bpme.commonlibrary.api.model.VerifyOTPResponse
import com.bp.mobile.bpme.commonlibrary.api.model.cip.CIPCreateOrUpdateUserConsentResponse
import com.bp.mobile.bpme.commonlibrary.api.model.cip.CIPCustomerIdentityResponse
import com.bp.mobile.bpme.commonlibrary.api.model.cip.CIPUserConsentsResponse
import com.bp.mobile.bpme.commonlibrary.api.model.cip.CIPUserInfoRequest
import com.bp.mobile.bpme.commonlibrary.api.model.cip.CIPUserInfoResponse
import com.bp.mobile.bpme.commonlibrary.api.model.cip.CIPUserInfoUpdateRequest
import com.bp.mobile.bpme.registrationlibrary.retrofit.cip.CIPServiceGenerator
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import kotlin.Unit

import o.ConfigurationService

import org.forgerock.android.auth.FRUser
import org.forgerock.android.auth.UserInfo

import retrofit2.HttpException

/**
 * Kotlin object, so one instance holds all methods and constants and keeps no per-call state of
 * its own.
 */
object CipUserIdentityRepository : UserIdentityRepository {

    /**
     * Sent as the email argument of updatePhoneAndEmail whenever the request carries a non-empty
     * email; otherwise null is sent.
     */
    const val DEEPLINK_ACCOUNT = "bpme://account"

    //region Userinfo
    override fun getUserInfo(token: String): Single<BPmeUserInfo> {
        val cipUserContactService = CIPServiceGenerator.getUserContactService()
        // HEADER_AUTHORIZATION_FORMAT turns a token "abc" into "Bearer abc".
        val call = cipUserContactService.getUserInfo(String.format(HEADER_AUTHORIZATION_FORMAT, token))

        // The CIP response is only partial; phone, email-verification and passwordless fields are
        // taken from the library UserInfo in combineUserInfo.
        val cipUserInfoPartialSingle = call
            .map(::mapUserInfoResponse)

        val userInfoFromLibrarySingle = getUserInfoFromLibrary()

        // zip emits only after both sources succeed, and an error from either one errors the
        // result. The library side never errors on a missing user, because it emits an empty
        // UserInfo instead.
        return Single.zip(cipUserInfoPartialSingle, userInfoFromLibrarySingle)
            { userInfoFromCIP, userInfoFromLibrary ->
                combineUserInfo(userInfoFromCIP, userInfoFromLibrary)
            }
    }

    private fun mapUserInfoResponse(response: CIPUserInfoResponse): BPmeUserInfo {
        return response.convertIdentityProviderResponseToInternalClass()
    }

    /**
     * Mutates and returns the same BPmeUserInfo. Example: phoneNumberVerified false with phone
     * "+441234" gives phoneNumber "+441234" and mobileNumber null. With phoneNumberVerified true,
     * mobileNumber is also "+441234". A null phone becomes "" in both fields.
     */
    private fun combineUserInfo(
        bPmeUserInfo: BPmeUserInfo,
        userInfo: UserInfo
    ): BPmeUserInfo {
        bPmeUserInfo.isPhoneVerified = userInfo.phoneNumberVerified
        bPmeUserInfo.phoneNumber = userInfo.phoneNumber ?: ""
        bPmeUserInfo.mobileNumber =
            if (userInfo.phoneNumberVerified) userInfo.phoneNumber ?: "" else null
        // Reads "passwordless" from the raw JSON. optBoolean gives false when the key is absent,
        // and a null raw object also yields false.
        bPmeUserInfo.hasOTPSet = userInfo.raw?.optBoolean("passwordless") ?: false
        bPmeUserInfo.isEmailVerified = userInfo.emailVerified

        // With no loyalty card from CIP, a locally stored "loyalty_card" value fills the gap. With
        // a card from CIP, the stored copy is deleted so that CIP stays the source.
        if (bPmeUserInfo.loyaltyCardNumber.isNullOrEmpty()) {
            // ConfigurationService.instance is created on first use, because its contextProvider
            // is needed to reach the stored values.
            if (ConfigurationService.instance == null) {
                ConfigurationService.instance = ConfigurationService()
            }
            val prefManager =
                ConfigurationService.instance.contextProvider.getContext()
            val loyaltyCard = KeyValuePairs.getString(
                prefManager,
                "loyalty_card"
            )
            if (!loyaltyCard.isNullOrEmpty()) {
                bPmeUserInfo.loyaltyCardNumber = loyaltyCard
            }
            // else if the number is empty, let's keep it null in BPmeUserInfo
        } else {
            if (ConfigurationService.instance == null) {
                ConfigurationService.instance = ConfigurationService()
            }
            val prefManager =
                ConfigurationService.instance.contextProvider.getContext()
            KeyValuePairs.remove(
                prefManager,
                "loyalty_card"
            )
        }

        return bPmeUserInfo
    }

    private fun getUserInfoFromLibrary(): Single<UserInfo> {
        // Wraps the callback-based AuthenticationHelper.getUserInfo so that it can be zipped. A
        // null callback value emits UserInfo.builder().build(), whose fields are empty.
        return Single.create { subscriber: SingleEmitter<UserInfo> ->
            AuthenticationHelper.getUserInfo { userInfo: UserInfo? ->
                if (userInfo != null) {
                    subscriber.onSuccess(userInfo)
                } else {
                    subscriber.onSuccess(UserInfo.builder().build())
                }
            }
        }
    }

    //endregion
    override fun updateUserInfo(
        token: String?,
        userId: String,
        bPmeUserInfoUpdateRequest: BPmeUserInfoUpdateRequest
    ): Completable {
        // Only non-null fields of the update request are copied, so fields left null are not set
        // on the CIP request.
        val cipUserInfoRequest = CIPUserInfoRequest()
        bPmeUserInfoUpdateRequest.title?.let { cipUserInfoRequest.setTitle(it) }
        bPmeUserInfoUpdateRequest.firstName?.let { cipUserInfoRequest.setFirstName(it) }
        bPmeUserInfoUpdateRequest.lastName?.let { cipUserInfoRequest.setLastName(it) }
        bPmeUserInfoUpdateRequest.dateOfBirth?.let { cipUserInfoRequest.setDateOfBirth(it) }
        bPmeUserInfoUpdateRequest.mobileNumber?.let { cipUserInfoRequest.setPhoneNumber(it) }
        bPmeUserInfoUpdateRequest.streetName?.let { cipUserInfoRequest.setStreetName(it) }
        bPmeUserInfoUpdateRequest.addressAdditionalDetails?.let {
            cipUserInfoRequest.setAddressAdditionalDetails(
                it
            )
        }
        bPmeUserInfoUpdateRequest.city?.let { cipUserInfoRequest.setCity(it) }
        bPmeUserInfoUpdateRequest.postalCode?.let { cipUserInfoRequest.setPostalCode(it) }
        bPmeUserInfoUpdateRequest.state?.let { cipUserInfoRequest.setState(it) }
        bPmeUserInfoUpdateRequest.country?.let { cipUserInfoRequest.setCountry(it) }
        // toLong runs here, before any Completable exists, so a non-numeric card such as "12A4"
        // throws NumberFormatException to the caller. "1234" is sent as 1234L.
        bPmeUserInfoUpdateRequest.loyaltyCardNumber?.toLong()
            ?.let { cipUserInfoRequest.setLoyaltyCardNumber(it) }
        bPmeUserInfoUpdateRequest.isMobileWalletActivated?.let {
            cipUserInfoRequest.setMobileWalletActivated(
                it
            )
        }
        bPmeUserInfoUpdateRequest.countryOfAppPrefix?.let {
            cipUserInfoRequest.setCountryOfAppPrefix(
                it
            )
        }

        // The filled request is wrapped in the envelope type that the update endpoint accepts.
        val userInfoUpdate = CIPUserInfoUpdateRequest(cipUserInfoRequest)

        return CIPServiceGenerator.getUserContactService()
            .updateUserInfo(
                String.format(HEADER_AUTHORIZATION_FORMAT, userId),
                userInfoUpdate
            )
    }

    /**
     * Delegates to getUserInfo, with appUserId placed in the bearer header.
     */
    override fun getUserProfile(addUserDetail: String?, appUserId: String): Single<BPmeUserInfo> {
        return getUserInfo(appUserId)
    }

    override fun getUserConsents(token: String, userId: String): Single<BPmeUserConsents> {

        val cipUserConsentsService = CIPServiceGenerator.getUserConsentsService()
        val call = cipUserConsentsService.getUserConsents(String.format(HEADER_AUTHORIZATION_FORMAT, token))

        // Converts the CIP consents response with convertConsentsProviderResponseToInternalClass.
        return call
            .map(::mapUserConsentsResponse)
    }

    private fun mapUserConsentsResponse(response: CIPUserConsentsResponse): BPmeUserConsents {
        return response.convertConsentsProviderResponseToInternalClass()
    }

    override fun createUserConsents(
        token: String,
        addUserConsentRequest: AddUserConsentRequest
    ): Completable {
        val cipUserConsentsService = CIPServiceGenerator.getUserConsentsService()
        // timeout(60 s) precedes retry(1), so a timeout or any other error causes one
        // re-subscription. The worst case is therefore about two minutes before the error reaches
        // the subscriber.
        return cipUserConsentsService.createUserConsents(
                String.format(
                    HEADER_AUTHORIZATION_FORMAT,
                    token
                ), addUserConsentRequest
            )
            .timeout(60, TimeUnit.SECONDS)
            .retry(1)
    }

    override fun createUserConsentsSingle(
        token: String,
        addUserConsentRequest: AddUserConsentRequest
    ): Single<BPmeCreateOrUpdateUserConsents> {
        val cipUserConsentsService = CIPServiceGenerator.getUserConsentsService()
        // Same 60-second timeout and single retry as createUserConsents, then only the first
        // element of the returned list is mapped.
        return cipUserConsentsService.createUserConsentsSingle(
                String.format(
                    HEADER_AUTHORIZATION_FORMAT,
                    token
                ), addUserConsentRequest
            )
            .timeout(60, TimeUnit.SECONDS)
            .retry(1)
            .map(::mapCreateOrUpdateUserConsentsResponse)
    }

    private fun mapCreateOrUpdateUserConsentsResponse(response: List<*>): BPmeCreateOrUpdateUserConsents {
        // first() throws NoSuchElementException on an empty list, and the cast throws
        // ClassCastException on another element type. Thrown inside map, either one errors the
        // Single.
        return (response.first() as CIPCreateOrUpdateUserConsentResponse).convertCreateOrUpdateUserConsentsProviderResponseToInternalClass()
    }

    override fun updateUserConsents(
        token: String,
        update: UpdateUserConsentRequest
    ): Completable {
        val cipUserConsentsService = CIPServiceGenerator.getUserConsentsService()
        // Same timeout and single-retry policy as the other consent writes.
        return cipUserConsentsService.updateUserConsents(
                String.format(
                    HEADER_AUTHORIZATION_FORMAT,
                    token
                ), update
            )
            .timeout(60, TimeUnit.SECONDS)
            .retry(1)
    }

    override fun updatePhoneOrEmail(update: UpdateEmailOrMobileNumberDataSealed): Completable {

        // Only the CIP request variant is handled. Any other subtype returns
        // Completable.error(IllegalArgumentException()) without a network call.
        val requestCip = update as? UpdateEmailOrMobileNumberDataSealed.UpdateEmailOrMobileNumberRequestCIP
        return requestCip?.let {
            val email = if (it.getEmail().isNullOrEmpty()) null else CipUserIdentityRepository.DEEPLINK_ACCOUNT

            val user = FRUser.getCurrentUser()
            // The token comes from the currently signed-in FRUser session and not from a
            // parameter.
            val accessToken = user?.sessionManager?.accessToken?.value
            val cipCustomerIdentityService = CIPServiceGenerator.getCustomerIdentityService()

            return@let cipCustomerIdentityService.updatePhoneAndEmail(
                String.format(HEADER_AUTHORIZATION_FORMAT, accessToken),
                email,
                it
            )
                .flatMapCompletable { response -> updatePhoneOrEmailResult(update, response) }
        }
            ?: Completable.error(IllegalArgumentException())
    }

    private fun updatePhoneOrEmailResult(update: UpdateEmailOrMobileNumberDataSealed, response: List<*>): CompletableSource {

        // Only response[0] is read. The phone result is checked first, so a failed phone update
        // throws before the email result is looked at, and the email is then not saved.
        val phoneNumberResult = (response[0] as CIPCustomerIdentityResponse).getPhoneNumberUpdate()
        if (phoneNumberResult != null) {
            if (phoneNumberResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                // On HTTP 200 the session id is stored in TopUpValidationData, which
                // verifyPhoneError also writes.
                TopUpValidationData.getInstance().sessionId = phoneNumberResult.getSessionId()
            } else {
                throw Exception((response[0] as CIPCustomerIdentityResponse).getPhoneNumberUpdate()?.getMessage())
            }
        }

        val emailPhoneResult = (response[0] as CIPCustomerIdentityResponse).getEmailUpdate()
        if (emailPhoneResult != null) {
            // Any status other than 200 fails with the server message. A 200 continues to the
            // local save below.
            if (emailPhoneResult.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw Exception(emailPhoneResult.getMessage())
            }

            if (ConfigurationService.instance == null) {
                ConfigurationService.instance = ConfigurationService()
            }
            val context = ConfigurationService.instance.contextProvider.getContext()
            // The cast holds because only the CIP variant passes the check in updatePhoneOrEmail.
            // A null email skips saveEmail.
            val email = (update as UpdateEmailOrMobileNumberDataSealed.UpdateEmailOrMobileNumberRequestCIP).getEmail()
            if (email != null) {
                AuthenticationHelper.saveEmail(context,
                    email
                )
            }
        }

        return Completable.complete()
    }

    override fun verifyPhone(verifyOTPRequest: VerifyOTPRequest): Observable<Unit> {
        val user = FRUser.getCurrentUser()
        val accessToken = user?.sessionManager?.accessToken?.value
        val cipCustomerIdentityService = CIPServiceGenerator.getCustomerIdentityService()
        // Uses the current FRUser access token, like updatePhoneOrEmail.
        val call = cipCustomerIdentityService.verifyPhone(String.format(HEADER_AUTHORIZATION_FORMAT, accessToken), verifyOTPRequest)
        return call
            .onErrorResumeNext(::verifyPhoneError)
    }

    private fun verifyPhoneError(throwable: Throwable): Observable<Unit> {
        // For retryable HTTP errors, the error body is parsed as VerifyOTPResponse so that its
        // session id can be kept for the next attempt. The caller sees only the message
        // "RETRY_REQUEST".
        if (throwable is HttpException && HttpErrorUtils.isRetryRequest(throwable)) {
            val gson = Gson()
            // errorBody().string() consumes the body, so it is read once here and then parsed.
            val json = throwable.response()?.errorBody()?.string()
            val response: VerifyOTPResponse? = gson.fromJson(json, VerifyOTPResponse::class.java)
            TopUpValidationData.getInstance().sessionId = response?.getSessionId()
            return Observable.error(Exception("RETRY_REQUEST"))
        }

        // Other failures, including those that are not HTTP errors, become "GENERAL_ERROR", and
        // the original cause is not attached.
        return Observable.error(Exception("GENERAL_ERROR"))
    }

    /**
     * Single %s placeholder filled with a token, for example "Bearer abc".
     */
    const val HEADER_AUTHORIZATION_FORMAT = "Bearer %s"

}
