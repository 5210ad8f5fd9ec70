/*
 * Builds file locations for album photos on external storage. createPhotoFile names a new JPEG
 * after the current time, and initAlbumDirectory prepares an album folder with a crop subfolder
 * and a .nomedia marker. Both first check whether external storage is mounted. When it is not, the
 * photo goes to the app cache directory instead and the album setup does nothing.
 */
package com.norvatia.loho.albumlibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /**
     * The pattern has one-second precision, so two calls within the same second return the same
     * file name.
     */
    private final static String dateFormat = "yyyyMMddHHmmss";


    /**
     * The dir argument is concatenated straight onto the storage root path, so it must begin with
     * a separator: "/album" gives root + "/album". The returned File is not created; at most its
     * parent folder is.
     */
    public static File createPhotoFile(Context context,String dir) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(dateFormat,
                Locale.CHINA);
        String filename = timeStampFormat.format(new Date());
        String status = android.os.Environment.getExternalStorageState();
        File tempFile;

        File picDir = new File(Environment.getExternalStorageDirectory()+dir);

        if (status.equals(Environment.MEDIA_MOUNTED)) {
            if (!picDir.exists()){
                picDir.mkdirs();
            }
            tempFile = new File(picDir,filename + ".jpg");
        } else {
            // The cache fallback ignores dir and puts the file directly in the cache directory.
            File cacheDir = context.getCacheDir();
            tempFile = new File(cacheDir, filename + ".jpg");
        }
        return tempFile;
    }

    public static void initAlbumDirectory(String path){
        String status = android.os.Environment.getExternalStorageState();

        File mkdir = new File(Environment.getExternalStorageDirectory().getPath()+ path);
        // cropDir sits inside the album folder, so the single mkdirs call below also creates the
        // album folder that the .nomedia file needs.
        File cropDir = new File(Environment.getExternalStorageDirectory().getPath() + path
        +"/crop");
        if (status.equals(Environment.MEDIA_MOUNTED)) {

            if (!cropDir.exists()){
                cropDir.mkdirs();
            }
            // A .nomedia file tells Android media scanners to skip this folder.
            File file = new File(mkdir,".nomedia");
            if (!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // A failure to create the marker is only printed; the method still returns
                    // normally.
                    e.printStackTrace();
                }
            }
        }
    }
}
