/*
 * Shows receipt text in a scrollable screen. newInstance stores the text in the fragment
 * arguments, and onViewCreated reads it back, reformats it with formatReceiptText and puts it in
 * the TextView. onResume sets up the shared toolbar again each time the screen becomes active. The
 * presenter comes from createPresenter as a ReceiptPresenterImpl.
 */
package com.bp.mobile.bpme.walletlibrary.receipt.view

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.walletlibrary.DrawableRes
import com.bp.mobile.bpme.walletlibrary.LayoutRes
import com.bp.mobile.bpme.walletlibrary.StringResources
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds

class ReceiptFragment: BaseFragment<ReceiptPresenter>(), ReceiptView {

    companion object {
        /**
         * newInstance and onViewCreated must use the same key, or the text is lost.
         */
        private var receiptTextArgKey = "RECEIPT_TEXT_ARG"
        @JvmStatic
        fun newInstance(receiptText: String): ReceiptFragment {
            val args = Bundle()
            args.putString(receiptTextArgKey, receiptText)
            val fragment = ReceiptFragment()
            fragment.arguments = args
            return fragment
        }

    }

    private fun setupToolbar() {
        // The toolbar is hidden first and then set to this screen's title, back arrow and gradient
        // background.
        MainAPI.getInstance().sessionListener.hideToolbar()
        MainAPI.getInstance().sessionListener.setToolbar(getString(StringResources.receipt_text_title), DrawableRes.ic_arrow_back_white_24dp, DrawableRes.gradient_background)
    }

    // Strips list brackets and puts each comma-separated entry on its own line
    fun formatReceiptText(text : String) : String {
        // For example, "[a, b]" becomes "a" and " b" on separate lines, with the leading space
        // kept. Commas inside an entry also become line breaks.
        return text.replace("[","").replace("]","").replace(",", "\n");
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater.inflate(LayoutRes.view_receipt_fragment, container, false);
    }
    override fun onResume() {
        super.onResume()
        // Runs in onResume rather than once, so the toolbar is restored whenever the user comes
        // back to this fragment.
        setupToolbar()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val receiptTextView = view.findViewById(WalletResourceIds.text_body_receipt) as TextView
        // If the arguments or the text are missing, the view shows empty text instead of failing.
        val receiptText = arguments?.getString(receiptTextArgKey) ?: ""
        receiptTextView.text = formatReceiptText(receiptText)
        // Lets the TextView scroll its own content when the receipt is longer than the view.
        receiptTextView.movementMethod = ScrollingMovementMethod()
    }

    override fun createPresenter(): ReceiptPresenter {
        return ReceiptPresenterImpl()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
