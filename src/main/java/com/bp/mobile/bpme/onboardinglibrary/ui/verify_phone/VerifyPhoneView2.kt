/*
 * Adds no members, so VerifyPhonePresenter2 gets its own view type.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

interface VerifyPhoneView2 : VerifyPhoneView
