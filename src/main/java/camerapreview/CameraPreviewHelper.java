/*
 * Picks a preview size from the camera's supported list to match a requested size, then sets focus
 * mode, preview size and a picture size and applies them to the camera. Callers set the shared
 * camera field on the singleton first, and the chosen size is left in previewSize. Matching runs
 * in up to three passes, each looser than the last, so a non-empty supported list always yields a
 * size.
 */
package camerapreview;

import android.hardware.Camera;

import java.util.List;

public class CameraPreviewHelper {
    public static CameraPreviewHelper INSTANCE = new CameraPreviewHelper();

    public Camera camera = null;
    public Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    public Camera.Size previewSize = null;

    /**
     * The aspect test pairs each option's width/height with minHeight/minWidth, while the
     * closeness test compares option.height with minHeight directly.
     */
    public final void applyPreviewSize(int minWidth, int minHeight) {
        if (camera == null)
            return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.getSupportedPreviewSizes();

        previewSize = null;

        if (camera != null) {
            List<Camera.Size> choices = null;

            if (camera != null) {
                choices = camera.getParameters().getSupportedPreviewSizes();
            }

            // Example: minWidth 720 and minHeight 1280 give 1.778, which a 1920x1080 option
            // (1920/1080 = 1.778) matches exactly.
            double minRWRatio = (double) minHeight / minWidth;

            if (null != choices) {
                double oldHeight = -1;

                for (Camera.Size option : choices) {
                    double curRWRatio = (double) option.width / option.height;

                    // Skips sizes whose aspect differs by more than 0.2; with the target above,
                    // 640x480 (1.333) is skipped.
                    if (Math.abs(curRWRatio - minRWRatio) > 0.2) continue;
                    // Among the ratio matches, keeps the option whose height is nearest minHeight;
                    // -1 marks that nothing is kept yet, and on a tie the earlier option stays.
                    if ((oldHeight == -1) || Math.abs(option.height - minHeight) < oldHeight) {
                        previewSize = option;
                        oldHeight = Math.abs(option.height - minHeight);
                    }
                }

                // When no size passed the ratio test, aspect is ignored and the height nearest
                // minHeight wins, so a non-empty list always gives a size here.
                if (previewSize == null) {
                    oldHeight = Double.MAX_VALUE;

                    for (Camera.Size option : choices) {
                        if (Math.abs(option.height - minHeight) < oldHeight) {
                            previewSize = option;
                            oldHeight = Math.abs(option.height - minHeight);
                        }
                    }
                }
            }

            // Reached only when the supported list was null or empty; it compares height/width
            // with minWidth/minHeight, the first pass's pairing written the other way round.
            if (previewSize == null && camera != null) {
                float oldHeight = Float.MAX_VALUE;
                float ratio = minWidth / (float) minHeight;

                for (Camera.Size option : camera.getParameters().getSupportedPreviewSizes()) {
                    float curRatio = option.height / (float) option.width;
                    if (Math.abs(curRatio - ratio) < oldHeight) {
                        previewSize = option;
                        oldHeight = Math.abs(curRatio - ratio);
                    }
                }
            }
        }

        if (previewSize != null) {
            List<String> modes = parameters.getSupportedFocusModes();

            // Focus preference is continuous picture, then auto, then infinity; if none is
            // supported, the current mode is kept.
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            }

            parameters.setPreviewSize(previewSize.width, previewSize.height);


            Camera.Size point = previewSize;

            Camera.Size tmpPrefer = null;

            if (camera != null) {
                List<Camera.Size> slist = camera.getParameters().getSupportedPictureSizes();
                float oldHeight = Float.MAX_VALUE;
                // Picture size follows the chosen preview's aspect, e.g. 1080/1920 = 0.5625 for a
                // 1920x1080 preview.
                float ratio = point.height / (float) point.width;

                for (Camera.Size option : slist) {
                    // Only sizes with both sides under 400 are dropped, so 640x360 passes.
                    if (option.width < 400 && option.height < 400) {
                        continue;
                    }

                    // Only sizes with both sides over 1600 are dropped, so 1920x1080 stays and
                    // 4000x3000 is skipped.
                    if (option.width > 1600 && option.height > 1600) {
                        continue;
                    }

                    float curRatio = option.height / (float) option.width;
                    if (Math.abs(curRatio - ratio) < oldHeight) {
                        tmpPrefer = option;
                        oldHeight = Math.abs(curRatio - ratio);
                    }
                }
            }


            // 这里控制拍照尺寸
            if (tmpPrefer != null) {
                parameters.setPictureSize(tmpPrefer.width, tmpPrefer.height);
            }

            // Edits made to parameters take effect on the camera only once they are passed back
            // here.
            camera.setParameters(parameters);
        } else {
            parameters.setPreviewSize(1280, 720);
            parameters.setPictureSize(1280, 720);
        }
    }
}
