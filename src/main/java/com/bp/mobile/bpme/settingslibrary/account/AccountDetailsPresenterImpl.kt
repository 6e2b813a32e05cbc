/*
 * Presenter that checks the zip code before submitting the account update, and supplies the
 * formatted phone number from the store.
 */
package com.bp.mobile.bpme.settingslibrary.account

import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

class AccountDetailsPresenterImpl(
    accountDetailsInteractor: AccountStore,
    accountDetailsView: AccountDetailsView,
    schedulerProvider: SchedulerProvider
) : AccountDetailsPresenterImpl2<AccountDetailsView>(accountDetailsInteractor, accountDetailsView, schedulerProvider), AccountDetailsPresenter {

    /**
     * A false result from the store check only shows the zip error; a true result calls the base
     * submitUpdate.
     */
    override fun updateZipCode(zipCode: String) {
        val result = store.isValidEmail(zipCode)
        if (!result) {
            (view as AccountDetailsView).showZipCodeError()
        }
        if (result){
            super.submitUpdate()
        }
    }

    override fun getDisplayedAccountNumber(): String {
        return store.getFormattedPhone()
    }
}
