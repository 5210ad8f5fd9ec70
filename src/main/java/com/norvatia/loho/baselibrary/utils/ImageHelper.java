/*
 * Resolves a gallery Uri to a file path. File Uris give their path directly; other Uris are looked
 * up in the content resolver's image data column.
 */
package com.norvatia.loho.baselibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片辅助
 */
public class ImageHelper {

    /**
     * 从相册返回的 Uri 得到图片文件路径，取不到时为 null
     */
    public static String getImagePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor or an empty result leaves the path null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Throws if the provider returns no such column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
