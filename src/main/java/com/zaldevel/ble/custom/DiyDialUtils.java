/*
 * Static helpers for custom watch faces. Preview-image MD5s are computed over a PNG encoding of
 * the bitmap, and the bin-file MD5 is turned into a string by DiyDialUtilsFather. Preview
 * rendering, bin-data building and default config lookup are passed straight to
 * DiyDialUtilsFather, with the callbacks and project id handed on unchanged.
 */
package com.zaldevel.ble.custom;

import android.graphics.Bitmap;

import com.zaldevel.ble.bean.DiyWatchFaceConfigBean;
import com.zaldevel.ble.bean.diydial.DiyParamsBean;
import com.zaldevel.ble.callback.DiyDialDataCallBack;
import com.zaldevel.ble.callback.DiyDialPreviewCallBack;
import com.zaldevel.ble.utils.BleUtils;

import java.io.ByteArrayOutputStream;

/**
 * Diy表盘工具类
 */
public class DiyDialUtils {

  /**
   * PNG is always used at quality 100, so both preview-hash methods below hash the same encoding
   * and their byte and string results describe the same data.
   */
  private static byte[] bitmap2Bytes(Bitmap bitmap) {
    return bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100);
  }

  private static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
    // A null bitmap gives null bytes here rather than an exception.
    if (bitmap == null) return null;
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    bitmap.compress(format, quality, os);
    return os.toByteArray();
  }
  /**
   * 获取Diy的BIN文件的md5文件
   */
  public static String getDiyBinBytesMd5(byte[] dialBinBytes) {
    return DiyDialUtilsFather.md5ToString(BleUtils.getBytesMD5(dialBinBytes));
  }

  /**
   * 获取Diy表盘预览图的MD5值(byte)
   * 自定义表盘的强转byte
   */
  public static byte[] getDiyBitmapMd5Bytes(Bitmap diyBg) {
    // Returns the digest bytes as produced by BleUtils; getDiyBitmapMd5String formats the same
    // digest as text.
    return BleUtils.getBytesMD5(bitmap2Bytes(diyBg));
  }

  /**
   * 获取Diy表盘预览图的MD5值(String)
   * 自定义表盘的强转byte
   */
  public static String getDiyBitmapMd5String(Bitmap diyBg) {
    return DiyDialUtilsFather.md5ToString(BleUtils.getBytesMD5(bitmap2Bytes(diyBg)));
  }

  /**
   * 获取Diy表盘的预览图(Bitmap)
   * 自定义表盘用来显示预览图
   */
  public static void getPreviewBitmap(DiyParamsBean diyParamsBean,
      DiyDialPreviewCallBack diyDialPreviewCallBack) {
    DiyDialUtilsFather.getPreviewBitmap(diyParamsBean, diyDialPreviewCallBack);
  }

  /**
   * 获取Diy表盘的Bin文件的byte数组数据
   * 自定义表盘用来保存的byte
   */
  public static void getDiyDialData(DiyParamsBean diyParamsBean,
      DiyDialDataCallBack diyDialDataCallBack) {
    DiyDialUtilsFather.getDiyDialData(diyParamsBean, diyDialDataCallBack);
  }

  /**
   * 获取默认的DIY表盘配置
   *
   * @param projectId 项目工程
   */
  public static DiyWatchFaceConfigBean getDefDiyWatchFaceConfig(String projectId) {
    return DiyDialUtilsFather.getDefDiyWatchFaceConfig(projectId);
  }
}
