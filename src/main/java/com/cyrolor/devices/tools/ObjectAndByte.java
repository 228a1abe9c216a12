/*
 * Converts beans to and from byte arrays in two formats, Java object serialization and UTF-8 JSON
 * through Gson. Every method catches its own exceptions, prints them and returns a fallback
 * instead of throwing.
 */
package com.cyrolor.devices.tools;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * bean和byte数组相互转换
 */
public class ObjectAndByte {
    private final static String DECODE = "UTF-8";

    /**
     * bean转byte
     */
    public static <T> byte[] toByteArray(T object) {
        // Stays null when writing fails, e.g. when the object graph holds a class that is not
        // Serializable.
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.flush();
            bytes = bos.toByteArray();
            oos.close();
            bos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bytes;
    }

    /**
     * byte转bean
     */
    public static Object toObject(byte[] bytes) {
        // Null on any failure; the caller casts the result to the type it expects.
        Object obj = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bis);
            obj = ois.readObject();
            ois.close();
            bis.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    /**
     * bean转json的byte数组
     */
    public static <T> byte[] toJsonByteArray(T object) {
        // An empty array, not null, comes back if encoding fails.
        byte[] bytes = new byte[0];
        try {
            bytes = new Gson().toJson(object).getBytes(DECODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bytes;
    }

    /**
     * json的byte数组转bean
     */
    public static Object toJsonObject(byte[] bytes, Class tyClass) {
        // On failure a bare Object is returned rather than null, so callers should check the type
        // before casting.
        Object obj = new Object();
        try {
            // Decoded with the same UTF-8 charset that toJsonByteArray encodes with.
            String json = new String(bytes, DECODE);
            obj = new Gson().fromJson(json, tyClass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }
}
