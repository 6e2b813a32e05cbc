/*
 * Confirm-station view type, adding nothing to PayForFuelNavigator.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation

interface ConfirmStationView : PayForFuelNavigator
