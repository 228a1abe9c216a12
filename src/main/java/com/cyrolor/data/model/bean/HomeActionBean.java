/*
 * Mutable entry pairing an action id with a state. The constructor sets only these two fields, so
 * the name, type and image resource stay null or 0 until assigned.
 */
package com.cyrolor.data.model.bean;

public class HomeActionBean {
    public int actionId;
    public int state;

    public String actionName;

    public int actionType;
    public int imageRes;

    public HomeActionBean(int actionId, int state) {
        this.actionId = actionId;
        this.state = state;
    }
}
