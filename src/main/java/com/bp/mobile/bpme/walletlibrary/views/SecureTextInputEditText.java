/*
 * A TextInputEditText that keeps text from moving through the clipboard or suggestions. Hardware
 * copy, paste and cut keys are swallowed, and paste context items are refused. Selection and
 * insertion action modes get a callback that empties the menu and refuses to start. Long-click is
 * turned off, and the selection is always forced to the end of the text. Each constructor calls
 * configureSecureInput after super.
 */
package com.bp.mobile.bpme.walletlibrary.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputEditText;

public class SecureTextInputEditText extends TextInputEditText {
    public SecureTextInputEditText(Context context) {
        super(context);
        configureSecureInput();
    }

    public SecureTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSecureInput();
    }

    public SecureTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSecureInput();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks these keys as handled, so the default copy, paste or cut never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_COPY || keyCode == KeyEvent.KEYCODE_PASTE || keyCode == KeyEvent.KEYCODE_CUT) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = getText();

        // Any selection not collapsed at the end is moved there. For example, tapping at index 1
        // in "abc" calls setSelection(3, 3), whose own onSelectionChanged then reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length(), text.length());
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for both paste ids skips the paste. All other ids fall through to the
        // normal handling.
        switch (id) {
            case android.R.id.paste:
            case android.R.id.pasteAsPlainText:
                return false;
        }

        return super.onTextContextMenuItem(id);
    }

    private void configureSecureInput() {
        setCustomSelectionActionModeCallback(new NoMenuCallback());
        setCustomInsertionActionModeCallback(new NoMenuCallback());
        // Together with the empty callbacks above, turning off long-click stops the selection and
        // insertion menus from appearing.
        setLongClickable(false);
    }

    private class NoMenuCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The menu is emptied and false is returned, so the action mode is not created even if
            // it gets this far.
            if (menu != null) {
                menu.clear();
            }
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            if (menu != null) {
                menu.clear();
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) { }
    }
}
