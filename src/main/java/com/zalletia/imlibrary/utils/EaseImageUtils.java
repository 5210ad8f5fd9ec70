/*
 * Maps a remote image URL to local file paths inside the SDK's image directory, using the text
 * after the last slash as the file name.
 */
package com.zalletia.imlibrary.utils;

import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class EaseImageUtils extends ImageUtils {
	public static String getImagePath2(String remoteUrl) {
		String imageName = remoteUrl.substring(
				remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + imageName;
		return path;
	}
	public static String getThumbnailPath(String remoteUrl) {
		// The thumbnail name is the same file name with th prepended, so a URL ending in /pic.png
		// gives thpic.png in the same directory.
		String thumbName = "th"+remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + thumbName;
		return path;
	}
}
