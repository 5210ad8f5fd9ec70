/*
 * Static helpers for the app's file work: reading and writing text, bytes and streams, deleting
 * files, recursively clearing app storage folders, saving bitmaps as JPEG and announcing them to
 * the media scanner, cropping bitmaps, capturing views and downloading images. Most readers and
 * writers catch their own exceptions and print the stack trace, then return an empty string or
 * null or simply return, while saveStream passes IOException on to its caller. Deletion is
 * mutually recursive: deleteFile hands directories to clearDirectory, which calls deleteFile for
 * each child. The clear* methods all build on clearDirectory, and clearAll runs them in one fixed
 * order.
 */
package com.norvatia.loho.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.norvatia.loho.baselibrary.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileHelper {
    /**
     * 读取SD卡或者Asset文件中的文本
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String readText(Context context, String filePath) {
        // Treats filePath as a file-system path, not an asset name.
        return readText(context, filePath, false);
    }

    /**
     * 读取SD卡或者Asset文件中的文本
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @param isAsset  是否是Asset文件
     * @return 文件内容
     */
    public static String readText(Context context, String filePath, boolean isAsset) {
        // Returned as an empty string when the source is empty or any exception occurs, since the
        // catch below only prints.
        String text = "";
        FileInputStream fis = null;
        InputStream ins = null;
        try {
            byte[] buffer;
            if (isAsset) {
                // 获取文件的字节数
                ins = context.getResources().getAssets()
                        .open(filePath);
                // The buffer is sized from available() and then filled by a single read call, so
                // the text is at most that many bytes.
                int lenght = ins.available();
                // 创建byte数组
                buffer = new byte[lenght];
            } else {
                fis = new FileInputStream(filePath);
                // 获取文件的字节数
                int lenght = fis.available();
                // 创建byte数组
                buffer = new byte[lenght];
            }
            // 将文件中的数据读到byte数组中
            int length;
            // Exactly one of the two streams was opened, so fis being null means the asset branch
            // ran.
            if (fis != null) {
                length = fis.read(buffer);
                fis.close();
            } else {
                length = ins.read(buffer);
                ins.close();
            }

            // A zero-byte source reads 0 bytes here, which leaves text empty.
            if (length > 0) {
                // UTF-8BOM
                byte[] b = new byte[3];
                b[0] = -17;
                b[1] = -69;
                b[2] = -65;
                int offset = 0;
                // When the first three bytes match the marker above they are skipped; for example,
                // a 10-byte buffer starting with them decodes bytes 3 to 9, seven bytes in all.
                if (length >= 3 && buffer[0] == b[0] && buffer[1] == b[1] && buffer[2] == b[2])
                    offset = 3;
                // 把byte数组转换成字符串
                text = new String(buffer, offset, length - offset, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing again here still releases a stream when read throws before the explicit
            // close; the stream that was never opened is null and skipped.
            closeQuietly(fis);
            closeQuietly(ins);
        }
        return text;
    }

    /**
     * 读取一个文件返回文本
     *
     * @param file 文件
     * @return 文件内容
     */
    public static String readFileText(File file) {
        // Unlike readText, no byte order mark is stripped, and an empty file or any exception
        // leaves the result empty.
        String text = "";
        FileInputStream fis = null;
        try {
            // 获取文件的字节数
            fis = new FileInputStream(file);
            int lenght = fis.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            // 将文件中的数据读到byte数组中
            int length = fis.read(buffer);
            fis.close();
            if (length > 0) {
                // 把byte数组转换成字符串
                text = new String(buffer, 0, length, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return text;
    }

    /**
     * 向一个文件中写入文本
     *
     * @param file 文件名
     * @param text 文本
     */
    public static void writeText(String file, String text) {
        // Overwrites the file instead of appending to it.
        writeText(file, text, false);
    }

    /**
     * 向一个文件中写入文本
     *
     * @param file   文件名
     * @param text   文本
     * @param append 是否追加
     */
    public static void writeText(String file, String text, boolean append) {
        // The text is encoded with the platform default charset via getBytes(); a null text or a
        // file that cannot be opened is caught and only printed.
        FileOutputStream os = null;
        // 写文件
        try {
            // 创建可追加模式的FileOutputStream
            os = new FileOutputStream(file, append);
            // 数据保存
            os.write(text.getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * 向一个文件中写入文本
     *
     * @param file   文件
     * @param text   文本
     * @param append 是否追加
     */
    public static void writeText(File file, String text, boolean append) {
        // Same behaviour as the path-based version, but takes a File.
        FileOutputStream os = null;
        // 写文件
        try {
            // 创建可追加模式的FileOutputStream
            os = new FileOutputStream(file, append);
            // 数据保存
            os.write(text.getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * 判断文件或目录是否存在
     *
     * @param path 文件或目录路径
     * @return 如果文件或目录存在，返回true；否则返回false
     */
    public static boolean exists(String path) {
        boolean b = false;
        // Null or empty paths count as absent without touching the file system.
        if (path != null && !path.isEmpty()) {
            File f1 = new File(path);
            b = f1.exists();
        }
        return b;
    }

    /**
     * 删除文件或者目录
     *
     * @param path 文件或者目录路径
     */
    public static boolean deleteFile(String path) {
        // Only existing paths are passed on, so a missing path returns false.
        if (exists(path)) {
            return deleteFile(new File(path));
        }
        return false;
    }

    /**
     * 删除文件或者目录
     *
     * @param f 文件或者目录
     */
    public static boolean deleteFile(File f) {
        // Returns false for a missing entry or one that is neither a plain file nor a directory;
        // directories are emptied recursively and then removed.
        if (f.exists()) {
            if (f.isFile()) {
                return f.delete();
            } else if (f.isDirectory()) {
                return clearDirectory(f, true);
            }
        }
        return false;
    }

    /**
     * 清空一个目录
     *
     * @param shouldDeleteFolder 是否删除该目录，true:删除
     */
    public static boolean clearDirectory(File file, boolean shouldDeleteFolder) {
        boolean b = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                // Each child goes back through deleteFile, so nested folders are removed depth
                // first; a child that fails to delete does not change the result.
                File[] fs = file.listFiles();
                for (File f : fs) {
                    deleteFile(f);
                }
                // Without folder deletion the result is true once the loop finishes; with it, the
                // result is whatever deleting the now-empty folder returns.
                b = true;
                if (shouldDeleteFolder) {
                    b = file.delete();
                }
            }
        }
        return b;
    }

    public static void clearCache(Context context) {
        clearDirectory(context.getCacheDir(), false);
    }

    public static void clearDatabases(Context context) {
        // The databases and shared_prefs folders are found as siblings of the files directory
        // inside the app's data directory, and only their contents are removed.
        clearDirectory(new File(context.getFilesDir().getParent(), "databases"),
                false);
    }

    public static void clearSharedPrefs(Context context) {
        clearDirectory(new File(context.getFilesDir().getParent(), "shared_prefs"),
                false);
    }

    public static void clearFiles(Context context) {
        clearDirectory(context.getFilesDir(), false);
    }

    public static void clearExternalCache(Context context) {
        // The external cache is touched only when external storage reports as mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            clearDirectory(context.getExternalCacheDir(), false);
        }
    }

    public static void clearAll(Context context) {
        // Every step keeps its top folder and removes only the contents.
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);
    }

    /**
     * Null is skipped and a failed close is only printed, so the finally blocks above can pass
     * streams that were already closed or never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 保存数据流到文件中，会自动关闭数据流
     *
     * @param inputStream 数据流
     * @param file        要保存的文件
     */
    public static void saveStream(InputStream inputStream, File file)
            throws IOException
    {
        // Missing parent folders are created first; the mkdirs result is not checked, so a failure
        // shows up as an exception when the output stream opens.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An existing file is deleted so the copy starts from an empty file.
        if (file != null && file.exists()) {
            file.delete();
        }
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The copy uses a 128 KB buffer. Both streams are closed when the copy ends or fails.
            try {
                final byte[] buffer = new byte[128 * 1024];
                int n;
                while ((n = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, n);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        // An empty folder makes saveBytes use its default dated folder.
        return saveBitmap(context, "", fileName, bitmap);
    }

    public static String saveBitmap(Context context, String folder, String fileName, Bitmap bitmap) {
        return saveBytes(context, folder, fileName, bitmapToBytes(bitmap));
    }

    /**
     * 存在就覆盖掉。
     */
    public static String saveBytes(Context context, String folder, String fileName, byte[]bytes) {

        // Today's date as year, month and day digits, used as the folder name only when no folder
        // is given.
        String dir = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        FileOutputStream fOut = null;
        String dirs, path;
        try {
            // A null or blank folder puts the file under loho/ plus the date folder on external
            // storage; otherwise the folder is used exactly as given.
            if (folder == null || folder.trim().length() == 0) {
                dirs = Environment.getExternalStorageDirectory() + "/loho/" + dir + "/";
            } else {
                dirs = folder;
            }
            File f = new File(dirs);
            if (!f.exists()) {
                f.mkdirs();
            }
            String filename = fileName;
            // The path is fixed before writing and replaced by an empty string if opening, writing
            // or closing fails, so a non-empty result means the bytes were written.
            path = new File(dirs, filename + "").getPath();
            File file = new File(dirs, filename + "");
            fOut = new FileOutputStream(file);

            fOut.write(bytes);

        } catch (Exception e) {

            path = "";
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    path = "";
                }
            }
        }

        // The media scanner is asked to index the resulting path, using the application context.
        BaseApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + path)));
        return path;

    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Always encodes as JPEG at quality 100; a null bitmap throws.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    public static byte[]readBytes(String path) {
        // Stays null when the file is missing or a read fails; otherwise the file is copied in
        // 1000-byte chunks into a growing buffer.
        byte[]bytes = null;
        try {
            File f = new File(path);
            FileInputStream fis = new FileInputStream(f);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[]bs = new byte[1000];
            int n;
            try {
                while ((n = fis.read(bs)) != -1) {
                    bos.write(bs, 0, n);
                }
            } finally {
                fis.close();
            }
            bos.close();
            bytes = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static String generateImageName() {
        // Joins the stored user id and a timestamp with an underscore and adds a .jpg extension.
        return SharedPreferencesHelper.getInstance().getUserId() + "_" + SignatureHelper.getTimestamp() + ".jpg";
    }

    /**
     * Scales the image so that its shorter side equals size, then cuts a size x size square,
     * centred across, starting 56dp below the top or as far down as the height allows. Returns the
     * bitmap unchanged if it is smaller than size.
     */
    public static Bitmap centerCrop(Bitmap bitmap, final int size) {
        // A null bitmap or non-positive size gives null, and so does a failure while scaling or
        // cropping below.
        if (bitmap == null || size <= 0) {
            return null;
        }

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // If either side is already smaller than size, no scaling or cropping happens.
        if (width < size || height < size) {
            return bitmap;
        }

        // Figure out the scale
        final int scale = Math.max(width, height) * size / Math.min(width, height);

        // Worked example: 800x600 with size 300 gives scale 800*300/600 = 400, so the image
        // becomes 400x300 and the crop starts at x = 50; a square source scales to size by size.
        final int scaledWidth = width > height ? scale : size;
        final int scaledHeight = width > height ? size : scale;

        Bitmap scaledBmp;
        try {
            scaledBmp = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (Exception e) {
            return null;
        }

        final int x = (scaledWidth - size) / 2;
        final int y = (scaledHeight - size) / 2;

        try {
            //创建一个新的bitmap,盖住头部
            bitmap = Bitmap.createBitmap(scaledBmp, x, Math.min(scaledHeight - size, Utils.dp2px(BaseApplication.getContext(), 56.0F)), size, size);
            scaledBmp.recycle();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 想从绘图缓存中获取bitmap的话,那你就需要将这个缓存数组的值拷贝到另外一个地方,否则他消失的时候,你的bitmap也将成为Null了
     */
    public static Bitmap captureView(View view) {
        // Enables and builds the drawing cache so getDrawingCache has content; the cache is
        // switched off again only when a copy was made, and null is returned when no cache was
        // produced.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap cache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (cache != null) {
            bitmap = Bitmap.createBitmap(cache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }


    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + "loho");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The folder is created with mkdir, so only its last level is made, and the name comes
        // from generateImageName.
        String fileName = FileHelper.generateImageName();
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The toast appears only after the stream was flushed and closed without error.
            ToastHelper.show("保存成功,图片路径为:" + file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        // 其次把文件插入到系统图库
        try {
            // The media store insert and the scan broadcast follow the write attempt; a
            // FileNotFoundException from the insert is printed and the broadcast still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    //下载图片，返回bitmap
    public static Bitmap downloadBitmap(String url){
        URL u = null;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Returns null for a malformed URL or any IO failure; decodeStream also yields null
            // when the data is not a decodable image.
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
