/*
 * Marker interface for the communication screen, adding nothing to CommunicationConsentView.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent

interface CommunicationView : CommunicationConsentView {}
