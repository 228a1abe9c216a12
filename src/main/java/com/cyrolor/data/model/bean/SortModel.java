/*
 * Serialisable pair of strings, text and letters, with no behaviour.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class SortModel implements Serializable {
    public String text;
    public String letters;
}
