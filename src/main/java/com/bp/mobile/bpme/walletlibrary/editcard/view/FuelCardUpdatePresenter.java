/*
 * Coordinates the fuel card edit screen between its view and a rules object. Each text change goes
 * through a completeness check and then a validity check, which pick the error state and enable or
 * disable save. The rules' changed flag picks the visible field and the title. On save, the rules
 * build the request, it is sent on the io scheduler, and the response becomes a success dialog or
 * a failure dialog. Subscriptions go into the base presenter's disposables.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.view;

import android.content.Context;

import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.CardDetailsState;
import com.bp.mobile.bpme.payment.ErrorResponse;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.UpdateFuelCardResponse;
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.ErrorCodeLookup;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.state2.FeatureToggle;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletResourceArrays;
import io.reactivex.functions.Consumer;

public class FuelCardUpdatePresenter extends BasePresenter<EditCardDetailsView> implements CardFieldView {
    private static final String TAG = "e";

    private Context context;
    private EditCardDetailsView view;
    private FuelCardUpdateRules rules;
    private SchedulerProvider schedulerProvider;

    FuelCardUpdatePresenter(Context context, EditCardDetailsView view, FuelCardUpdateRules rule,
                            SchedulerProvider schedulerProvider) {
        this.context = context;
        this.view = view;
        this.rules = rule;
        this.schedulerProvider = schedulerProvider;
    }

    // Checks to see if TPIN is valid.
    @Override
    public void showMessage(String s) {
        // Until the TPIN is complete, any error is cleared and save stays off; once it is
        // complete, the validity result picks the error state and also enables or disables save.
        if (rules.isTpinComplete(s)) {
            boolean isTpinValid = rules.isTpinValid(s);
            if (!isTpinValid) {
                view.showCardRemoved();
            } else {
                view.showLinkError();
            }
            view.setSaveEnabled(isTpinValid);
        } else {
            view.showLinkError();
            view.setSaveEnabled(false);
        }
    }

    // Called when the success dialog is acknowledged.
    @Override
    public void showEmptyState() {
        // The toggle is switched on before the view pops the back stack in showCardSaved.
        FeatureToggle.getInstance().setEnabled(true);
        view.showCardSaved();
    }

    // Checks to see if the expiry date is valid.
    @Override
    public void showNickname(String expiryDate) {
        // With 12/2 (four characters) no error shows and save stays off; with 12/25 the validity
        // check decides both the error and save.
        if (rules.isExpiryDateComplete(expiryDate)) {
            boolean expiryDateValid = rules.isExpiryDateValid(expiryDate);
            if (!expiryDateValid) {
                view.showLoadingIndicator();
            } else {
                view.showRetry();
            }
            view.setSaveEnabled(expiryDateValid);
        } else {
            view.showRetry();
            view.setSaveEnabled(false);
        }
    }

    @Override
    public void setEditable(boolean isChanged) {
        rules.setChanged(isChanged);
    }

    // Shows either the expiry date or the TPIN field.
    @Override
    public void hideKeyboard() {
        // true shows the expiry date field and false shows the TPIN field, matching the titles
        // chosen in showDefaultError.
        if (rules.hasChanges()) {
            view.showUnlinkPrompt();
        } else {
            view.showNicknameError();
        }
    }

    // Sets the screen title for the field being edited.
    @Override
    public void showDefaultError() {
        if (rules.hasChanges()) {
            view.hideLoadingIndicator();
        } else {
            view.showUnlinkError();
        }
    }

    // Confirms details
    @Override
    public void showFieldState(TpinCreditCard fuelCard) {
        view.hideProgress();

        // subscribeOn runs the gateway call on the io scheduler, and observeOn delivers both
        // callbacks on the main thread, so the view methods below run there.
        CardDetailsState request = rules.buildUpdateRequest(fuelCard);
        getDisposables().add(rules.submitUpdate(fuelCard.getPaymentAccountId(), request)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) {
                        // A response of any other type matches neither branch and makes no view
                        // call.
                        if (apiResponse instanceof PaymentResult.FuelCardUpdated) {
                            handleUpdateResponse(((PaymentResult.FuelCardUpdated) apiResponse).getResponse());
                        } else if (apiResponse instanceof PaymentError.HttpError) {
                            handleHttpError((PaymentError.HttpError) apiResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any stream error ends in the generic failure dialog.
                        Logger.debug(TAG, throwable.getMessage());
                        view.hideLoading();
                        showUpdateError(null);
                    }
                }));
    }

    private void handleHttpError(PaymentError.HttpError error) {
        view.hideLoading();
        if (error.getErrorResponse() != null) {
            ErrorResponse errorResponse = error.getErrorResponse();
            // Only the last error's code is looked up; with errors [A, B], B is used. An empty
            // list gives the generic failure text.
            int size = errorResponse.getErrors().size();
            if (size > 0) {
                showUpdateError(errorResponse.getErrors().get(size - 1).getCode());
            } else {
                showUpdateError(null);
            }
        } else {
            showUpdateError(null);
        }
    }


    private void handleUpdateResponse(UpdateFuelCardResponse response) {
        view.hideLoading();
        // A response whose success code is not valid shows the generic failure text rather than a
        // code-based message.
        if (response.isSuccessCodeValid()) {
            view.showCardDetails(context.getResources().
                            getString(StringResources.edit_fuel_card_update_success_title),
                    context.getResources().getString(StringResources.edit_fuel_card_update_success_message));
        } else {
            view.showCardTitle(context.getResources().
                    getString(StringResources.edit_fuel_card_update_failed_title), context.getResources().
                    getString(StringResources.edit_fuel_card_update_ols_down_message));
        }
    }

    private void showUpdateError(String errorCode) {
        Logger.debug(TAG, "updateFuelCardErrorCode: " + errorCode);
        String description;
        String title;

        // A null or empty code goes straight to the generic failure text without a lookup.
        if (errorCode == null || errorCode.equals("")) {
            title = context.getResources().getString(StringResources.edit_fuel_card_update_failed_title);
            description = context.getResources().getString(StringResources.edit_fuel_card_update_ols_down_message);
            view.showCardTitle(title, description);

        } else {
            // ErrorCodeLookup maps the code using the paired code and description arrays; a null
            // result falls back to the generic failure text.
            String descriptionFromCode = ErrorCodeLookup.lookup(context.getResources().getStringArray(WalletResourceArrays.fuel_card_error_codes),
                    context.getResources().getStringArray(WalletResourceArrays.fuel_card_error_description),
                    errorCode);
            if (descriptionFromCode != null) {
                title = context.getResources().getString(StringResources.edit_fuel_card_update_failed_title);
                description = descriptionFromCode;
                view.showCardTitle(title, description);
            } else {
                title = context.getResources().getString(StringResources.edit_fuel_card_update_failed_title);
                description = context.getResources().getString(StringResources.edit_fuel_card_update_ols_down_message);
                view.showCardTitle(title, description);
            }
        }
    }
}
