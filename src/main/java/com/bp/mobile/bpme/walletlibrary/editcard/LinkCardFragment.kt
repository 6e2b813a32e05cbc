/*
 * Drives the edit-card screen for one wallet card and adds a switch that links or unlinks it.
 * onCreate fetches the card by index from WalletCardManager. onViewCreated wires the switch so
 * that each change is remembered in savedLinkChecked and passed to the presenter, and onResume
 * asks the presenter to load the card's state. The presenter calls back through the view methods,
 * which show dialogs, set the switch and delete label, or pop the back stack on success. The
 * switch value survives recreation through the saved-instance Bundle.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.ui.widget.DetailsRawWithSwitch
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager
import com.google.android.material.textfield.TextInputEditText

internal class LinkCardFragment : BaseEditCardFragment<LinkCardPresenter>(), EditCardView2 {
    /**
     * Bundle key under which onSaveInstanceState stores the switch and restoreState reads it back.
     */
    private val linkToggleKey = "linkToggle"
    /**
     * Last known switch value. It stays null until a Bundle is restored or the switch first
     * changes, and it is the fallback in showSaveError and showLinkedCardViews.
     */
    private var savedLinkChecked: Boolean? = null

    private lateinit var linkToggle: Switch
    private lateinit var selectedCard: PaymentCard

    /**
     * Builds a non-cancelable dialog from the given string resources with an OK button that only
     * dismisses. Callers may replace that button by calling setPositiveButton again.
     */
    private fun buildErrorDialog(titleRes: Int, messageRes: Int): AlertDialog.Builder {
        return AlertDialog
            .Builder(context)
            .setCancelable(false)
            .setTitle(getString(titleRes))
            .setMessage(getString(messageRes))
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
    }

    override fun showDiscardPrompt() {
        // The Unlink button replaces the builder's OK button, so confirming calls unlinkCard
        // instead of just closing.
        buildErrorDialog(R.string.unlink_card, R.string.unlink_card_details)
            .setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
                linkToggle.isChecked = true
                // Re-checking the switch fires the listener from onViewCreated if it was off. The
                // save then goes ahead with the link field marked as ignorable.
                presenter.saveCreditCard(FieldState.FIELD_CAN_BE_IGNORED)
                dialog.dismiss()
            })
            .setPositiveButton(R.string.unlink) { _, _ ->
                presenter.unlinkCard(selectedCard)
            }.show()
    }

    override fun showSaveError() {
        requireView().findViewById<AppCompatTextView>(R.id.fuel_card_delete_text_view).text = getString(R.string.edit_fuel_card_delete)
        // Falls back to unchecked when no value was ever restored or toggled.
        linkToggle.isChecked = savedLinkChecked ?: false
    }

    override fun showProgress2() {
        // Makes the link row and its detail text visible; nothing in this class hides them again.
        requireView().findViewById<DetailsRawWithSwitch>(R.id.link_rewards).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.link_rewards_details).visibility = View.VISIBLE
    }

    override fun clearFields() {
        // Shows a non-cancelable dialog built from the unlink-error strings. OK only closes it,
        // and Call opens the dialer.
        AlertDialog
            .Builder(context)
            .setCancelable(false)
            .setTitle(getString(R.string.unable_to_unlink_card_when_adding_title))
            .setMessage(getString(R.string.unlink_card_error_details))
            .setNegativeButton(getString(android.R.string.ok), null)
            .setPositiveButton(getString(R.string.call)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // ACTION_DIAL only puts the number from R.string.report_a_problem_call_no into the
                // dialer; the user still places the call.
                val dial = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(R.string.report_a_problem_call_no), null))
                startActivity(dial)
            }.show()
    }

    override fun showLinkedCardViews(isLinked: Boolean?) {
        requireView().findViewById<AppCompatTextView>(R.id.fuel_card_delete_text_view).text = getString(R.string.delete_and_unlink_card)
        // The presenter's value comes first, then the saved one, then checked. For example,
        // isLinked null with a restored false leaves the switch off.
        linkToggle.isChecked = (isLinked ?: savedLinkChecked ?: true)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.save_button) {
            // The save steps run only inside the callback given to onStationSelected, in this
            // order: mark saving, reset state, then save with the current nickname text and card
            // index.
            onStationSelected {
                presenter.startSaving()
                presenter.resetState()
                presenter.saveCard(
                    selectedCard,
                    requireView().findViewById<TextInputEditText>(R.id.nickname_edit_text).text.toString(),
                    getCardIndex()
                )
            }
        } else {
            // Any other view is handled by the base class.
            super.onClick(v)
        }
    }

    override fun onAfterTextChanged(view: View, s: Editable) {
        // Only the nickname field is handled; text changes from other views are ignored.
        when(view.id) {
            R.id.nickname_edit_text -> {
                // Stores the nickname locally before the presenter recomputes its field state for
                // this card index.
                setNickname(s.toString())
                presenter.onNicknameChanged(s, getCardIndex())
            }
        }
    }

    override fun showCardInfo(creditCard: PaymentCard, nickname: String) {
        // Does nothing when there is no item listener. Otherwise the passed card object itself
        // receives the nickname before the presenter refreshes it.
        getItemListener()?.let {
            creditCard.nickname = nickname
            presenter.refreshDefaultCard(creditCard)
        }
    }

    override fun showLinkFailed() {
        buildErrorDialog(R.string.link_card_error_title, R.string.link_card_general_error)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Turning the switch off fires its listener, so the presenter also receives
                // onLinkToggled(false).
                linkToggle.isChecked = false
                requireView().findViewById<AppCompatButton>(R.id.save_button).isEnabled = false
            }.show()
    }

    override fun showAlreadyLinked() {
        buildErrorDialog(R.string.link_card_error_title, R.string.link_card_already_linked)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Same reset as showLinkFailed: the switch is turned off through its listener and
                // saving is disabled.
                linkToggle.isChecked = false
                requireView().findViewById<AppCompatButton>(R.id.save_button).isEnabled = false
            }.show()
    }

    override fun showLinkSuccess() {
        // Pops only while the fragment is attached; if fragmentManager is null, nothing happens.
        if (isAdded) {
            fragmentManager?.run {
                popBackStack()
            }
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            // Bundle.getBoolean yields false when the key is missing, so a bundle without it
            // restores as unchecked.
            savedLinkChecked = getBoolean(linkToggleKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is restored before the listener is attached, so it is ready for
        // showLinkedCardViews.
        restoreState(savedInstanceState)
        // The switch sits inside the link_rewards row and is found by its inner switch_button id.
        linkToggle = requireView().findViewById<DetailsRawWithSwitch>(R.id.link_rewards).findViewById(R.id.switch_button)
        linkToggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
            savedLinkChecked = isChecked
            // Uses selectedCard, which onCreate sets before the view is created.
            presenter.onLinkToggled(isChecked, selectedCard)
        }
    }

    override fun createPresenter(): LinkCardPresenter {
        // context!! throws if the fragment is not attached when the presenter is created.
        return EditCardPresenter2(
            context!!,
            this,
            LinkCardModelImpl(context!!),
            SchedulerProviderImpl.getInstance()
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reads linkToggle, so it depends on onViewCreated having set it.
        outState.putBoolean(linkToggleKey, linkToggle.isChecked)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the card state is reloaded each time the screen returns to the
        // foreground.
        presenter.loadCardState(selectedCard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up in onCreate so the lateinit card exists before onViewCreated and onResume use
        // it. Throws if the list is null or getCardIndex() is out of range.
        selectedCard = WalletCardManager.getInstance().accounts!![getCardIndex()]
    }
}
