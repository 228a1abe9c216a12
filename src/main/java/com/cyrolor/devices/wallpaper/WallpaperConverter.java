/*
 * Writes watch-face images into a folder named after the upper-cased bound device type, and
 * reports face composition results. saveClockFaceByImgId decodes an app resource, scales it and
 * saves it as wallpaper_t.png. copyFile re-encodes a picked image as phone_copy.png or .jpg in the
 * same folder, falling back to the source file. Both get the device type from DeviceCache and the
 * folder from getWallPaperRootPath. compose reports false with a null path on every branch, either
 * at once or from the main thread after a background task.
 */
package com.cyrolor.devices.wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cyrolor.devices.bo.set.DialCustomBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.tools.FileUtil;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.CountryUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class WallpaperConverter {

    public static final String WALLPAPER_SD_ROOT = "watchFaces";

    /**
     * 合成表盘：无效参数时直接回调失败，否则在主线程回调失败结果
     */
    public static void compose(File srcFile, String deviceType, IWallpaperListener listener) throws Exception {
        // A null or missing file, or an empty device type, calls the listener on the caller's
        // thread without starting a task.
        if (null == srcFile || !srcFile.exists() || TextUtils.isEmpty(deviceType)) {
            if (null != listener) {
                listener.onComposed(false, null);
            }
            return;
        }

        // The task's only action posts to the main thread, where the listener gets the same false
        // result.
        CommonObservable.runInTask(Boolean.class, new CommonObservable.CommonObservableCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread mainThread) {

                mainThread.mainAction(new CommonObservable.MainThreadCallBack() {
                    @Override
                    public void runMainThread() {
                        if (null != listener) {
                            listener.onComposed(false, null);
                        }
                    }
                });
            }

            @Override
            public void doFinish() {

            }
        });
    }

    /**
     * For example "w1" gives "W1" + File.separator + "wallPaper", and a null type throws
     * NullPointerException.
     */
    public static String getWallPaperRootPath(String type) {
        return type.toUpperCase() + File.separator + "wallPaper";
    }

    public static String getCloudFacesRootPath(String type) {
        return type.toUpperCase();
    }

    /**
     * The body is empty, so the listener is never called.
     */
    public static void initCloudFaceFiles(String deviceType, ICloudFaceListener listener) {

    }

    /**
     * toString quotes the key but not the file, for example {"file":W1/wallPaper/a.png,"key":"k"}.
     */
    public static class WallPaperBean {
        public File file;
        public String key;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("\"file\":")
                    .append(file);
            sb.append(",\"key\":\"")
                    .append(key).append('\"');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * 将资源图片缩放后保存为表盘图片
     */
    public static DialCustomBean saveClockFaceByImgId(int imgId,int width,int height) {
        // The target name is fixed, so each call overwrites the previous wallpaper_t.png for the
        // same device type.
        DialCustomBean bean=new DialCustomBean();
        File file = null;
        String path =  WallpaperConverter.getWallPaperRootPath(DeviceCache.getBindDeviceType());
        Resources resources=CountryUtil.getApplication().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources,imgId);
        String targetFile="wallpaper_t.png";
        file = FileUtil.getFile(path, targetFile);
        saveBitmapFile(file,bitmap,width,height);
        // The paths are set only when FileUtil returned a file; otherwise the bean keeps its
        // defaults.
        if(file!=null){
            bean.filePath=file.getAbsolutePath();
            bean.mTargetFilePath=file.getPath();
        }
        return bean;
    }

    /**
     * Scales to exactly width × height, ignoring aspect ratio, and writes PNG, whose quality
     * argument Android ignores. Exceptions, such as one from a non-positive size, are printed and
     * swallowed.
     */
    private static void saveBitmapFile(File file,Bitmap bitmap,int width,int height) {
        if (file != null && bitmap != null) {
            try {
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 复制图片，失败时返回原文件
     */
    public static File copyFile(File file) {
        File newFile;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            String filePath = file.getPath();
            // The upper-cased suffix picks the format, so "a.png" and "a.PNG" both give .png, and
            // any other suffix, .webp included, is written as JPEG.
            String fileFormat = filePath.toUpperCase().endsWith("PNG") ? ".png" : ".jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // Scaling to the bitmap's own size makes a same-size copy. An undecodable file yields
            // a null bitmap, and the resulting NullPointerException reaches the fallback.
            Bitmap newBitmap =  Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            String path = getWallPaperRootPath(DeviceCache.getBindDeviceType());
            String targetFile = "phone_copy"+fileFormat;
            newFile = FileUtil.getFile(path, targetFile);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(newFile));
            Bitmap.CompressFormat compressFormat=filePath.toUpperCase().endsWith("PNG") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            newBitmap.compress(compressFormat, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the input is returned as is, so a null argument yields null.
            newFile = file;
        }
        return newFile;
    }

    public interface IWallpaperListener {
        void onComposed(boolean composed, String path);
    }

    public interface ICloudFaceListener {
        void onGetFaces(List<WallPaperBean> faces);
    }
}
