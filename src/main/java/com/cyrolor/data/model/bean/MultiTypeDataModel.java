/*
 * Pairs an int view type with a payload of any type T. The constructor sets both, but both stay
 * publicly writable.
 */
package com.cyrolor.data.model.bean;

/**
 * One row of a list holding several kinds of rows: type is the row's view type, data its content.
 */
public class MultiTypeDataModel<T> {
    public int type;
    public T data;

    public MultiTypeDataModel(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
