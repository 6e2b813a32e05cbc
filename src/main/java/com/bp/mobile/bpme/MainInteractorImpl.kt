/*
 * Implements MainInteractor as an empty class with no state or behaviour.
 */
package com.bp.mobile.bpme

class MainInteractorImpl : MainInteractor {
}
