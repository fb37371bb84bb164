/*
 * Mutable width and height pair that orders by pixel area but is equal only when both width and
 * height match.
 */
package com.pelvaren.camera.entity;

import androidx.annotation.NonNull;

/**
 * 尺寸
 */
public class Size implements Comparable<Size> {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size() {

    }

    @Override
    public int compareTo(@NonNull Size other) {
        // Returns the sign of the area difference: 1920x1080 (2073600) against 1280x720 (921600)
        // is positive. 400x300 against 300x400 gives 0 even though equals is false, so sorted sets
        // treat such sizes as one.
        return width * height - other.getWidth() * other.getHeight();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height;
    }

    /**
     * The width's 16-bit halves are swapped before the XOR, so 640x480 hashes to (640 << 16) ^
     * 480.
     */
    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size s = (Size) obj;
            return width == s.getWidth() && height == s.getHeight();
        }

        return false;
    }

}
