/*
 * Input field with an expand icon that opens a popup menu of choices. init inflates the layout,
 * sets the hint and records an optional menu resource and string array; nothing opens until
 * bindPopupMenu installs a click handler on the field. Each click builds a new PopupMenu anchored
 * to the icon and fills it from the menu resource when one is set, or else from the string array.
 * It then hides the keyboard and shows the popup, with picks going to the given listener.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bp.mobile.bpme.commonlibrary.LayoutIds;
import com.bp.mobile.bpme.commonlibrary.ResourceIds;
import com.bp.mobile.bpme.commonlibrary.StyleableRes;
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils;
import com.google.android.material.textfield.TextInputEditText;

public class ViewWithPopupMenu extends ConstraintLayout {

    private int menuResId;
    /**
     * 0 means the attribute was not set; menuResId takes precedence when both are present.
     */
    private int menuArrayResId;
    private TextInputEditText valueInput;
    private ImageView expandImage;

    public ViewWithPopupMenu(final Context context) {
        super(context);
        init(null, 0);
    }

    public ViewWithPopupMenu(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ViewWithPopupMenu(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(final AttributeSet attrs, final int defStyle) {

        inflate(getContext(), LayoutIds.view_with_popup_menu, this);

        valueInput = findViewById(ResourceIds.value_selected);
        expandImage = findViewById(ResourceIds.expand_image);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableRes.ViewWithPopupMenu, defStyle, 0);

        String hintText = a.getString(StyleableRes.ViewWithPopupMenu_hint);
        menuResId = a.getResourceId(StyleableRes.ViewWithPopupMenu_menu_to_load, 0);
        menuArrayResId = a.getResourceId(StyleableRes.ViewWithPopupMenu_menu_array_to_load, 0);

        valueInput.setHint(hintText);

        a.recycle();
    }

    public void populateMenu(Context context, Menu menu) {

        // menuArrayResId must name a real array here, since 0 is not a valid resource id and
        // getStringArray throws for it.
        String[] displayableValues = context.getResources().getStringArray(menuArrayResId);
        int index = 0;

        for(String value : displayableValues) {
            // Item ids are array positions: {"A","B","C"} gives ids 0, 1 and 2, which the listener
            // reads back from getItemId.
            menu.add(0, index, 0, value);
            index++;
        }
    }

    public void bindPopupMenu(final FragmentActivity fragment, final PopupMenu.OnMenuItemClickListener listener) {
        if(listener != null) {
            valueInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PopupMenu popup = new PopupMenu(getContext(), expandImage, Gravity.END);
                    popup.setOnMenuItemClickListener(listener);

                    if (menuResId != 0) {
                        fragment.getMenuInflater().inflate(menuResId, popup.getMenu());
                    } else {
                        populateMenu(getContext(), popup.getMenu());
                    }
                    KeyboardUtils.hideKeyboard(fragment);
                    popup.show();
                }
            });
        } else {
            // A null listener removes any earlier handler, so tapping the field no longer opens a
            // popup.
            valueInput.setOnClickListener(null);
        }
    }
}
