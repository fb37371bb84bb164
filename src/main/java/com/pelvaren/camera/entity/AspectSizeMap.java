/*
 * Groups sizes by aspect ratio, with each ratio keyed to a set of its sizes ordered by area.
 */
package com.pelvaren.camera.entity;

import android.util.ArrayMap;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * 分比例的尺寸数据对
 */
public class AspectSizeMap {
    public final ArrayMap<AspectRatio, SortedSet<Size>> ratioSizes = new ArrayMap<>();

    /**
     * Adds the size to the first existing ratio whose matches accepts it, returning false if that
     * set already holds it. Otherwise it starts a new ratio from the size's own width and height.
     * Membership uses Size.compareTo, so a size whose area equals a stored one counts as already
     * present.
     */
    public boolean addSize(Size size) {
        for (AspectRatio ratio : ratioSizes.keySet()) {
            if (ratio.matches(size)) {
                final SortedSet<Size> sizeInRatio = ratioSizes.get(ratio);
                if (sizeInRatio.contains(size)) {
                    return false;
                } else {
                    sizeInRatio.add(size);
                    return true;
                }
            }
        }

        // size that contained in no ratio
        final SortedSet<Size> ratioSet = new TreeSet<>();
        ratioSet.add(size);
        ratioSizes.put(AspectRatio.of(size.getWidth(), size.getHeight()), ratioSet);
        return true;
    }

    public boolean isEmpty() {
        return ratioSizes.isEmpty();
    }

    public void clear() {
        ratioSizes.clear();
    }

    public Set<AspectRatio> getRatios() {
        return ratioSizes.keySet();
    }

    public void removeRatio(AspectRatio ratio) {
        ratioSizes.remove(ratio);
    }

    public SortedSet<Size> getSizes(AspectRatio ratio) {
        return ratioSizes.get(ratio);
    }

}
