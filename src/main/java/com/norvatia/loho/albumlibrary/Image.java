package com.norvatia.loho.albumlibrary;

/**
 * 图片
 */
public class Image {

    public String path;
    public String name;
    /**
     * When the image was added, in seconds since the epoch (MediaStore's DATE_ADDED).
     */
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            Image other = (Image) o;
            // Two images are equal when their paths match ignoring case.
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
