/*
 * Lists images from the device's external media store off the main thread. queerDiskImage queries
 * MediaStore on an IO thread, newest added first, and hands the cursor to query. query reads each
 * row into a Media, keeps only rows whose file path exists and whose display name is not empty,
 * and closes the cursor. It then emits one list and completes on the main thread, while failures
 * during reading become onError instead.
 */
package com.norvatia.net.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.norvatia.net.bean.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiskImageModel {


    /**
     * Column order matters because query reads columns by index into this array; for example,
     * index 7 is DATE_ADDED, used both for sorting and for createTime.
     */
    private static final String[] IMAGE_PROJECTION = {        // 媒体查询的字段
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE,
    };

    /**
     * 查找手机上的图片，按添加时间倒序
     * @param subscriber 得到图片后回调
     * @param ctx 上下文
     * @param sort 排序方式
     */
    public void queerDiskImage(Subscriber<List<Media>> subscriber, final Context ctx,
                               final int sort) {
        Observable<List<Media>> observable = Observable.create(new Observable.OnSubscribe<List<Media>>() {
            @Override
            public void call(Subscriber<? super List<Media>> subscriber) {
                // There is no selection, so every external image row is returned, ordered by
                // DATE_ADDED descending.
                Cursor cursor = ctx.getContentResolver().query(MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null,
                        IMAGE_PROJECTION[7] + " DESC");
                // 101 is passed through as the mediaType stored in every Media built from this
                // cursor.
                query(subscriber, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor,
                        101);
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 查询图片路径
     */
    private void query(Subscriber<? super List<Media>> subscriber, Uri uri,
                       Cursor cursor, int mediaType) {
        List<Media> list = new ArrayList<>();
        // ContentResolver.query may return null; that case still produces an empty list and
        // completion, so subscribers see one onNext either way.
        if (cursor == null) {
            subscriber.onNext(list);
            subscriber.onCompleted();
            return;
        }
        try {
            // Columns are resolved by name on each row, and getColumnIndexOrThrow throws if a
            // column is missing, which lands in the catch.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                long dataTaken = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                long modifiedDate = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                String data = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));
                long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[7]));
                int size = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[8]));
                // Rows are dropped when the DATA path is empty, its file no longer exists, or the
                // display name is empty, so the list can be shorter than the cursor.
                if (fileExist(data) && !TextUtils.isEmpty(title)) {
                    // The content Uri is the collection Uri with the row id appended, for example
                    // …/images/media/42 for id 42.
                    list.add(new Media(id, Uri.withAppendedPath(uri,
                            Long.toString(id)), mimeType, dataTaken, modifiedDate, orientation,
                            mediaType, data, title, createTime, size));
                }
            }
        } catch (Exception ex) {
            // On error the partial list is discarded and neither onNext nor onCompleted follows;
            // finally still closes the cursor.
            subscriber.onError(ex);
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
    }

    private boolean fileExist(String path){
        // An empty or null path counts as missing without touching the file system.
        return !TextUtils.isEmpty(path) ? new File(path).exists() : false;
    }
}
