/*
 * Maps payment-method type strings to drawable resource IDs for card icons. Both methods use
 * exact, case-sensitive string matches and return -1 when nothing matches.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import com.bp.mobile.bpme.commonlibrary.Drawables;

public class CardIconMapper {

    public static int getCardIconRes(String cardType) {

        // -1 is the "no icon" result returned for any unlisted type, so callers must check for it
        // before using the value as a resource.
        int res = -1;

        // A null cardType throws NullPointerException here, because a switch on a String
        // dereferences it.
        switch (cardType) {
            case "maestro" :
                res = Drawables.ic_card_maestro;
                break;
            case "Credit_Discover" :
                res = Drawables.ic_card_discover;
                break;
            case "Credit_Master" :
                res = Drawables.ic_card_mastercard;
                break;
            case "Credit_AMEX" :
                res = Drawables.ic_card_amex;
                break;
            case "Credit_Visa" :
                res = Drawables.ic_card_visa;
                break;
            case "Credit_PayPalDiscover" :
                res = Drawables.ic_card_paypal;
                break;
            case "Fuel_BPPlus" :
                res = Drawables.ic_fuel_card;
                break;
            case "IDEAL_IDEAL" :
                res = Drawables.ic_ideal;
                break;
            case "Credit_BPVisa":
                res = Drawables.ic_card_bp_visa;
                break;
            case "Credit_BPGasoline":
                res = Drawables.ic_card_bp_gasoline;
                break;
        }

        return res;
    }

    /**
     * Only the one exact network-type string maps to the PayPal icon. Every other value gives -1,
     * and null throws NullPointerException.
     */
    public static int getPayPalDiscoverIconRes(String networkType) {
        switch (networkType) {
            case "paydiant:payment-account-management.networktype#PayPalDiscover":
                return Drawables.ic_card_paypal;
        }
        return -1;
    }

}
