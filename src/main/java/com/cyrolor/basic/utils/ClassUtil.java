/*
 * Reads the second type argument of a class's generic superclass, or of its first generic
 * interface when isInterface is true, and returns it as a Class.
 */
package com.cyrolor.basic.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {
    /**
     * 获取父类或第一个接口的第二个泛型参数的类
     */
    public static Class<?> getParameterizedType(Class<?> obj, boolean isInterface) {
        Class<?> presenterTag = null;
        Type type = obj.getGenericSuperclass();
        try {
            if (isInterface) {
                type = obj.getGenericInterfaces()[0];
            }
            if (type instanceof ParameterizedType) {
                // Index 1 picks the second argument, e.g. P in BaseFragment<VB, P>. A
                // non-parameterized type skips this block, and a missing interface or argument
                // throws and is caught, so the result stays null.
                Type t = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (t instanceof Class) {
                    presenterTag = (Class<?>) t;
                } else if (t instanceof ParameterizedType) {
                    //泛型参数本身带泛型时取其原始类型
                    presenterTag = (Class<?>) ((ParameterizedType) t).getRawType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return presenterTag;
    }
}
