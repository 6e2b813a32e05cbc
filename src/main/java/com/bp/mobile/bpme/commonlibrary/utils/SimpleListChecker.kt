/*
 * Concrete subclass of ListChecker that adds nothing to its checks.
 */
package com.bp.mobile.bpme.commonlibrary.utils

class SimpleListChecker : ListChecker()
