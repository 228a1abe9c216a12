/*
 * Android view and media helpers: copying text to the clipboard, laying out or measuring a view by
 * hand, measuring text, reading the screen size, and creating, locating and decoding image files
 * for photo capture. The only shared state is the static uri field. createImageFile(Context,
 * boolean) fills it on R and above instead of returning a File, so callers read uri after a null
 * return.
 */
package com.cyrolor.business.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.cyrolor.devices.tools.SystemInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewUtils {
    public static void copyContentToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建一个新的文本clip对象
        ClipData clip;
        // The "Label" string is the clip's user-visible description, not its content.
        clip = ClipData.newPlainText("Label", content);
// 把clip对象放在剪贴板中
        clipboard.setPrimaryClip(clip);
    }


    /**
     * The first layout gives the view a frame before measuring. Width is then fixed exactly while
     * height may grow only up to the given value, and the final layout shrinks the frame to the
     * measured size.
     */
    public static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        //指定高度约束
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        //按测量后的尺寸重新布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Returns the top edge in screen pixels, which is index 1 of the x/y pair.
     */
    public static int getLocationScreenY(View v ) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
       return location[1];
    }

    /**
     * UNSPECIFIED specs let the view report its natural size with no parent limit. This call
     * replaces any earlier measured size held by the view.
     */
    public static int getViewWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * textSize is applied to the Paint, so the bounds are measured at the given text size.
     */
    public static Rect getTextRect(String text,float textSize) {
        Paint paint=new Paint();
        paint.setTextSize(textSize);
        Rect rect=new Rect();
        // The bounds are relative to a baseline at the origin, so top is usually negative; use
        // width() and height() for the size.
        paint.getTextBounds(text,0,text.length(),rect);
        return rect;
    }

    public static int[] getAndroidScreenProperty(Context context) {
        WindowManager wm  = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE) ;
        // Returns {widthPixels, heightPixels}, or null when no window service is available, so
        // callers must check for null.
        if(wm != null) {
            DisplayMetrics dm = new DisplayMetrics() ;
            wm.getDefaultDisplay().getMetrics(dm) ;
            int screenWidth = dm.widthPixels ;      // 屏幕宽（像素，如：480px）
            int screenHeight = dm.heightPixels ;    // 屏幕高（像素，如：800p）
            float density = dm.density ;            // 屏幕密度（0.75 / 1.0 / 1.5）
            int densityDpi = dm.densityDpi ;        // 屏幕密度dpi（120 / 160 / 240）
            return new int[]{screenWidth,screenHeight};
        } else {
            return null;
        }
    }


    public static File createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "Avatar_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);  // 提前获取暂存路径
        File image = null;
        try {
            // createTempFile inserts random characters between the prefix and the suffix, so names
            // stay unique within the same second; on IOException the method returns null.
            image = File.createTempFile(imageFileName, ".png", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片
     */
    public static Uri createImageUri(Context context) {
        // 外部存储器状态
        String status= Environment.getExternalStorageState() ;
        if(status.equals(Environment.MEDIA_MOUNTED)) { // 判断外部存储器是否存在
            // Inserting empty ContentValues creates a new image row and returns its Uri, which the
            // camera can write into.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,   // 声明插入的地址
                    new ContentValues());// 创建内容的键值对
        } else {// 如果不存在，则使用内部存储器保存
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    new ContentValues());
        }
    }

    /**
     * 根据图片地址uri转换成bitmap并返回
     */
    public static Bitmap readUriToBitmap(Context context,Uri uri) {
        Bitmap bmp = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // 通过uri打开文件描述
            parcelFileDescriptor =  context.getContentResolver().openFileDescriptor(uri,"r");
            // bmp stays null when no descriptor opens or decoding fails, so a null result means no
            // image.
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                // 通过io流将文件描述读入bitmap
                bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed in finally on every path, and a failure to close is
            // ignored.
            if (parcelFileDescriptor != null) {
                try {// 读取完毕流要记得关闭
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                }
            }
        }
        return bmp;// 返回
    }
    public static Uri uri;
    public static File createImageFile(Context context,boolean isCrop) {

        try{
            // Create an image file name
            SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = simpleDateFormat.format(new Date());
            String imageFileName;
            if (isCrop){
                imageFileName ="IMG_" +timeStamp+"_CROP"+ ".jpg";
            }else {
                imageFileName = "IMG_" + timeStamp + ".jpg";
            }
            // The capture directory is created under the app's external files folder on every
            // call, though only the File branch uses it.
            File storageDir = new File(getAppRootDirPath(context) + File.separator + "capture");
            if(!storageDir.exists()){
                storageDir.mkdirs();
            }
            File image = null;
            // On R and above the image is registered in the shared Pictures collection through
            // MediaStore, with its name and JPEG type set. The Uri is kept in the static uri field
            // and null is returned.
            if (SystemInfo.isAboveR()){
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                uri = context.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return null;
            }else{
                // Only the File object is built here; nothing is written to disk.
                image = new File(storageDir.getAbsolutePath()+File.separator+imageFileName);
            }
            return image;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    public static File getAppRootDirPath(Context context) {
        // getExternalFilesDir(null) is the app-specific external folder, which is removed with the
        // app; it is null when that storage is unavailable.
        return context.getExternalFilesDir(null).getAbsoluteFile();
    }

}
