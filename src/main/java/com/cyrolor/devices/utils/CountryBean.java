/*
 * Plain public holder for one country or language entry, filled by CountryUtil.getCountries. Its
 * fields default to empty strings, 0 and a null language, and toString prints every field for
 * logging.
 */
package com.cyrolor.devices.utils;

import com.cyrolor.devices.enums.LanguageType;

/**
 * 国家信息
 */
public class CountryBean {
	public String country = "";
	public int code = 0;
	public String countryName = "";
	public LanguageType language;
	public String languageName = "";
	public String languageLocalName = "";

	@Override
	public String
	toString() {
		return "CountryBean{" +
				"country='" + country + '\'' +
				", code=" + code +
				", countryName='" + countryName + '\'' +
				", language='" + language + '\'' +
				", languageName='" + languageName + '\'' +
				", languageLocalName='" + languageLocalName + '\'' +
				'}';
	}
}
