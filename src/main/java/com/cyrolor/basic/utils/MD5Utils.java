/*
 * Computes MD5 digests of strings, byte arrays and files, returning hex strings in lower or upper
 * case, or the raw 16-byte digest for files. String overloads convert with getBytes() and delegate
 * to the byte-array overloads. Path overloads turn an empty path into a null File before
 * delegating. On null input, and on any exception a method catches itself, the result is null, and
 * the exception is printed or logged instead of thrown.
 */
package com.cyrolor.basic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

/**
 * MD5工具类
 */
public final class MD5Utils {

    private static final String TAG = "MD5Utils";

    private MD5Utils() {
    }

    /**
     * 计算MD5（小写）
     */
    public static String md5(String input) {
        if (input == null) return null;
        try {
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // on devices with different defaults.
            return md5(input.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算MD5（小写）
     */
    public static String md5(byte[] input) {
        if (input == null) return null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input);
            byte[] result = md5.digest();
            // The boolean picks the letter case: true here, false in md5Upper.
            return ConvertUtils.toHexString(result, true);
        } catch (Exception e) {
            JCLogUtils.eTag(TAG, e, "md5");
        }
        return null;
    }

    /**
     * 计算MD5（大写）
     */
    public static String md5Upper(String input) {
        if (input == null) return null;
        try {
            return md5Upper(input.getBytes());
        } catch (Exception e) {
            JCLogUtils.eTag(TAG, e, "md5Upper");
        }
        return null;
    }

    /**
     * 计算MD5（大写）
     */
    public static String md5Upper(byte[] input) {
        if (input == null) return null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input);
            byte[] result = md5.digest();
            return ConvertUtils.toHexString(result, false);
        } catch (Exception e) {
            JCLogUtils.eTag(TAG, e, "md5Upper");
        }
        return null;
    }

    /**
     * 获取文件MD5
     */
    public static byte[] getFileMD5(String filePath) {
        // An empty path becomes a null File, which getFileMD5(File) answers with null.
        File file = StringUtils.isEmpty(filePath) ? null : new File(filePath);
        return getFileMD5(file);
    }

    /**
     * 获取文件MD5的十六进制字符串
     */
    public static String getFileMD5ToHexString(String filePath) {
        File file = StringUtils.isEmpty(filePath) ? null : new File(filePath);
        return getFileMD5ToHexString(file);
    }

    /**
     * 获取文件MD5的十六进制字符串
     */
    public static String getFileMD5ToHexString(File file) {
        return ConvertUtils.toHexString(getFileMD5(file));
    }

    /**
     * 获取文件MD5
     */
    public static byte[] getFileMD5(File file) {
        if (file == null) return null;
        DigestInputStream digestInputStream = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digestInputStream = new DigestInputStream(fileInputStream, md5);
            // The 256 KB buffer only sets the read chunk size; the digest sees the bytes as they
            // stream through, so the buffer's contents are never used.
            byte[] buffer = new byte[256 * 1024];
            // The loop ends when read returns -1 at end of file; an empty file ends it on the
            // first call and yields the digest of zero bytes.
            while (digestInputStream.read(buffer) > 0) {
            }
            // This is the same digest object passed to the stream; digest() finishes it and resets
            // it.
            md5 = digestInputStream.getMessageDigest();
            return md5.digest();
        } catch (Exception e) {
            JCLogUtils.eTag(TAG, e, "getFileMD5");
        } finally {
            // Closing the digest stream also closes the file stream it wraps.
            CloseUtils.closeIOQuietly(digestInputStream);
        }
        return null;
    }
}
