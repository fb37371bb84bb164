/*
 * Picks camera output settings from the lists a device reports. It pairs preview and picture sizes
 * with matching aspect ratios, finds the size nearest a target view, and chooses a frame-rate
 * range. The two size finders run the same scoring loop, one for the legacy Camera API and one for
 * the API 21 Size type. Each loop works on a copy sorted by ascending area through the nested
 * comparators, so on ties the smaller size wins. All methods are static and share no state.
 */
package com.pelvaren.camera.utils;

import android.hardware.Camera;
import android.util.Size;

import androidx.annotation.RequiresApi;

import com.pelvaren.camera.entity.SizePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PreviewUtils {
    public static final String TAG = "PreviewUtils";
    public static final float RATIO_TOLERANCE = 0.01F;

    /**
     * Each preview size is kept only if some picture size has an aspect ratio within 0.01 of it,
     * and it is paired with the first such picture size in reported order. For example, a 1280x720
     * preview (1.778) pairs with a 1920x1080 picture. Preview sizes without a match are dropped.
     */
    public static List<SizePair> buildSizePairs(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        List<SizePair> sizePairs = new ArrayList<>();

        // Pair each preview size with the first picture size of (almost) the same aspect ratio
        for (Camera.Size previewSize : previewSizes) {
            float previewRatio = (float) previewSize.width / (float) previewSize.height;

            for (Camera.Size pictureSize : pictureSizes) {
                float pictureRatio = (float) pictureSize.width / (float) pictureSize.height;
                if (Math.abs(previewRatio - pictureRatio) < 0.01F) {
                    sizePairs.add(new SizePair(previewSize, pictureSize));
                    break;
                }
            }
        }

        // When no preview size matched, every preview size is returned with a null picture size,
        // so the result is empty only if the preview list was.
        if (sizePairs.size() == 0) {
            for (Camera.Size previewSize : previewSizes) {
                sizePairs.add(new SizePair(previewSize, (Camera.Size) null));
            }
        }

        return sizePairs;
    }

    /**
     * Compares sides without regard to orientation: short side against the shorter target side,
     * long side against the longer one. Preference goes to the in-tolerance size with the smallest
     * summed side difference. After that comes the in-tolerance size closest in ratio, then the
     * closest short side, then the smallest size, which throws on an empty list. For a 1080x1920
     * target, 1920x1080 scores 0 and 1280x720 scores 360+640=1000.
     */
    public static Camera.Size findBestCameraSize(List<Camera.Size> sizes, int dstWidth, int dstHeight) {
        if (sizes == null) {
            return null;
        }
        Camera.Size bestSize = null;
        Camera.Size bestRatioSize = null;
        Camera.Size closestShortSideSize = null;
        int minSide = Math.min(dstWidth, dstHeight);
        int maxSide = Math.max(dstWidth, dstHeight);
        double targetRatio = (double) minSide / (double) maxSide;
        Camera.Size[] sortedSizes = sizes.toArray(new Camera.Size[0]);
        Arrays.sort(sortedSizes, new CompareSizesByAreaV1());
        List<Camera.Size> sortedList = Arrays.asList(sortedSizes);
        double minShortSideDiff = Double.MAX_VALUE;
        double minRatioDiff = Double.MAX_VALUE;
        double minShortSideDiffAtRatio = Double.MAX_VALUE;
        double minTotalDiff = 2.147483647E9D;

        for (Camera.Size size : sortedList) {
            int shortSide = Math.min(size.width, size.height);
            int longSide = Math.max(size.width, size.height);
            // Skip sizes of 480x320 pixels or less
            if (shortSide * longSide <= 153600) {
                continue;
            }
            int shortSideDiff = shortSide - minSide;
            double absShortSideDiff = Math.abs(shortSideDiff);
            // Tracked for every size above the area floor, whatever its ratio, as the third
            // fallback.
            if (absShortSideDiff < minShortSideDiff) {
                minShortSideDiff = absShortSideDiff;
                closestShortSideSize = size;
            }
            double ratioDiff = (double) shortSide / (double) longSide - targetRatio;
            // Only sizes whose short/long ratio is within 0.15 of the target compete for the first
            // two results. For a 1080x1920 target (0.5625), 1440x1080 (0.75) is excluded.
            if (!(Math.abs(ratioDiff) > 0.15D)) {
                double totalDiff = Math.abs(shortSideDiff) + Math.abs(longSide - maxSide);
                if (totalDiff < minTotalDiff) {
                    minTotalDiff = totalDiff;
                    bestSize = size;
                }
                double absRatioDiff = Math.abs(ratioDiff);
                // A strictly smaller ratio difference takes bestRatioSize outright. An equal one
                // takes it only when its short-side gap is below the smallest gap recorded on
                // earlier ties. Any other size continues without changing it.
                if (absRatioDiff < minRatioDiff) {
                    minRatioDiff = absRatioDiff;
                } else {
                    if (absRatioDiff != minRatioDiff) {
                        continue;
                    }
                    double shortSideDiffAtRatio = Math.abs(shortSideDiff);
                    if (!(shortSideDiffAtRatio < minShortSideDiffAtRatio)) {
                        continue;
                    }
                    minShortSideDiffAtRatio = shortSideDiffAtRatio;
                }
                bestRatioSize = size;
            }
        }

        if (bestSize != null) {
            return bestSize;
        }
        if (bestRatioSize != null) {
            return bestRatioSize;
        }
        if (closestShortSideSize != null) {
            return closestShortSideSize;
        }
        return sortedList.get(0);
    }

    /**
     * Same scoring and fallbacks as findBestCameraSize, applied to android.util.Size values sorted
     * with CompareSizesByAreaV2.
     */
    @RequiresApi(
            api = 21
    )
    public static Size findBestSize(List<Size> sizes, int dstWidth, int dstHeight, int orientation, int width) {
        if (sizes == null) {
            return null;
        }
        Size bestSize = null;
        Size bestRatioSize = null;
        Size closestShortSideSize = null;
        int minSide = Math.min(dstWidth, dstHeight);
        int maxSide = Math.max(dstWidth, dstHeight);
        double targetRatio = (double) minSide / (double) maxSide;
        Size[] sortedSizes = sizes.toArray(new Size[0]);
        Arrays.sort(sortedSizes, new CompareSizesByAreaV2());
        List<Size> sortedList = Arrays.asList(sortedSizes);
        double minShortSideDiff = Double.MAX_VALUE;
        double minRatioDiff = Double.MAX_VALUE;
        double minShortSideDiffAtRatio = Double.MAX_VALUE;
        double minTotalDiff = 2.147483647E9D;

        for (Size size : sortedList) {
            int shortSide = Math.min(size.getWidth(), size.getHeight());
            int longSide = Math.max(size.getWidth(), size.getHeight());
            // Skip sizes of 480x320 pixels or less
            if (shortSide * longSide <= 153600) {
                continue;
            }
            int shortSideDiff = shortSide - minSide;
            double absShortSideDiff = Math.abs(shortSideDiff);
            if (absShortSideDiff < minShortSideDiff) {
                minShortSideDiff = absShortSideDiff;
                closestShortSideSize = size;
            }
            double ratioDiff = (double) shortSide / (double) longSide - targetRatio;
            if (!(Math.abs(ratioDiff) > 0.15D)) {
                double totalDiff = Math.abs(shortSideDiff) + Math.abs(longSide - maxSide);
                if (totalDiff < minTotalDiff) {
                    minTotalDiff = totalDiff;
                    bestSize = size;
                }
                double absRatioDiff = Math.abs(ratioDiff);
                if (absRatioDiff < minRatioDiff) {
                    minRatioDiff = absRatioDiff;
                } else {
                    if (absRatioDiff != minRatioDiff) {
                        continue;
                    }
                    double shortSideDiffAtRatio = Math.abs(shortSideDiff);
                    if (!(shortSideDiffAtRatio < minShortSideDiffAtRatio)) {
                        continue;
                    }
                    minShortSideDiffAtRatio = shortSideDiffAtRatio;
                }
                bestRatioSize = size;
            }
        }

        if (bestSize != null) {
            return bestSize;
        }
        if (bestRatioSize != null) {
            return bestRatioSize;
        }
        if (closestShortSideSize != null) {
            return closestShortSideSize;
        }
        return sortedList.get(0);
    }

    /**
     * Range values are in thousandths of a frame per second, so fps 30 becomes 30000. A range
     * replaces the current choice only when its upper bound is at least as close to the target and
     * its lower bound is no higher. For [15000,30000] then [30000,30000] at 30 fps, the first is
     * kept. An empty list returns null.
     */
    public static int[] findNearestFpsRange(List<int[]> fpsRangesList, float fps) {
        int[] closestRange = null;
        int closestRangeFpsDiff = 2147483647;
        int closestRangeStartFps = 2147483647;
        int targetFps = (int) (1000.0F * fps);

        for (int[] range : fpsRangesList) {
            int fpsDiff = Math.abs(targetFps - range[1]);
            int startDiff = range[0];
            if (fpsDiff <= closestRangeFpsDiff && startDiff <= closestRangeStartFps) {
                closestRange = range;
                closestRangeFpsDiff = fpsDiff;
                closestRangeStartFps = startDiff;
            }
        }

        return closestRange;
    }

    /**
     * Scanning from the end returns the last range in list order whose lower bound is at least
     * minFps*1000 and whose upper bound is at most maxFps*1000. With bounds 15 and 30,
     * [30000,30000] fits but [7000,30000] does not. Returns null when none fit.
     */
    public static int[] findFpsRangeInBounds(List<int[]> fpsRangesList, int minFps, int maxFps) {
        for(int i = fpsRangesList.size() - 1; i >= 0; --i) {
            int[] range = fpsRangesList.get(i);
            int rangeFloor = range[0];
            int rangeCeil = range[1];
            if (rangeFloor >= minFps * 1000 && rangeCeil <= maxFps * 1000) {
                return range;
            }
        }

        return null;
    }

    /**
     * Widening to long before multiplying keeps large areas from overflowing int. Long.signum
     * reduces the difference to -1, 0 or 1 for an ascending sort.
     */
    public static class CompareSizesByAreaV1 implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs,  Camera.Size rhs) {
            return Long.signum((long)lhs.width * (long)lhs.height - (long)rhs.width * (long)rhs.height);
        }
    }

    public static class CompareSizesByAreaV2 implements Comparator<Size> {
        @Override
        @RequiresApi(
                api = 21
        )
        public int compare(Size lhs,  Size rhs) {
            return Long.signum((long)lhs.getWidth() * (long)lhs.getHeight() - (long)rhs.getWidth() * (long)rhs.getHeight());
        }
    }
}
