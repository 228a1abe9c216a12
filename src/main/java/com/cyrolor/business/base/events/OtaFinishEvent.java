/*
 * Event with no data; its class alone is the signal.
 */
package com.cyrolor.business.base.events;

public class OtaFinishEvent {
}
