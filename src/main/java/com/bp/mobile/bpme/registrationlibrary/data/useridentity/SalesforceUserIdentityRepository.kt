/*
 * Implements UserIdentityRepository against a remote identity service through Retrofit, returning
 * RxJava types. Each method first gets the shared ApiHost through identityApiHost(). It then
 * creates the Retrofit service it needs, if that service is not already cached on the host, and
 * reuses it afterwards. Token-based calls send the access token as a "Bearer" authorization
 * header. Profile and consent responses are mapped into the library's internal model classes.
 * Consent calls add a 60-second timeout and one retry, while phone calls reject unsupported or
 * incomplete input with IllegalArgumentException before any request is made.
 */
package com.bp.mobile.bpme.registrationlibrary.data.useridentity

import com.bp.mobile.bpme.commonlibrary.api.model.AddUserConsentRequest
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeCreateOrUpdateUserConsents
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserConsents
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserInfo
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserInfoUpdateRequest
import com.bp.mobile.bpme.commonlibrary.api.model.IDPUserProfileUpdateRequest
import com.bp.mobile.bpme.commonlibrary.api.model.ResponseGetUserConsents
import com.bp.mobile.bpme.commonlibrary.api.model.UpdatePhoneNumberBody
import com.bp.mobile.bpme.commonlibrary.api.model.UpdatePhoneNumberBodyDetails
import com.bp.mobile.bpme.commonlibrary.api.model.UpdateUserConsentRequest
import com.bp.mobile.bpme.commonlibrary.api.model.VerifyOTPRequest
import com.bp.mobile.bpme.registrationlibrary.registerservice.registerrequest.VerifyPhoneNumberBody
import com.bp.mobile.bpme.registrationlibrary.registerservice.registerrequest.VerifyPhoneNumberBodyDetails

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import kotlin.Unit

object SalesforceUserIdentityRepository : UserIdentityRepository {

    // Lazily creates the shared identity API host.
    private fun identityApiHost(): ApiHost {
        // The first call stores the host in ApiHost.instance and later calls reuse it, so any
        // service cached on it stays cached for the rest of the process.
        if (ApiHost.instance == null) {
            ApiHost.instance = ApiHost("https://id.example/")
        }
        return ApiHost.instance!!
    }

    override fun getUserInfo(accessToken: String): Single<BPmeUserInfo> {
        val apiHost = identityApiHost()
        // userInfoService is created once and cached on the host, so later getUserInfo calls skip
        // Retrofit service creation.
        if (apiHost.userInfoService == null) {
            apiHost.userInfoService = apiHost.retrofit.create(UserInfoService::class.java)
        }
        // The header is built as "Bearer " plus the token, so a token "abc" is sent as "Bearer
        // abc".
        return apiHost.userInfoService!!.read(String.format("Bearer %s", accessToken))
            .map { identityProviderResponse ->
                identityProviderResponse.convertIdentityProviderResponseToInternalClass()
            }
    }

    override fun getUserProfile(payerId: String?, accessToken: String): Single<BPmeUserInfo> {
        val apiHost = identityApiHost()
        if (apiHost.userProfileService == null) {
            apiHost.userProfileService = apiHost.retrofit.create(UserProfileService::class.java)
        }
        // payerId is nullable and is passed to the service unchanged, and the same cached
        // userProfileService is shared with updateUserInfo.
        return apiHost.userProfileService!!.read(payerId, String.format("Bearer %s", accessToken))
            .map { identityProviderResponse -> identityProviderResponse.convertIdentityProviderResponseToInternalClass() }
    }

    override fun updateUserInfo(payerId: String?, accessToken: String, userInfoRequest: BPmeUserInfoUpdateRequest): Completable {
        // Only non-null fields are copied, so a field left null in the incoming request never has
        // its setter called. Several fields are renamed along the way: unVerifiedEmail becomes the
        // marketing email, addressAdditionalDetails becomes the address line, and
        // countryOfAppPrefix becomes the country of app.
        val userProfileRequest: IDPUserProfileUpdateRequest = IDPUserProfileUpdateRequest()
        userInfoRequest.isMobileWalletActivated?.let { userProfileRequest.setMobileWallet(it) }
        userInfoRequest.firstName?.let { userProfileRequest.setFirstName(it) }
        userInfoRequest.lastName?.let { userProfileRequest.setLastName(it) }
        userInfoRequest.email?.let { userProfileRequest.setEmail(it) }
        userInfoRequest.title?.let { userProfileRequest.setTitle(it) }
        userInfoRequest.dateOfBirth?.let { userProfileRequest.setBirthdate(it) }
        userInfoRequest.mobileNumber?.let { userProfileRequest.setPhone(it) }
        userInfoRequest.streetName?.let { userProfileRequest.setStreet(it) }
        userInfoRequest.postalCode?.let { userProfileRequest.setPostalCode(it) }
        userInfoRequest.city?.let { userProfileRequest.setCity(it) }
        userInfoRequest.addressAdditionalDetails?.let { userProfileRequest.setAddressLine(it) }
        userInfoRequest.loyaltyCardNumber?.let { userProfileRequest.setLoyaltyCard(it) }
        userInfoRequest.unVerifiedEmail?.let { userProfileRequest.setMarketingEmail(it) }
        userInfoRequest.countryOfAppPrefix?.let { userProfileRequest.setCountryOfApp(it) }
        val apiHost = identityApiHost()
        if (apiHost.userProfileService == null) {
            apiHost.userProfileService = apiHost.retrofit.create(UserProfileService::class.java)
        }
        // The Completable returned here carries no response body, so callers only learn whether
        // the update succeeded or failed.
        return apiHost.userProfileService!!.update(payerId, String.format("Bearer %s", accessToken), userProfileRequest)
    }

