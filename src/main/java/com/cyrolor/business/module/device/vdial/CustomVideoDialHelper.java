/*
 * Builds a custom watch-face package for the bound device from a chosen image or video and its
 * cropped background. getVideoImage runs the work off the main thread: it clears the bg work
 * folder, extracts JPEG frames when the media is an .mp4, and then hands off to generateFile.
 * generateFile writes the background, preview and config.json into the dial work folder, merging
 * an asset base template with a layout chosen by dial style, and passes that folder to the native
 * packer. The packed .dial bytes and a cover image are saved under the app files directory, and
 * their paths go back through the emitter.
 */
package com.cyrolor.business.module.device.vdial;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obralia.cameracapturer.OSIJni;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.Constant;
import com.cyrolor.business.module.device.entity.CustomDialBean;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.set.DialCustomBean;
import com.cyrolor.devices.cache.DeviceCache;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CustomVideoDialHelper {
    /**
     * Compared case-sensitively through endsWith, so a name ending in .MP4 takes the still-image
     * path.
     */
    private final String SUPPORTED_VIDEO_FORMAT = ".mp4";

    /**
     * Returns a cold Single, so nothing is written until something subscribes. The work runs on
     * the io scheduler, and the result or error arrives on the Android main thread. The offsets,
     * sizes and start time go straight to the frame cropper; for non-video media they are ignored.
     */
    public Single<DialCustomBean> getVideoImage(Context context, CustomDialBean customDialBean, String mediaPath, int[] fontColor,
                                                      Bitmap originalBg, Bitmap cropBg, float videoLeft, float videoTop,
                                                      long selectionStartFrameInms, int targetVideoWidth,
                                                      int targetVideoHeight, int displayedVideoWidth,
                                                      int displayedVideoHeight) {
        return Single.create(new SingleOnSubscribe<DialCustomBean>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull SingleEmitter<DialCustomBean> emitter) throws Throwable {
                // The bg folder is wiped and recreated on each run so that frames from an earlier,
                // possibly longer, clip cannot sit next to the new ones.
                File bgFolder = new File(getCustomDialFileFolderPath("bg"));
                if (bgFolder.isDirectory()) {
                    deleteDirWithFiles(bgFolder);
                }
                bgFolder.mkdirs();
                if (mediaPath.endsWith(SUPPORTED_VIDEO_FORMAT)) {
                    // Frames are written as frame_0001.jpg, frame_0002.jpg and so on by the
                    // four-digit pattern, starting at the selection start converted to a time
                    // string. Only a return value of 1 counts as success; any other value ends
                    // with an error and builds no package.
                    if (CropVideoUtils.INSTANCE.cropFrames(mediaPath, bgFolder.getAbsolutePath() + "/frame_%04d.jpg",
                            videoLeft, videoTop, DateTimeUtils.INSTANCE.formatMilliseconds(selectionStartFrameInms), 25, targetVideoWidth,
                            targetVideoHeight, displayedVideoWidth, displayedVideoHeight) == 1) {
                        generateFile(customDialBean, true, emitter, context, fontColor, originalBg, cropBg);
                    } else {
                        emitter.onError(new Throwable("File format exception!"));
                    }
                } else {
                    generateFile(customDialBean, false, emitter, context, fontColor, originalBg, cropBg);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes depth-first: children, including nested folders, go first because File.delete only
     * removes an empty directory. Returns the result of deleting dir itself; failures on
     * individual children are not reported.
     */
    public boolean deleteDirWithFiles(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirWithFiles(file);
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * Needs a bound device in DeviceCache, because its dial width and height size every image and
     * the template. Any exception from template parsing onward is caught and passed to
     * emitter.onError instead of propagating.
     */
    public void generateFile(CustomDialBean customDialBean, boolean isMP4, SingleEmitter<DialCustomBean> emitter, Context context, int[] fontColor,
                             Bitmap originalBg, Bitmap cropBg) {
        // background.jpg and preview.jpg go into the same work folder whose path is later passed
        // to makeDialNative.
        storeFile(context, "background.jpg", originalBg);
        BleDeviceEntity bleDeviceEntity = DeviceCache.getBindDevice();
        // cropBg is scaled here and scaled again to the same size inside storeFile, so the preview
        // ends up exactly dial-sized.
        storeFile(context, "preview.jpg",Bitmap.createScaledBitmap(cropBg,bleDeviceEntity.dialWidth,bleDeviceEntity.dialHeight,true));
        String baseCustomJson = getCustomJson(context,
                isMP4 ? "customDial/base_custom_video.json" : "customDial/base_custom_image.json");
        String activeJsonPath;
        // Style 1 is a bottom layout, and any style other than 1, 2 or 3 is a top layout. Only
        // these two have a round-dial variant; styles 2 and 3 use the same file for every dial
        // shape.
        switch (customDialBean.getDialStyle()) {
            case 1:
                activeJsonPath = DeviceCache.getBindDevice().isCircleDial() ? "customDial/custom_dial_round_bottom.json" : "customDial/custom_dial_bottom_left.json";
                break;
            case 2:
                activeJsonPath = "customDial/custom_dial_top_right.json";
                break;
            case 3:
                activeJsonPath = "customDial/custom_dial_bottom_right.json";
                break;
            default:
                activeJsonPath = DeviceCache.getBindDevice().isCircleDial() ? "customDial/custom_dial_round_top.json" : "customDial/custom_dial_top_left.json";
                break;
        }
        String activeJson = getCustomJson(context, activeJsonPath);
        try {
            JSONObject customJsonObj = new JSONObject(baseCustomJson);
            // The layout array is put under the key active before Gson mapping, so it replaces any
            // active value the base template held.
            customJsonObj.put("active", new JSONArray(activeJson));
            Gson gson = new Gson();
            CustomJsonBean customJsonBean = gson.fromJson(customJsonObj.toString(), CustomJsonBean.class);
            customJsonBean.getDial().setProvider(customDialBean.getProvider());
            customJsonBean.getDial().setCreate(customDialBean.getCreate());
            customJsonBean.getDial().setLastupdate(customDialBean.getLastupdate());
            // Width and height are each stored as a pair that holds the same dial value twice.
            customJsonBean.getDial().setWidth(new int[]{bleDeviceEntity.dialWidth, bleDeviceEntity.dialWidth});
            customJsonBean.getDial().setHeight(new int[]{bleDeviceEntity.dialHeight, bleDeviceEntity.dialHeight});
            customJsonBean.getDial().setUuid(customDialBean.getUuid());
            // Every active layout element is given the same fontColor array.
            for (int i = 0; i < customJsonBean.getActive().size(); i++) {
                customJsonBean.getActive().get(i).setFont_color(fontColor);
            }
            if(DeviceCache.getBindDevice().isCircleDial()){
                // The template must hold at least two static entries. Index 0 gets a view constant
                // picked by dial shape, and index 1 gets a full-dial rectangle from 0,0 to the
                // dial width and height.
                customJsonBean.getStatic().get(0).setView(Constant.WH_EQUALITY_STATIC_VIEW);
            }else{
                customJsonBean.getStatic().get(0).setView(Constant.WH_NO_EQUALITY_STATIC_VIEW);
            }
            customJsonBean.getStatic().get(1).setView(new int[]{0, 0, bleDeviceEntity.dialWidth, bleDeviceEntity.dialHeight});

            // storeFile returns the work folder, not the config.json path, and makeDialNative
            // receives that folder.
            String filePath = storeFile(context, "config.json", gson.toJson(customJsonBean));
            OSIJni osiJni = new OSIJni();
            // The frame count given to the packer matches the literal 25 passed to cropFrames in
            // getVideoImage.
            int defaultFrameCount = 25;
            byte[] fileBytes = osiJni.makeDialNative(filePath, bleDeviceEntity.dialWidth, bleDeviceEntity.dialHeight, defaultFrameCount);
            // Both output files are named after the uuid, so a later build with the same uuid
            // overwrites the earlier .dial and cover.
            String targetFilePath = saveDialByteArrayToFile(context, fileBytes, customJsonBean.getDial().getUuid() + ".dial");
            String coverFilePath = saveDialCoverToFile(context, cropBg,customJsonBean.getDial().getUuid() + ".jpg");
            // code carries the uuid, filePath the cover image and mTargetFilePath the packed dial;
            // either path is an empty string if its save failed.
            DialCustomBean dialCustomBean = new DialCustomBean();
            dialCustomBean.code = customJsonBean.getDial().getUuid();
            dialCustomBean.filePath = coverFilePath;
            dialCustomBean.mTargetFilePath = targetFilePath;
            LogUtil.d("outFile:" + targetFilePath);
            LogUtil.d("coverPath:" + coverFilePath);
            emitter.onSuccess(dialCustomBean);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Scales to the bound device's dial size and writes the cover at full JPEG quality. Returns
     * the file path, or an empty string on any failure.
     */
    public static String saveDialCoverToFile(Context context, Bitmap content ,String fileName) {
        File file = new File(getCustomDialPath(context, ""), fileName);
        BleDeviceEntity bleDeviceEntity = DeviceCache.getBindDevice();
        content = Bitmap.createScaledBitmap(content,bleDeviceEntity.dialWidth,bleDeviceEntity.dialHeight,true);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            content.compress(Bitmap.CompressFormat.JPEG,100,fos);
            fos.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * openFileOutput writes into the same app files directory that getCustomDialPath returns for
     * an empty name, so the returned absolute path points at the bytes just written. An existing
     * file is deleted first, and an IOException yields an empty string.
     */
    public static String saveDialByteArrayToFile(Context context, byte[] content ,String fileName) {
        File file = new File(getCustomDialPath(context, ""), fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            // 创建一个输出流来写入文件，文件位于应用程序的专用存储目录内
            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(content);
            outputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lines are joined without separators, then parsed and re-serialized. The two base templates
     * are parsed as objects and every other asset as an array. A missing asset or a parse error
     * returns null.
     */
    private String getCustomJson(Context mContext, String fileName) {
        AssetManager assetManager = mContext.getAssets();
        try (InputStream inputStream = assetManager.open(fileName)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            String jsonString = stringBuilder.toString();
            JSONTokener jsonTokener = new JSONTokener(jsonString);

            if (fileName.equals("customDial/base_custom_video.json")||fileName.equals("customDial/base_custom_image.json")) {
                return new JSONObject(jsonTokener).toString();
            } else {
                return new JSONArray(jsonTokener).toString();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Builds dial root, then bound device type, then customDial/, with bgName appended after the
     * trailing slash: bg gives .../customDial/bg. The directory chain is created before the path
     * is returned, and failures are only printed.
     */
    private static String getCustomDialFileFolderPath(String bgName) {
        String filePath = FilePathManager.getInstance().getDialFilePath() + File.separator + DeviceSetActions.getBindDeviceType() + File.separator + "customDial/";
        filePath = filePath + (TextUtils.isEmpty(bgName) ? "" : bgName);
        File file = new File(filePath);
        try {
            file.mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * With an empty name, which every shown caller passes, the result is the app files directory
     * itself; a non-empty name would be joined to it with no separator.
     */
    private static String getCustomDialPath(Context context, String bgName) {
        String filePath = context.getFilesDir().getAbsolutePath() + (TextUtils.isEmpty(bgName) ? "" : bgName);
        File file = new File(filePath);
        try {
            file.mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Synchronized on the helper instance, so two writes through the same helper do not
     * interleave. A Bitmap is scaled to dial size and saved as JPEG. Any other content is cast to
     * String and written with the default charset, so a different type raises ClassCastException,
     * which the IOException catch does not handle. Returns the folder path on success and an empty
     * string on failure.
     */
    private synchronized String storeFile(Context context, String fileName,Object content) {
        String filePath = getCustomDialFileFolderPath("");
        File file = new File(filePath, fileName);
        if(content instanceof Bitmap){
            BleDeviceEntity bleDeviceEntity = DeviceCache.getBindDevice();
            content = Bitmap.createScaledBitmap((Bitmap) content,bleDeviceEntity.dialWidth,bleDeviceEntity.dialHeight,true);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                ((Bitmap) content).compress(Bitmap.CompressFormat.JPEG,100,fos);
                fos.close();
                return filePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(fos);
            writer.write((String) content);
            writer.close();
            fos.close();
            System.out.println("JSON数据已保存到私有目录");
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
