/*
 * The five bottom tabs MainActivity can show, one fragment each.
 */
package com.cyrolor.business.module.main;

public enum MainPage {
    DATA, DEVICE, DIAL, MINE, SPORT
}
