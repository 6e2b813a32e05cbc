/*
 * Contract for objects that can be handed a TutorialListener.
 */
package com.bp.mobile.bpme.commonlibrary.ui.tutorial

interface ListenerHolder {
  fun setTutorialListener(listener: TutorialListener)
}
