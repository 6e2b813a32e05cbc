/*
 * Shows a plain fragment with two lines of text. newInstance writes the status, and the string
 * form of the value, into the fragment's arguments. onCreateView then builds a single TextView
 * from those arguments, with no layout file.
 */
package com.bp.mobile.bpme.walletlibrary.ui.cards.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Shows the result of an account operation: its status and the value it produced. */
public class ResultFragment extends Fragment {

    private static final String STATUS_KEY = "status";
    private static final String VALUE_KEY = "value";

    public static ResultFragment newInstance(String status, Object value, boolean success, boolean closable) {
        Bundle args = new Bundle();
        args.putString(STATUS_KEY, status);
        // String.valueOf turns any value into text: for example, 42 becomes "42" and a null value
        // becomes "null".
        args.putString(VALUE_KEY, String.valueOf(value));
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        // The text is rebuilt from the arguments each time the view is created; requireArguments
        // throws if the fragment was built without newInstance.
        text.setText(requireArguments().getString(STATUS_KEY) + "\n" + requireArguments().getString(VALUE_KEY));
        return text;
    }
}
