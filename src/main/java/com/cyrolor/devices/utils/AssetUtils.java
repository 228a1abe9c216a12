/*
 * Reads an asset file fully as UTF-8 text; the two public methods differ only in the "json/"
 * prefix. Any IOException gives an empty string, never null.
 */
package com.cyrolor.devices.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的 json 文件
 */
public class AssetUtils {

    /**
     * assets/json/ 下的文件（表盘等配置）
     */
    public static String getJSONFromAsset(Context context, String fileName) {
        return read(context, "json/" + fileName);
    }

    /**
     * assets 根目录下的文件
     */
    public static String getJSONFromAssetRoot(Context context, String fileName) {
        return read(context, fileName);
    }

    private static String read(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4 KB chunks until end of stream, since the asset length is not known in
            // advance.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
