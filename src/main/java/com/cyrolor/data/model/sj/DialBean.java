/*
 * Groups a list of DialItemBean entries with page, size and total counts.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;
import java.util.ArrayList;

public class DialBean implements Serializable {

    public int page;
    public int total;
    public int size;
    public ArrayList<DialItemBean> data;
}
