/*
 * Contract for enums looked up by id or value through EnumParser.
 */
package com.cyrolor.devices.tools;

public interface EnumBase {

     Object getId();
     Object getValue();
}
