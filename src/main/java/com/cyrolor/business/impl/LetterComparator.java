/*
 * Orders SortModel items by their letters string, with "@" entries first and "#" entries last.
 */
package com.cyrolor.business.impl;

import android.text.TextUtils;

import com.cyrolor.data.model.bean.SortModel;

import java.util.Comparator;

public class LetterComparator implements Comparator<SortModel> {
    // 字母排序
    @Override
    public int compare(SortModel o1, SortModel o2) {
        // 根据ABCDEFG...来排序
        if (o1 == null || o2 == null) {
            // A null on either side compares as equal.
            return 0;
        }
        // Two "@" items or two "#" items are equal.
        if (TextUtils.equals(o1.letters, o2.letters)
                && (TextUtils.equals(o1.letters, "@") || TextUtils.equals(o1.letters, "#"))) {
            return 0;
        } else if (TextUtils.equals(o1.letters, "@") || TextUtils.equals(o2.letters, "#")) {
            return -1;
        } else if (TextUtils.equals(o1.letters, "#") || TextUtils.equals(o2.letters, "@")) {
            return 1;
        } else {
            // Otherwise plain string order applies, e.g. "A" before "B".
            return o1.letters.compareTo(o2.letters);
        }
    }
}
