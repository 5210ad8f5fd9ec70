/*
 * Holds bitmaps in one process-wide LRU cache keyed by string, measured in bytes rather than entry
 * count.
 */
package com.zalletia.imlibrary.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class EaseImageCache{
    private static EaseImageCache instance = null;
    
    private EaseImageCache(){
        // The budget is one eighth of the maximum heap in bytes, so a 64 MB max heap gives 8 MB.
        // Each entry costs rowBytes times height, so eviction tracks pixel memory.
        cache = new LruCache<String, Bitmap>((int)(Runtime.getRuntime().maxMemory() / 8)){
            
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key,value);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }
    
    public static synchronized EaseImageCache getInstance(){
        if(instance == null){
            instance = new EaseImageCache();
        }
        return instance;
    }
    
    private LruCache<String, Bitmap> cache = null;
    
    public Bitmap put(String key, Bitmap bitmap){
        return cache.put(key, bitmap);
    }
    
    public Bitmap get(String key){
        return cache.get(key);
    }
}
