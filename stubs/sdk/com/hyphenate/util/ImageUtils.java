// Stands in for the Hyphenate SDK class ImageUtils (the SDK cannot be had here).
package com.hyphenate.util;

/**
 * Base of the app's EaseImageUtils. The app calls none of its helpers, so it has none.
 */
public class ImageUtils {
}
