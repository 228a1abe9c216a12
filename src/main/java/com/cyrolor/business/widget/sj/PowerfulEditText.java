/*
 * Adds a show/hide toggle to the clear-button field by overriding the two hooks of
 * PowerfulEditTextNoEye. getEndDrawable supplies the eye icon, and onEndDrawableClicked flips
 * passwordVisible and swaps the transformation method. The input type is read again on every call,
 * so it decides each time whether the field acts as a password field or falls back to the clear
 * button. passwordVisible is the only state the toggle keeps.
 */
package com.cyrolor.business.widget.sj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cyrolor.business.impl.PswTransformationMethodImpl;

/**
 * Password field: masked by default, with an eye button at its end that shows or hides the text
 * (the clear button of PowerfulEditTextNoEye is used when the field is not a password field).
 */
public class PowerfulEditText extends PowerfulEditTextNoEye {

    private Drawable eyeDrawable;
    /**
     * Starts false, matching the masking the constructor applies to password fields.
     */
    private boolean passwordVisible;

    public PowerfulEditText(Context context) {
        this(context, null);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isPasswordInput()) {
            setTransformationMethod(PswTransformationMethodImpl.getInstance());
        }
        // Refreshes the end slot after the masking is set, so a password field starts with the
        // dimmed eye.
        updateEndDrawable();
    }

    private boolean isPasswordInput() {
        // Masking keeps only the class and variation bits and drops flags, so a password input
        // type that also carries a flag such as TYPE_TEXT_FLAG_NO_SUGGESTIONS still matches.
        int variation = getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    private Drawable eye() {
        // The icon is loaded once and sized to 1.2 times the text size, e.g. 40 px text gives a 48
        // px square; if the lookup returns null, the field stays null and the load is tried again
        // on the next call.
        if (eyeDrawable == null) {
            eyeDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view);
            if (eyeDrawable != null) {
                int size = (int) (getTextSize() * 1.2f);
                eyeDrawable.setBounds(0, 0, size, size);
            }
        }
        if (eyeDrawable != null) {
            // Alpha is set again on every call: fully opaque (255) while the text is shown, dimmed
            // to 110 while it is masked.
            eyeDrawable.setAlpha(passwordVisible ? 255 : 110);
        }
        return eyeDrawable;
    }

    @Override
    protected Drawable getEndDrawable() {
        if (isPasswordInput()) {
            return eye();
        }
        return super.getEndDrawable();
    }

    @Override
    protected void onEndDrawableClicked() {
        if (!isPasswordInput()) {
            super.onEndDrawableClicked();
            return;
        }
        passwordVisible = !passwordVisible;
        setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                : PswTransformationMethodImpl.getInstance());
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character.
        if (getText() != null) {
            setSelection(getText().length());
        }
        // Redraws the end slot so the eye's alpha follows the new state.
        updateEndDrawable();
    }
}
