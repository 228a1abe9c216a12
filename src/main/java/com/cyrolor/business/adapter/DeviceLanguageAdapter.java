/*
 * Binds CountryBean rows into item_device_language. Each row gets a label from displayName, a
 * check mark when its language equals DeviceSetActions.getLanguage(), and a divider that is hidden
 * on the last row. The label prefers the bean's local name, then a name built from its country
 * code, then the language enum's name.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.utils.CountryBean;

import java.util.List;
import java.util.Locale;

/**
 * Watch languages; each is shown in its own language and the one set on the watch is checked.
 */
public class DeviceLanguageAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    private final Context mContext;

    public DeviceLanguageAdapter(Context context, @Nullable List<CountryBean> data) {
        super(R.layout.item_device_language, data);
        mContext = context;
    }

    /** The language's own name, e.g. "Deutsch" for "de"; the code when unknown. */
    private static String displayName(CountryBean item) {
        if (!TextUtils.isEmpty(item.languageLocalName)) return item.languageLocalName;
        if (TextUtils.isEmpty(item.country)) return item.language == null ? "" : item.language.name();
        // Underscore codes such as "pt_BR" become the hyphenated tag "pt-BR" that
        // Locale.forLanguageTag parses.
        Locale locale = Locale.forLanguageTag(item.country.replace('_', '-'));
        String name = locale.getDisplayName(locale);
        if (TextUtils.isEmpty(name)) return item.country;
        // The display name may begin in lowercase, so its first character is uppercased with the
        // locale's own casing rules.
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CountryBean item) {
        helper.setText(R.id.tv_item_name, displayName(item));
        helper.setVisible(R.id.iv_item_right, item.language != null && item.language == DeviceSetActions.getLanguage());
        // Only the row whose looked-up position is the last index loses its divider.
        helper.setGone(R.id.divider, getItemPosition(item) == getData().size() - 1);
    }
}
