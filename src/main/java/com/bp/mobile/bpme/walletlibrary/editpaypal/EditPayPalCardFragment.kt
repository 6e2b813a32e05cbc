/*
 * Shows one PayPal account from the wallet, chosen by a list index passed in the fragment
 * arguments, with buttons to set it as primary or unlink it. onCreate reads the index and builds
 * EditPayPalCardPresenterImpl, onViewCreated wires both buttons to onClick, and onResume sets the
 * toolbar and asks the presenter for the card label. The presenter answers through showCardNumber,
 * showCardActions and showCard, and the last two pass the card on to the AccountActionListener set
 * by the host. That listener is cleared in onDetach.
 */
package com.bp.mobile.bpme.walletlibrary.editpaypal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.fragments.ConnectivityFragment
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountActionListener
import com.bp.mobile.bpme.walletlibrary.paypal.items.PayPalItemListener

class EditPayPalCardFragment: ConnectivityFragment(), PayPalCardView, View.OnClickListener {

    // region fields

    private lateinit var editPayPalCardPresenter: PayPalCardPresenter
    private var listener: AccountActionListener? = null
    /**
     * Overwritten in onCreate. It becomes -1 when the argument is absent, which the presenter
     * treats as no card.
     */
    private var cardIndex: Int = 0

    // endregion

    // region api

    companion object Factory {
        /**
         * A new instance of fragment EditPayPalCardFragment.
         */
        @JvmStatic
        fun newInstance(cardIndex: Int): EditPayPalCardFragment {
            val args =  Bundle()
            val fragment =
                EditPayPalCardFragment()
            // This key must match the one read in onCreate.
            args.putInt("card_index_position", cardIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun showCard(card: PaymentCard?) {
        // Forwards the card, which may be null, to the host's delete request.
        listener?.onAccountDeleteRequested(card, true)
    }

    override fun showCardActions(card: PaymentCard?) {
        if (isAdded) {
            // Leaves this screen before handing the card to the listener. The isAdded check keeps
            // fragmentManager from being read once the fragment is detached.
            fragmentManager!!.popBackStack()
        }
        // A null card is dropped, so the host only hears about a real account together with this
        // screen's index.
        if (null != listener && card != null) {
            listener?.onAccountTapped(card, cardIndex)
        }
    }

    fun setListener(listener: AccountActionListener?) {
        this.listener = listener
    }

    fun setLoadListener(listener: PayPalItemListener) {
    }

    override fun showCardNumber(cardNumber: String) {
        requireView().findViewById<TextView>(R.id.card_number_text_view).text =
            cardNumber
    }

    override fun onClick(v: View) {
        if (v.id == R.id.paypal_card_set_as_primary) { editPayPalCardPresenter.setPrimary(cardIndex)
        }

        if (v.id == R.id.unlink_button) { editPayPalCardPresenter.unlinkCard(cardIndex) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must have been set, as newInstance does; otherwise the !! throws.
        arguments!!.let {
            cardIndex = it.getInt("card_index_position", -1)
        }
        // The presenter is created here, before onViewCreated, onClick or onResume can reach it.
        initPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_edit_paypal_card, container, false)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle()
        // Loading on every resume refreshes the label when the user returns to this screen.
        editPayPalCardPresenter.loadCard(cardIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.paypal_card_set_as_primary).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.unlink_button).setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    // region helpers

    private fun initPresenter() {
        // context!! needs the fragment to be attached, which holds while onCreate runs.
        editPayPalCardPresenter = EditPayPalCardPresenterImpl(this, WalletCardProvider(context!!), context!!)
    }

    private fun setActionBarTitle() {
        MainAPI.getInstance().getSessionListener().setupToolbar(getString(R.string.edit_paypal_card_title), R.drawable.ic_nav_close, R.drawable.gradient_background)
    }

    // endregion
}
