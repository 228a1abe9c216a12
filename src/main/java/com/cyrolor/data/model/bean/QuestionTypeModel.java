/*
 * Serializable category with a public int id and a display name.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

/**
 * A category of the FAQ.
 */
public class QuestionTypeModel implements Serializable {
    public int typeId;
    public String typeName;
}
