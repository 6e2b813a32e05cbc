/*
 * Row widget that inflates a text, an icon and a Switch into itself. It reads the text, checked,
 * raw_icon and style attributes once in init and applies them to those child views. Afterwards
 * callers reach the switch through getSwitchButton to attach listeners, or change its state
 * through setChecked.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bp.mobile.bpme.commonlibrary.LayoutIds;
import com.bp.mobile.bpme.commonlibrary.ResourceIds;
import com.bp.mobile.bpme.commonlibrary.StyleableRes;

public class DetailsRawWithSwitch extends ConstraintLayout {

    private String text;
    private boolean checked;
    private Drawable rawIcon;
    private int styleResId;

    private TextView rawDetailsText;
    private ImageView icon;

    private Switch switchButton;

    public DetailsRawWithSwitch(final Context context) {
        super(context);
        init(null, 0);
    }

    public DetailsRawWithSwitch(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DetailsRawWithSwitch(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(final AttributeSet attrs, final int defStyle) {

        // Passing this as root attaches the layout's children here, so the findViewById calls
        // below only work after this line.
        inflate(getContext(), LayoutIds.details_raw_with_switch_layout, this);

        rawDetailsText = findViewById(ResourceIds.raw_details);
        icon = findViewById(ResourceIds.icon);

        switchButton = findViewById(ResourceIds.switch_button);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableRes.DetailsRawWithSwitch, defStyle, 0);

        // With null attrs, as from the one-argument constructor, these reads yield their defaults:
        // null text, unchecked, no icon and style 0.
        text = a.getString(
                StyleableRes.DetailsRawWithSwitch_text);

        checked = a.getBoolean(StyleableRes.DetailsRawWithSwitch_checked, false);

        rawIcon = a.getDrawable(
                StyleableRes.DetailsRawWithSwitch_raw_icon);

        styleResId = a.getResourceId(StyleableRes.DetailsRawWithSwitch_style, 0);

        // The values are copied into fields first, since the TypedArray must not be read after
        // recycle.
        a.recycle();

        rawDetailsText.setText(text);
        switchButton.setChecked(checked);
        icon.setImageDrawable(rawIcon);
        rawDetailsText.setTextAppearance(styleResId);
    }

    public Switch getSwitchButton() {
        return switchButton;
    }

    public void setChecked(boolean checked) {
        // Like any CompoundButton change, this notifies the switch's OnCheckedChangeListener when
        // the state actually flips.
        switchButton.setChecked(checked);
    }
}
