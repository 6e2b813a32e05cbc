/*
 * Callback carrying a single tutorial action, with no data.
 */
package com.bp.mobile.bpme.commonlibrary.ui.tutorial

interface TutorialListener {
  fun onTutorialAction()
}
