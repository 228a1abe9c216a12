/*
 * Plain Serializable holder tying an id and productId to a language, name and description.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

public class DialDescriptionsBeanX implements Serializable {

    public String id;
    public String productId;
    public String language;
    public String name;
    public String description;

}
