/*
 * Public url, description, int version and force flag; isForceUpdate just returns the field for
 * callers that use getters.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

/**
 * A firmware release offered to the watch.
 */
public class OtaInfoEntity implements Serializable {
    public String url;
    public String description;
    public int version;
    public boolean forceUpdate;

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
