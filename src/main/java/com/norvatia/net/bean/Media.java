package com.norvatia.net.bean;

import android.net.Uri;

/**
 * 设备存储中的一张图片, 由 MediaStore 查询得到
 */
public class Media {

    public long id;             // MediaStore中的ID
    public Uri uri;             // 内容地址
    public String mimeType;     // 类型
    public long dateTaken;      // 拍摄时间
    public long dateModified;   // 修改时间
    public int orientation;     // 旋转角度
    public int mediaType;       // 媒体类型
    /** 文件路径 **/
    public String path;
    /** 显示名称 **/
    public String name;
    /** 添加时间 **/
    public long time;
    /** 文件大小 **/
    public int size;

    /**
     * Arguments in the order DiskImageModel reads the cursor columns.
     */
    public Media(long id, Uri uri, String mimeType, long dateTaken, long dateModified,
                 int orientation, int mediaType, String path, String name, long time, int size) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
        this.dateModified = dateModified;
        this.orientation = orientation;
        this.mediaType = mediaType;
        this.path = path;
        this.name = name;
        this.time = time;
        this.size = size;
    }
}
