/*
 * Gives the set-password presenter a concrete class with no changes.
 */
package com.bp.mobile.bpme.onboardinglibrary.setpassword

internal class SetPasswordPresenterImpl(view: SetPasswordView) : BaseSetPasswordPresenter(view)
