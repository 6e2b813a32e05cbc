// The views of layout fragment_verify_phone, as the Kotlin Android Extensions plugin (not run by
// this build) would give them to a fragment.
package kotlinx.android.synthetic.main.fragment_verify_phone

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.onboardinglibrary.view.PinEditText
import com.bp.mobile.bpme.us.R

/**
 * The explicit type on each property fixes findViewById's type argument; a different widget under
 * that id fails with ClassCastException when it is read.
 */
val Fragment.ic_mobile_icon: View get() = requireView().findViewById(R.id.ic_mobile_icon)
val Fragment.verification_code_title: TextView get() = requireView().findViewById(R.id.verification_code_title)
val Fragment.top_title: TextView get() = requireView().findViewById(R.id.top_title)
val Fragment.email_info_text_view: TextView get() = requireView().findViewById(R.id.email_info_text_view)
/**
 * Typed only as View, so callers can show or hide the prefix wrapper but reach none of its layout
 * members.
 */
val Fragment.enter_number_prefix_edit_text_layout: View get() = requireView().findViewById(R.id.enter_number_prefix_edit_text_layout)
val Fragment.enter_number_edit_text: EditText get() = requireView().findViewById(R.id.enter_number_edit_text)
val Fragment.phone_info_text_view: TextView get() = requireView().findViewById(R.id.phone_info_text_view)
/**
 * The code entry is the onboarding library's PinEditText, not a plain EditText.
 */
val Fragment.txt_pin_entry: PinEditText get() = requireView().findViewById(R.id.txt_pin_entry)
val Fragment.action_text: TextView get() = requireView().findViewById(R.id.action_text)
/**
 * Like every property here, it reads through requireView, so it throws if the fragment's view does
 * not exist yet or has been destroyed.
 */
val Fragment.action_continue_button: Button get() = requireView().findViewById(R.id.action_continue_button)
