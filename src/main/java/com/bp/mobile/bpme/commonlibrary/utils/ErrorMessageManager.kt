/*
 * Tracks the error messages currently shown and applies dismissal rules after each show or hide.
 * Both calls update the active set and then walk every registered rule. A DialogPair rule
 * dismisses the message of its second type while a message of its first type is active. The one
 * rule registered in init makes a transaction error close the internet connection message.
 */
package com.bp.mobile.bpme.commonlibrary.utils

object ErrorMessageManager {
    private val handlers = arrayListOf<BaseState>()
    /**
     * Because this is a hash set, adding the same message object twice keeps a single entry, and
     * when several messages share a type, the one findMessage returns is not defined.
     */
    private val activeMessages = hashSetOf<ErrorMessage>()

    private fun addHandler(handler: BaseState) {
        handlers.add(handler)
    }

    @Synchronized
    fun showErrorMessage(errorMessageType: ErrorMessage) {
        activeMessages.add(errorMessageType)
        notifyHandlers()
    }

    private fun notifyHandlers() {
        // Rules run on every change, so showing an internet error while a transaction error is
        // still active dismisses it straight away.
        handlers.forEach { handler ->
            when (handler) {
                is DialogPair -> {
                    if (isActive(handler.dialogShown)) {
                        val messageToDismiss = findMessage(handler.dialogToDismiss)
                        messageToDismiss?.dismiss()
                    }
                }
            }
        }
    }

    private fun isActive(type: ErrorType) = findMessage(type) != null

    @Synchronized
    fun hideErrorMessage(errorMessageType: ErrorMessage) {
        activeMessages.remove(errorMessageType)
        notifyHandlers()
    }

    private fun findMessage(type: ErrorType): ErrorMessage? =
        activeMessages.firstOrNull { it.type == type }

    init {
        addHandler(
            DialogPair(
                dialogShown = ErrorType.TRANSACTION_ERROR,
                dialogToDismiss = ErrorType.INTERNET_CONNECTION_ERROR
            )
        )
    }
}
