/*
 * Holds only a numeric id and a name; being Serializable, it can go whole into a Bundle.
 */
package com.cyrolor.business.module.mine.entity;

import java.io.Serializable;

/**
 * A background-running guide entry: a phone brand, or one guide of that brand.
 */
public class GuideEntity implements Serializable {

    public long id;

    public String name;
}
