/*
 * Groups the images of one album folder under a name, a path and a cover image.
 */
package com.norvatia.loho.albumlibrary;

import java.util.List;

/**
 * 文件夹
 */
public class Folder {

    public String name;
    public String path;
    public Image cover;
    public List<Image> images;

    /**
     * Two folders are equal when their paths match ignoring case. A non-Folder argument prints the
     * cast failure and falls back to identity equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            Folder other = (Folder) o;
            return path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

}
