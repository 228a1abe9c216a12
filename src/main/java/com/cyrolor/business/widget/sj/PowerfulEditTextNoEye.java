/*
 * Puts a clear button in the end compound-drawable slot of an edit text and turns taps on that
 * slot into a call to onEndDrawableClicked. Every text change and focus change runs
 * updateEndDrawable. That method asks getEndDrawable what to show and keeps the start, top and
 * bottom drawables as they are. getEndDrawable and onEndDrawableClicked are the hooks a subclass
 * overrides to put a different button in the same slot.
 */
package com.cyrolor.business.widget.sj;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear button at its end, shown while it has focus and holds text; tapping the
 * button empties the field.
 */
public class PowerfulEditTextNoEye extends AppCompatEditText {

    private Drawable clearDrawable;

    public PowerfulEditTextNoEye(Context context) {
        this(context, null);
    }

    public PowerfulEditTextNoEye(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PowerfulEditTextNoEye(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded and sized once, to 1.2 times the text size; if the lookup returns null,
        // getEndDrawable returns null and no button ever appears.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEndDrawable();
            }
        });
        // Sets the slot once for the initial text and focus, since the listeners only fire on
        // later changes.
        updateEndDrawable();
    }

    /** Whether the clear button should be shown now. */
    protected boolean showClear() {
        return hasFocus() && getText() != null && getText().length() > 0;
    }

    /** The drawable drawn at the end of the field, or null. */
    protected Drawable getEndDrawable() {
        return showClear() ? clearDrawable : null;
    }

    protected void updateEndDrawable() {
        // Relative drawables come as start, top, end, bottom; only index 2, the end, is replaced,
        // so drawables set by a layout in the other slots survive.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], getEndDrawable(), drawables[3]);
    }

    /** Called when the end drawable is tapped. */
    protected void onEndDrawableClicked() {
        // Emptying the text fires afterTextChanged, which then hides the button.
        setText("");
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateEndDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the drawable actually shown, so taps are tested only while a button is visible,
        // whether it is the clear icon or a subclass's icon.
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only ACTION_UP is tested; down and move events still reach the base class.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone spans the icon, the compound padding and the end padding, measured from
            // the end edge: a 48 px icon, 8 px padding and 16 px end padding on a 400 px wide
            // left-to-right field give x >= 328.
            int width = end.getBounds().width() + getCompoundDrawablePadding() + getPaddingEnd();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // In right-to-left layouts the end lies on the left, so the same width is measured
            // from x = 0.
            boolean hit = rtl ? event.getX() <= width : event.getX() >= getWidth() - width;
            if (hit) {
                onEndDrawableClicked();
                // Returning true consumes the up event, so the base class does not also handle it
                // as a touch in the text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
