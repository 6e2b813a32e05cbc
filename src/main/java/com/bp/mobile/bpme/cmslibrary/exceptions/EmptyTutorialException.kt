/*
 * Plain Exception subclass whose message argument can be left out when it is constructed.
 */
package com.bp.mobile.bpme.cmslibrary.exceptions

class EmptyTutorialException(message: String = "") : Exception(message)
