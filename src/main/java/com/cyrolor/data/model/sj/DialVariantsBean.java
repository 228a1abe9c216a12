/*
 * Plain Serializable holder of one variant's SKU, status, int price, version and DialFileInfoBean
 * file; the nested OptionValuesBean separately links option, option value and variant ids.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

public class DialVariantsBean implements Serializable {

    public String id;
    public String productId;
    public String sku;
    public String status;
    public int price;
    public String version;
    public DialFileInfoBean file;
    public long createdAt;

    public static class OptionValuesBean implements Serializable{

        public String id;
        public String optionId;
        public String optionValueId;
        public String variantId;
        public long createdAt;
    }
}
