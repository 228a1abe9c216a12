/*
 * Subclasses AndroidX FileProvider without additions, giving the image picker a distinct provider
 * type.
 */
package com.cyrolor.imagepicker;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider{
}
