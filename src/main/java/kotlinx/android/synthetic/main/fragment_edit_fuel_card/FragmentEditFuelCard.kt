/*
 * Extension properties for the views of the edit-fuel-card screen, each found by id on the
 * fragment's root view on every read. They are valid only while the fragment has a view; otherwise
 * requireView throws.
 */
package kotlinx.android.synthetic.main.fragment_edit_fuel_card

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.us.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// Views of layout fragment_edit_fuel_card, as the synthetic-views compiler plugin would offer them.

val Fragment.card_number_text_view get() = requireView().findViewById<TextView>(R.id.card_number_text_view)
/**
 * continue_button and save_button are separate ids, so each button is found and wired on its own.
 */
val Fragment.continue_button get() = requireView().findViewById<AppCompatButton>(R.id.continue_button)
val Fragment.expiry_date_edit_text get() = requireView().findViewById<TextInputEditText>(R.id.expiry_date_edit_text)
/**
 * The delete and set-as-primary actions are AppCompatTextViews rather than buttons, so any click
 * handling is set on these text views.
 */
val Fragment.fuel_card_delete_text_view get() = requireView().findViewById<AppCompatTextView>(R.id.fuel_card_delete_text_view)
val Fragment.fuel_card_number_label get() = requireView().findViewById<TextView>(R.id.fuel_card_number_label)
val Fragment.fuel_card_set_as_primary get() = requireView().findViewById<AppCompatTextView>(R.id.fuel_card_set_as_primary)
val Fragment.fuel_card_tpin_label get() = requireView().findViewById<TextView>(R.id.fuel_card_tpin_label)
val Fragment.nickname_edit_text get() = requireView().findViewById<TextInputEditText>(R.id.nickname_edit_text)
val Fragment.save_button get() = requireView().findViewById<AppCompatButton>(R.id.save_button)
val Fragment.tpin_edit_text get() = requireView().findViewById<TextInputEditText>(R.id.tpin_edit_text)
/**
 * Returns the input layout around the tpin field; the typed text itself is read through
 * tpin_edit_text.
 */
val Fragment.tpin_input_layout get() = requireView().findViewById<TextInputLayout>(R.id.tpin_input_layout)