    override fun getUserConsents(accessToken: String, payerId: String): Single<BPmeUserConsents> {
        val apiHost = identityApiHost()
        // The consent service is cached once and shared by all four consent methods.
        if (apiHost.consentService == null) {
            apiHost.consentService = apiHost.retrofit.create(ConsentService::class.java)
        }
        return apiHost.consentService!!.read(String.format("Bearer %s", accessToken), payerId)
            .map { responseGetUserConsents: ResponseGetUserConsents ->
                responseGetUserConsents.convertConsentsProviderResponseToInternalClass()
            }
    }

    override fun createUserConsents(accessToken: String, addUserConsentRequest: AddUserConsentRequest): Completable {
        val apiHost = identityApiHost()
        if (apiHost.consentService == null) {
            apiHost.consentService = apiHost.retrofit.create(ConsentService::class.java)
        }
        // retry(1) resubscribes once after any error, including the 60-second timeout. A failing
        // call can therefore take two attempts and about 120 seconds before the error reaches the
        // caller.
        return apiHost.consentService!!.write(String.format("Bearer %s", accessToken), addUserConsentRequest)
            .timeout(60L, TimeUnit.SECONDS)
            .retry(1L)
    }

    override fun createUserConsentsSingle(accessToken: String, addUserConsentRequest: AddUserConsentRequest): Single<BPmeCreateOrUpdateUserConsents> {
        val apiHost = identityApiHost()
        if (apiHost.consentService == null) {
            apiHost.consentService = apiHost.retrofit.create(ConsentService::class.java)
        }
        // The timeout and retry apply only to the network call; the map step comes after them, so
        // a failure while converting the response is not retried.
        return apiHost.consentService!!.create(String.format("Bearer %s", accessToken), addUserConsentRequest)
            .timeout(60L, TimeUnit.SECONDS)
            .retry(1L)
            .map { responseCreateUserConsents: ResponseGetUserConsents ->
                responseCreateUserConsents.convertCreateOrUpdateUserConsentsProviderResponseToInternalClass()
            }
    }

    override fun updateUserConsents(accessToken: String, updateUserConsentRequest: UpdateUserConsentRequest): Completable {
        val apiHost = identityApiHost()
        if (apiHost.consentService == null) {
            apiHost.consentService = apiHost.retrofit.create(ConsentService::class.java)
        }
        // This uses the same one-retry policy as the create calls, so a failed update is sent a
        // second time.
        return apiHost.consentService!!.update(String.format("Bearer %s", accessToken), updateUserConsentRequest)
            .timeout(60L, TimeUnit.SECONDS)
            .retry(1L)
    }

    override fun updatePhoneOrEmail(data: UpdateEmailOrMobileNumberDataSealed): Completable {
        // Only the Salesforce mobile-number variant is handled. Any other variant returns an error
        // Completable at once, without creating the phone service or making a request.
        return when (data) {
            is UpdateEmailOrMobileNumberDataSealed.UpdateMobileNumberRequestSalesforce -> {
                val details = UpdatePhoneNumberBodyDetails(
                    otpLabel = data.method,
                    phoneNumberCountryCookie = data.countryCode,
                    phoneNumber = PhoneNumberFormatter.format(data.number)
                )
                val updateBody = UpdatePhoneNumberBody(details)
                val apiHost = identityApiHost()
                if (apiHost.phoneService == null) {
                    apiHost.phoneService = apiHost.retrofit.create(PhoneService::class.java)
                }
                // fromObservable ignores any emitted items and completes when the observable
                // completes, and an error from the observable is passed through as the
                // Completable's error.
                Completable.fromObservable(apiHost.phoneService!!.updatePhoneNumber(updateBody))
            }
            else -> return Completable.error(java.lang.IllegalArgumentException())
        }
    }

    override fun verifyPhone(body: VerifyOTPRequest): Observable<Unit> {
        // A null onetimePassword skips the request and returns Observable.error. Otherwise the
        // code is always sent with the SMS verification label, whatever method was used for the
        // update.
        return body.onetimePassword?.let {
            val details = VerifyPhoneNumberBodyDetails(
                otpLabel = VerificationMethod.SMS.value,
                verificationCode = it
            )
            val updateBody = VerifyPhoneNumberBody(details)
            val apiHost = identityApiHost()
            if (apiHost.phoneService == null) {
                apiHost.phoneService = apiHost.retrofit.create(PhoneService::class.java)
            }
            apiHost.phoneService!!.verifyPhoneNumber(updateBody)
        } ?: run {
            Observable.error(IllegalArgumentException())
        }
    }
}
