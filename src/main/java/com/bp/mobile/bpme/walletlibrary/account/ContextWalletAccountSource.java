/*
 * Implements WalletAccountSource by reading app-wide singletons: the session's current account and
 * profile consent, the Neolane subject id, the wallet card manager's account stream, the toast
 * registry and the car wash repository. The stored Context is passed to each lookup that takes
 * one.
 */
package com.bp.mobile.bpme.walletlibrary.account;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.ToastMessage;
import com.bp.mobile.bpme.commonlibrary.model.ToastRegistry;
import com.bp.mobile.bpme.commonlibrary.utils.neolane.NeolaneRegistrar;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.carwash.CarWashRepository;

import io.reactivex.Single;

import java.util.List;

public class ContextWalletAccountSource implements WalletAccountSource {

    private Context context;

    /**
     * Package-private, so instances are created only from within this package.
     */
    ContextWalletAccountSource(Context context) {
        this.context = context;
    }

    @Override
    public PaymentCard getSelectedCard() {
        return SessionManager.getInstance().getUserAccount().getCurrentAccount(context);
    }

    @Override
    public boolean isLoggedIn() {
        return SessionManager.getInstance().getProfileConsent().isGranted();
    }

    @Override
    public String getSalesforceUserId() {
        return NeolaneRegistrar.INSTANCE.getSubjectId(context);
    }

    @Override
    public Single<ApiResponse> observeEvents() {
        return WalletCardManager.getInstance().observeAccount(context);
    }

    @Override
    public boolean shouldShowSnackbar() {
        ToastMessage toast = ToastRegistry.INSTANCE.getAccountsLDToast();
        boolean toastAvailable = toast != null && !toast.getDismissed();
        return !ToastRegistry.INSTANCE.getSystemSnackbarDisplayed() && toastAvailable;
    }

    @Override
    public void saveCarWashes(List<CarWashVoucher> list) {
        CarWashRepository.INSTANCE.setCarWashes(list);
    }
}
