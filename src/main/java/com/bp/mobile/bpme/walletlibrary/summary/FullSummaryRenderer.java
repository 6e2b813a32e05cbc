/*
 * Builds the full transaction summary as a vertical stack of labelled two-line rows read from a
 * FuelReceipt, ending with an optional one-line footer. createScreen returns null unless the error
 * view's generation label is TRANSACTION_SUMMARY and the summary object yields a receipt. Core
 * rows such as location, date, prices, totals and the payment card are always added; most other
 * rows appear only when their value is non-empty, and some also depend on the car wash feature
 * flag or on a "BP Plus" network name. The on-screen order is exactly the order of the addView
 * calls.
 */
package com.bp.mobile.bpme.walletlibrary.summary;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView;
import com.bp.mobile.bpme.commonlibrary.model.PrioritizedView;
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.state.SummaryType;
import com.bp.mobile.bpme.commonlibrary.utils.CardIconMapper;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.model.FuelReceipt;

/**
 * Prepares and returns a View for the full Transaction Summary screen
 */
public class FullSummaryRenderer extends BaseSummaryRenderer {
    @Override
    public PrioritizedView createScreen(PausableErrorView errorView, Object summaryObject, Fragment fragment) {
        // equals is called on the returned label, so that label must not be null; any label other
        // than TRANSACTION_SUMMARY falls through to the final return of null.
        if (errorView.getGenerationLabel().equals(SummaryType.TRANSACTION_SUMMARY)) {
            FuelReceipt dataObject = FuelReceipt.getOrCreate(summaryObject);
            // When getOrCreate gives no receipt, no layout is built and the caller receives null
            // rather than an empty view.
            if (dataObject == null) {
                return null;
            }

            // Rows stack top to bottom in the order they are added below, so moving an addView
            // call moves the row on screen.
            LinearLayout vContent = new LinearLayout(fragment.getContext());
            vContent.setOrientation(LinearLayout.VERTICAL);

            // One inflater built from the fragment's context is reused for every row.
            LayoutInflater inflater = LayoutInflater.from(fragment.getContext());

            // The first five rows are unconditional: their values are passed as returned and none
            // of them carries an icon.
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_location_row),
                    dataObject.getStoreLocation(),
                    null));
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_date_of_payment_row),
                    dataObject.getTransactionDate(),
                    null));
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_time_of_payment_row),
                    dataObject.getTransactionTime(),
                    null));
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_pump_number_row),
                    dataObject.getPumpNumber(),
                    null));
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_fuel_type_row),
                    dataObject.getFuelGradeDescription(),
                    null));
            // With car wash enabled, each wash row appears only for a non-empty value; isEmpty is
            // called directly on each getter's result, so those getters must not return null here.
            if (FeatureFlags.getInstance().isCarWashEnabled()) {
                // The wash type text is converted to title case before display; the code and
                // expiry values are shown as returned.
                if (!dataObject.getWashSiteDescription().isEmpty()) {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.pay_at_pump_carwash_type_label),
                            StringUtils.toTitleCase(dataObject.getWashSiteDescription()),
                            null));}
                if (!dataObject.getWashCode().isEmpty()) {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.pay_at_pump_carwash_code_label),
                            dataObject.getWashCode(),
                            null));}
                if (!dataObject.getWashCodeExpirationDate().isEmpty()) {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.pay_at_pump_carwash_expiry_label),
                            dataObject.getWashCodeExpirationDate(),
                            null));}
            }
            // Price per litre, litres and fuel sale rows always follow the optional wash rows,
            // whatever the flag says.
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_price_per_litre_row),
                    dataObject.getUnitPrice(),
                    null));
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_litres_fueled_row),
                    dataObject.getFuelUnitsText(),
                    null));
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_fuel_sale_row),
                    dataObject.getFuelAmount(),
                    null));
            // The wash cost row sits between the fuel sale and subtotal rows and needs both the
            // flag and a non-empty amount.
            if (FeatureFlags.getInstance().isCarWashEnabled() && !(dataObject.getCarWashAmount().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.pay_at_pump_carwash_cost_label),
                        dataObject.getCarWashAmount(),
                        null));}
            vContent.addView(createTwoLineRow(inflater,
                    fragment.getString(StringResources.transaction_summary_subtotal_row),
                    dataObject.getSubTotal(),
                    null));
            // The network type name is compared exactly and case-sensitively with "BP Plus" to
            // choose the fuel-card wording for the total's label; the same comparison drives the
            // card row and the vehicle rows further down.
            vContent.addView(createTwoLineRow(inflater,
                    dataObject.getNetworkTypeName().contentEquals("BP Plus") ?
                            fragment.getString(
                                    StringResources.transaction_summary_final_amount_charged_fuel_card_row) :
                            fragment.getString(StringResources.transaction_summary_final_amount_charged_row),
                    dataObject.getTotalAmount(),
                    null));

            // For BP Plus the card row shows the masked fleet card number, with the icon looked up
            // from the payment type.
            if (dataObject.getNetworkTypeName().contentEquals("BP Plus")) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.transaction_summary_bpplus_card_row),
                        dataObject.getFleetMaskCardNumber(),
                        CardIconMapper.getCardIconRes(dataObject.getPaymentType())));
            } else {
                // Other networks are split by a case-insensitive match on the network type URI:
                // the matching network gets the PayPal title and its own icon, and every other
                // network shows the processed metadata under the payment card title.
                if (dataObject.getNetworkTypeUri()
                        .equalsIgnoreCase("paydiant:payment-account-management.networktype#PayPalDiscover")) {
                    // The resource string is used as a format pattern with the processed metadata
                    // as its argument, and the formatted text becomes the row body rather than its
                    // title.
                    final String labelText =
                            String.format(fragment.getString(StringResources.transaction_summary_paypal_discover_card_row),
                            dataObject.getProcessedMetaData());
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.transaction_summary_paypal_card_row),
                            labelText,
                            CardIconMapper.getPayPalDiscoverIconRes(dataObject.getPaymentType())));
                } else {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.transaction_summary_payment_card_row),
                            dataObject.getProcessedMetaData(),
                            CardIconMapper.getCardIconRes(dataObject.getPaymentType())));
                }
            }
            // From here each row is optional and added only when its value is non-empty; again
            // every getter is dereferenced, so a null value would throw instead of skipping the
            // row.
            if (!(dataObject.getPayerEmail().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.transaction_summary_payer_email_row),
                        dataObject.getPayerEmail(),
                        null));
            }

            // POS transaction number, auth code, reference number, response code, STAN and site id
            // follow in that fixed order, each shown only if present.
            if (!(dataObject.getPosTransactionNumber().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.payatpump_tran_text),
                        dataObject.getPosTransactionNumber(),
                        null));
            }

            if (!(dataObject.getAuthCode().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.payatpump_auth_text),
                        dataObject.getAuthCode(),
                        null));
            }

            if (!(dataObject.getRefNumber().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.payatpump_ref_text),
                        dataObject.getRefNumber(),
                        null));
            }

            if (!(dataObject.getResponseCode().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.payatpump_resp_code_text),
                        dataObject.getResponseCode(),
                        null));
            }

            if (!(dataObject.getStan().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.payatpump_stan_text),
                        dataObject.getStan(),
                        null));
            }

            if (!(dataObject.getStoreCode().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.payatpump_site_id_text),
                        dataObject.getStoreCode(),
                        null));
            }

            // Vehicle code, mileage, registration and additional info rows are considered only for
            // BP Plus, and each still needs a non-empty value.
            if (dataObject.getNetworkTypeName().contentEquals("BP Plus")) {
                if (!(dataObject.getVehicleCode().isEmpty())) {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.transaction_summary_vehicle_code_row),
                            dataObject.getVehicleCode(),
                            null));
                }
                if (!(dataObject.getOdometer().isEmpty())) {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.transaction_summary_vehicle_mileage_row),
                            dataObject.getOdometer(),
                            null));
                }
                if (!(dataObject.getVehicleRegistration().isEmpty())) {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.transaction_summary_vehicle_registration_row),
                            dataObject.getVehicleRegistration(),
                            null));
                }
                // The additional info row displays the payment key.
                if (!(dataObject.getPaymentKey().isEmpty())) {
                    vContent.addView(createTwoLineRow(inflater,
                            fragment.getString(StringResources.transaction_summary_additional_info_row),
                            dataObject.getPaymentKey(),
                            null));
                }
            }
            // The transaction id row gets an icon only when a payer email is present; that icon is
            // looked up from the network type name, unlike the card rows, which use the payment
            // type.
            if (!(dataObject.getExternalTransactionId().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.transaction_summary_transaction_id_row),
                        dataObject.getExternalTransactionId(),
                        (dataObject.getPayerEmail().isEmpty()) ? null : CardIconMapper.getCardIconRes(dataObject.getNetworkTypeName())));
            }
            // The masked last card digits are shown under the mobile reference label.
            if (!(dataObject.getMaskedCardLastDigits().isEmpty())) {
                vContent.addView(createTwoLineRow(inflater,
                        fragment.getString(StringResources.payatpump_mobile_reference_id),
                        dataObject.getMaskedCardLastDigits(),
                        null));}
            // Footer lines use the one-line layout, so they have no title, and being added last
            // they close the list.
            if (!(dataObject.getReceiptFooterLines().isEmpty())) {
                vContent.addView(createOneLineRow(inflater,
                        dataObject.getReceiptFooterLines(),
                        null));
            }

            // Wrapped with the inherited core summary priority.
            return new PrioritizedView(getPriority(), vContent);
        }

        // Reached for any generation label other than TRANSACTION_SUMMARY.
        return null;
    }
}
