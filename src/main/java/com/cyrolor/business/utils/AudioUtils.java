package com.cyrolor.business.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import com.cyrolor.devices.bo.MusicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Music files on the phone.
 */
public class AudioUtils {

    /** Asks the media scanner to index the music folder, so new files appear in the list. */
    public static void scanMusicFiles(Context context) {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        MediaScannerConnection.scanFile(context, new String[]{music.getAbsolutePath()}, null, null);
    }

    /** The phone's audio files (music only), by title. */
    @SuppressWarnings("deprecation")
    public static List<MusicBean> getLocalAudioFiles(Context context) {
        List<MusicBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE)) {
            if (cursor == null) return list;
            while (cursor.moveToNext()) {
                MusicBean bean = new MusicBean();
                bean.musicName = cursor.getString(0);
                bean.albumName = cursor.getString(1);
                bean.artist = cursor.getString(2);
                bean.path = cursor.getString(3);
                bean.fileLen = cursor.getLong(4);
                bean.size = AppCacheManager.getFormatSize(bean.fileLen);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
