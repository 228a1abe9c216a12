/*
 * Serializable id and name strings, public and also behind getters and setters. The id is a
 * String, not a number.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

/**
 * Answer to renaming a bound device: the relation with its new name.
 */
public class ChangeNameBean implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
