/*
 * Drives an editable card screen: the card index and fuel-card flag come from the fragment
 * arguments, one layout is inflated, and every clickable view goes to a single onClick that
 * forwards the action to presenter P. The presenter answers through the EditCardView callbacks,
 * which fill in the number, nickname and expiry, lock fields, or close the screen. The typed
 * nickname and expiry text are kept in fields, written to the saved-state bundle, and restored in
 * onViewCreated before the presenter loads the card. Because of that order, showNickname and
 * showExpiryDate prefer the restored text over the presenter's values. The host must call
 * setItemListener before continue is tapped; the listener is cleared on detach.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback
import com.bp.mobile.bpme.commonlibrary.model.CreditCard2
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard
import com.bp.mobile.bpme.commonlibrary.ui.UnsupportedCharacterFilter
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.editcard.view.EditFuelCardFragment
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountActionListener
import kotlinx.android.synthetic.main.fragment_edit_fuel_card.*
import java.util.Calendar

internal abstract class BaseEditCardFragment<P : EditCardPresenter> : BaseFragment<P>(), EditCardView, View.OnClickListener, ViewTextWatcher.AfterTextListener {

    /**
     * Position of the card being edited, read from the arguments in onCreate and passed to each
     * presenter call that loads, shows or saves a card.
     */
    private var cardIndex: Int = 0
    private var itemListener: AccountActionListener? = null
    private var isFuelCard: Boolean = false
    private var nickname: String? = null
    private var expiryText: String? = null
    /**
     * Set from presenter.loadEditableCard in onViewCreated; while it is null, a tpin click saves a
     * TpinCreditCard built from null without copying any expiry text.
     */
    private var expiryCalendar:CreditCard2? =null
    private val maxNicknameLength = 12
    /**
     * Default used when the Bundle lacks the index key; if there is no arguments Bundle at all,
     * onCreate uses 0 instead.
     */
    private val noCardIndex = -1
    private val nicknameKey = "nickname"
    private val expiryKey = "expiryEditText"

    companion object {
        private val cardIndexArgKey = "card_index_position"
        private val fuelCardArgKey = "is_fuel_card"

        /**
         * The keys written here are the ones onCreate reads back for cardIndex and isFuelCard.
         */
        @JvmStatic
        fun newInstance(cardIndex: Int, isFuelCard: Boolean): LinkCardFragment {
            val fragment = LinkCardFragment()
            val args = Bundle()
            args.putInt(cardIndexArgKey, cardIndex)
            args.putBoolean(fuelCardArgKey, isFuelCard)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tpin_edit_text -> {
                // The typed expiry text is copied into the loaded card only when a card was
                // loaded.
                if(expiryCalendar!=null) {
                    expiryCalendar!!.setExpiryDate(expiry_date_edit_text.text.toString())
                }
                presenter.saveCreditCard(TpinCreditCard(expiryCalendar)) }
            R.id.expiry_date_edit_text-> presenter.saveFuelCard(TpinCreditCard(expiryCalendar))
            R.id.fuel_card_delete_text_view -> presenter.loadCard(cardIndex)
            // The nickname save is wrapped in a function object and handed to the inherited
            // onStationSelected.
            R.id.save_button -> onStationSelected(SaveNicknameAction())
            // Throws if setItemListener was never called or the fragment has already been
            // detached.
            R.id.continue_button -> presenter.showCardItemDialog(nickname_edit_text.text.toString(), cardIndex, itemListener!!)
            R.id.fuel_card_set_as_primary -> presenter.showCard(cardIndex)
        }
    }

    private inner class SaveNicknameAction : () -> Unit {
        override fun invoke() {
            // The trim predicate drops leading and trailing characters with codes up to space,
            // control characters included, so "  Work\n" becomes "Work".
            presenter.saveNickname(nickname_edit_text.text.toString().trim { it <= ' ' }, getCardIndex())
        }
    }

    protected fun getCardIndex() = cardIndex

    protected fun getItemListener() = itemListener

    fun setItemListener(itemListener: AccountActionListener) {
        this.itemListener = itemListener
    }

    protected fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For example, arguments without the key give -1, and a null arguments Bundle gives 0.
        cardIndex = arguments?.getInt(cardIndexArgKey, noCardIndex) ?: 0
        isFuelCard = arguments?.getBoolean(fuelCardArgKey) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_edit_fuel_card, container, false)

    /**
     * After this, the listener-guarded branches in showCardUpdated, showEditableCard and
     * showCardDetails do nothing.
     */
    override fun onDetach() {
        itemListener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        hideLoading()
        hideKeyboard()
    }

    /**
     * Either value is null if the user never typed in that field and nothing was restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(nicknameKey, nickname)
        outState.putString(expiryKey, expiryText)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before loadEditableCard below, so the presenter's show callbacks find the
        // restored text.
        restoreState(savedInstanceState)

        tpin_edit_text.setOnClickListener(this)
        expiry_date_edit_text.setOnClickListener(this)

        fuel_card_delete_text_view.setOnClickListener(this)
        save_button.setOnClickListener(this)
        continue_button.setOnClickListener(this)
        fuel_card_set_as_primary.setOnClickListener(this)

        // Save and continue are always shown in opposite states: continue only when card data
        // capture is allowed and this is not a fuel card, and save otherwise.
        save_button.visibility = if (ThreeDsUtil.isCardDataCaptureAllowed() && !isFuelCard) {
            View.GONE
        } else {
            View.VISIBLE
        }

        continue_button.visibility = if (ThreeDsUtil.isCardDataCaptureAllowed() && !isFuelCard) {
            View.VISIBLE
        } else {
            View.GONE
        }

        presenter.setScreenTitle(isFuelCard)
        presenter.setProgressVisible(isFuelCard)

        expiryCalendar=presenter.loadEditableCard(cardIndex)
    }

    override fun showCardNumber(cardNumber: String) {
        if (isAdded) {
            card_number_text_view.text = cardNumber
        }
    }

    override fun showScreenTitle(toolBarDisplayText: String) {
        MainAPI.getInstance().sessionListener.showSnackbar(toolBarDisplayText, R.drawable.ic_nav_close, R.drawable.gradient_background)
    }

    override fun showExpiryDate(calendar: Calendar) {
        if (isAdded) {
            if (expiryText == null) {
                // Calendar.MONTH is zero-based, hence the +1, and substring(2) keeps the last two
                // digits of the year, so March 2027 gives 3 and "27".
                expiry_date_edit_text.setText(String.format(activity!!.getString(R.string.wallet_month_year_expression), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR).toString().substring(2)))
            } else {
                expiry_date_edit_text.setText(expiryText)
            }
        }
    }

    /**
     * The back stack is popped only while the session is logged in; the listener block below runs
     * even when the fragment is not added.
     */
    override fun showCardUpdated(creditCard: PaymentCard, nickname: String) {
        if (isAdded) {
            if (MainAPI.getInstance().sessionListener.isLoggedIn()) {

                fragmentManager?.popBackStack()
            }
        }

        // The new nickname is written onto the card only when a listener is attached, and only
        // then is the default card refreshed.
        itemListener?.let {
            creditCard.nickname = nickname
            presenter.refreshDefaultCard(creditCard)
            hideLoading()
        }
    }

    override fun setNicknameValid(valid: Boolean) {
        continue_button.isEnabled = valid
    }

    override fun showEditableCard(creditCard: PaymentCard) {
        if (isAdded) {
            fragmentManager?.popBackStack()
        }
        if (itemListener != null) {
            itemListener?.onAccountTapped(creditCard, cardIndex)
        }
    }

    override fun showCardDetails(creditCard: PaymentCard) {
        if (itemListener != null) {
            itemListener?.onAccountDeleteRequested(creditCard, true)
        }
    }

    override fun showFuelCard(fuelCard: TpinCreditCard) {
        MainAPI.getInstance().sessionListener.showFragment(EditFuelCardFragment.newInstance(fuelCard), true, R.drawable.gradient_background)
    }

    /**
     * Turns the form into its read-only card view: the tpin fields are hidden, the expiry is
     * disabled and greyed, and only the nickname stays editable, with its watcher and filters
     * attached here.
     */
    override fun hideProgressBar() {
        fuel_card_number_label.text = getString(R.string.edit_card_number_title)
        fuel_card_tpin_label.visibility = View.GONE
        tpin_input_layout.visibility = View.GONE
        expiry_date_edit_text.isEnabled = false
        expiry_date_edit_text.background =null

        expiry_date_edit_text.setTextColor(ContextCompat.getColor(expiry_date_edit_text.context!!, R.color.bp_text_color_secondary))

        // Each call adds another watcher, so calling this more than once fires onAfterTextChanged
        // that many times per edit.
        nickname_edit_text.addTextChangedListener(ViewTextWatcher(nickname_edit_text, this))

        // The length filter caps the nickname at 12 characters, and the character filter runs
        // first.
        nickname_edit_text.filters = arrayOf<InputFilter>(UnsupportedCharacterFilter(), InputFilter.LengthFilter(maxNicknameLength))
    }

    /**
     * Both presenter calls below run for every watched view, so expiry edits also go through
     * nickname validation.
     */
    override fun onAfterTextChanged(view: View, s: Editable) {
        when (view.id) {
            R.id.nickname_edit_text -> nickname = s.toString()
            R.id.expiry_date_edit_text -> expiryText = s.toString()
        }

        presenter.showNicknameChange(s.toString(), cardIndex)
        presenter.validateNickname(s.toString())
    }

    override fun showNicknameChanged(valid: Boolean) {
        save_button.isEnabled = valid
    }

    override fun finishEditing() {
        MainAPI.getInstance().sessionListener.setActionCallback(null)
    }

    override fun disableForm() {
        // While the form is disabled, the toolbar action runs a callback that does nothing;
        // finishEditing removes it by passing null.
        MainAPI.getInstance().sessionListener.setActionCallback(NoOpToolbarListener)
    }

    private fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            nickname = bundle.getString(nicknameKey)
            expiryText = bundle.getString(expiryKey)
        }
    }

    /**
     * Makes the nickname read-only and hides save while the update is in progress.
     */
    override fun showProgress() {
        nickname_edit_text.setTextColor(ContextCompat.getColor(nickname_edit_text.context!!, R.color.bp_text_color_secondary))
        nickname_edit_text.isEnabled = false
        nickname_edit_text.background = null

        save_button.visibility = View.GONE
    }

    override fun hideLoading() {
        super.hideLoading()
        // hideLoading passes true to ListenerHelper, and hideProgress passes false.
        ListenerHelper.updateListener(true)
    }

    override fun hideProgress() {
        super.hideProgress()
        ListenerHelper.updateListener(false)

    }

    override fun showError() {
        showAlertDialogWithCancel(getString(R.string.edit_card_title), getString(R.string.edit_card_message), false, getString(android.R.string.ok))
    }

    override fun showNickname(nickname: String) {
        if (isAdded) {
            // A nickname restored from saved state takes precedence over the one supplied by the
            // presenter.
            if (this.nickname == null) {
                nickname_edit_text.setText(nickname)
            } else {
                nickname_edit_text.setText(this.nickname)
            }
        }
    }

    private object NoOpToolbarListener : ActionCallback {
        override fun run() {
            //do nothing
        }
    }
}
