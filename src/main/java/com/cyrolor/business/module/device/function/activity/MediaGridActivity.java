package com.cyrolor.business.module.device.function.activity;

import com.cyrolor.imagepicker.ui.ImageGridActivity;

/**
 * The dial editor's photo source: the image picker's grid (extra "TAKE" true takes a photo with
 * the camera instead) returning the picked images under "extra_result_items".
 */
public class MediaGridActivity extends ImageGridActivity {
}
