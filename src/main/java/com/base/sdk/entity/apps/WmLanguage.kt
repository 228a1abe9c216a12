/*
 * A language entry with its bcp code, a name and a curr_lang flag.
 */
package com.base.sdk.entity.apps

data class WmLanguage(val bcp: String, val name: String, val curr_lang: Boolean)
