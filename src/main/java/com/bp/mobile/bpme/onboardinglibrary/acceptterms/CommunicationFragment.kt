/*
 * Builds the accept-terms screen's presenter, a TermsPresenterImpl wired to the hosting activity,
 * a ConsentInteractorBase, this fragment as view, the shared scheduler provider and a phone
 * verification checker.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms

import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.PhoneVerificationChecker

class CommunicationFragment : AcceptTermsFragment<TermsPresenter>() {

    override fun createPresenter(): TermsPresenter {
        // requireActivity throws if the fragment is not attached, so this must only run while
        // attached.
        return TermsPresenterImpl(requireActivity(), ConsentInteractorBase(), this,
                SchedulerProviderImpl.getInstance(), PhoneVerificationChecker())
    }
}
