/*
 * Finds the constant of enum cls whose EnumBase value or id matches the given object by string
 * form, so Integer 1 and "1" hit the same constant, and returns null when none match. cls must be
 * an enum whose constants implement EnumBase, or the casts throw ClassCastException.
 */
package com.cyrolor.devices.tools;

public class EnumParser {


    public static Object parseByValue(Class<?> cls, Object value) {
        Object[] es = cls.asSubclass(Enum.class).getEnumConstants();
        if (es != null && es.length != 0) {
            for (Object e : es) {
                if (String.valueOf(((EnumBase) e).getValue()).equals(String.valueOf(value))) {
                    return e;
                }
            }
        }
        return null;
    }


    public static Object parseById(Class<?> cls, Object id) {
        Object[] es = cls.asSubclass(Enum.class).getEnumConstants();
        if (es != null && es.length != 0) {
            for (Object e : es) {
                if (String.valueOf(((EnumBase) e).getId()).equals(String.valueOf(id))) {
                    return e;
                }
            }
        }
        return null;
    }
}
