/*
 * Serializable record with a code, an id and a list of descriptions. Each DescriptionsBean ties a
 * language and a name back to a category through its categoryId string.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;
import java.util.List;

public class DialCategoryBean implements Serializable{
    public String code;
    public String id;
    public List<DescriptionsBean> descriptions;

    public static class DescriptionsBean implements Serializable{
        public String id;
        public String categoryId;
        public String language;
        public String name;

    }
}
