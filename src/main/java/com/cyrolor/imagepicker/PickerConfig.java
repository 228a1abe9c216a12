/*
 * Holds four public string constants that serve as shared keys for the image picker package.
 */
package com.cyrolor.imagepicker;

public class PickerConfig {

    public static final String EXTRAS_IMAGES = "IMAGES";
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String PER_CONTENT_IMAGES = "PER_CONTENT_IMAGES";
    public static final String PER_TIP_IMAGES = "PER_TIP_IMAGES";
}
