/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyrolor.devices.actions;

public class HttpActions {
}
