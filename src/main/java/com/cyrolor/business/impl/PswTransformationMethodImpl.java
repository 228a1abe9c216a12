/*
 * Password transformation that masks every character with PasswordCharSequence, with no briefly
 * visible last character.
 */
package com.cyrolor.business.impl;

import android.graphics.Rect;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PswTransformationMethodImpl extends PasswordTransformationMethod {

    private static PswTransformationMethodImpl sPswTransformationMethod;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static PswTransformationMethodImpl getInstance() {
        if (sPswTransformationMethod == null) {
            sPswTransformationMethod = new PswTransformationMethodImpl();
        }
        return sPswTransformationMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Returns a masking wrapper over the live source, so its length follows the text.
        return new PasswordCharSequence(source);
    }

    /**
     * Left empty, so focus changes add no handling of their own.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {

    }
}
