/*
 * Declares an empty interface with no members, which MainInteractorImpl implements.
 */
package com.bp.mobile.bpme

interface MainInteractor {
}
