// Stands in for the Hyphenate SDK class PathUtil (the SDK cannot be had here).
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/**
 * App-private folders for chat files, under the context's files dir. Set up by EMClient.init;
 * before that the paths are null.
 */
public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    private File imagePath;
    private File voicePath;

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    public void initDirs(Context context) {
        File root = new File(context.getFilesDir(), "chat");
        imagePath = new File(root, "image");
        voicePath = new File(root, "voice");
        imagePath.mkdirs();
        voicePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVoicePath() {
        return voicePath;
    }
}
