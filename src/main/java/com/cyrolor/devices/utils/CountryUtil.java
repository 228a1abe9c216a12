/*
 * Keeps the process Application for later file-path lookups, caches the system language, and turns
 * a SparseArray of language names into CountryBean entries. Each entry is matched against the
 * LanguageType enum by name, ignoring case.
 */
package com.cyrolor.devices.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyrolor.devices.enums.LanguageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 国家代码处理
 */
public class CountryUtil {
	/**
	 * Captured on the first getSystemLanguage call; later changes to the default locale are not
	 * picked up.
	 */
	private static Locale localeSystem;

	private static Application application;

	/**
	 * A null argument is ignored and any earlier Application stays in place; DialCloudUtils reads
	 * this value for custom dial files.
	 */
	public static void setApplication(Application app) {
		if (null == app) {
			return;
		}
		application = app;
	}

	public static Application getApplication() {
		return application;
	}

	public static String getSystemLanguage() {
		if (localeSystem == null) {
			localeSystem = Locale.getDefault();
		}
		return localeSystem.getLanguage();
	}

	public static List<CountryBean> getCountries(SparseArray<String> sparseArray) {
		List<CountryBean> countries = new ArrayList<>();

		if (sparseArray != null && sparseArray.size() > 0) {
			LanguageType[] countryTypes = LanguageType.values();
			// Reads keys 0 to size-1 by key, not by position, so entries stored under other keys
			// come back as "" and are skipped.
			for (int i=0;i<sparseArray.size();i++) {
				String countryName = sparseArray.get(i,"");
				if (TextUtils.isEmpty(countryName)) {
					continue;
				}
				CountryBean countryBean = new CountryBean();
				// Falls back to system when no enum name matches; country then stays "".
				countryBean.language = LanguageType.system;
				for (LanguageType countryType : countryTypes) {
					if (countryName.equalsIgnoreCase(countryType.name())) {
						countryBean.language = countryType;

						// The enum name zh_tw is sent with a hyphen as "zh-tw"; every other match
						// uses the enum name unchanged.
						if (countryType.name().equals("zh_tw")) {
							//中文繁体
							countryBean.country = "zh-tw";
						} else {
							countryBean.country = countryType.name();
						}
						break;
					}
				}
				countries.add(countryBean);
			}
		}
		return countries;
	}
}
