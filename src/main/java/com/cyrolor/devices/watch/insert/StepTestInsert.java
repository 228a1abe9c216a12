/*
 * Declares a public class that has no fields, methods or constructors.
 */
package com.cyrolor.devices.watch.insert;

public class StepTestInsert {
}
