/*
 * Callbacks for a rich-text screen: fetched text, or data failure.
 */
package com.cyrolor.business.module.common;

import com.cyrolor.business.base.BaseNetView;

public interface RichTextView extends BaseNetView {

    void onGetText(String text);

    void onGetDataFailed();
}
