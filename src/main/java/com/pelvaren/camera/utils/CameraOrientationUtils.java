/*
 * Turns display rotation and camera sensor orientation into rotation angles. getRotateDegree
 * converts a Surface rotation constant to degrees and combines it with the sensor orientation in
 * different ways for back and front cameras. It returns both a display angle and a sensor angle.
 * getSensorRotation uses the fixed degreeMap instead, and getCameraOrientation reads a sensor
 * orientation from the legacy Camera API.
 */
package com.pelvaren.camera.utils;

import android.util.SparseIntArray;
import android.view.Surface;

import com.pelvaren.camera.entity.RotateDegree;
import com.pelvaren.camera.enums.CameraFacing;

public class CameraOrientationUtils {

    /**
     * Filled once in the static block; a key outside the four Surface constants reads as 0 from
     * SparseIntArray.get.
     */
    public static final SparseIntArray degreeMap= new SparseIntArray();

    static {
        degreeMap.append(Surface.ROTATION_0,90);
        degreeMap.append(Surface.ROTATION_90,0);
        degreeMap.append(Surface.ROTATION_180,270);
        degreeMap.append(Surface.ROTATION_270,180);
    }

    /**
     * 前后摄像头启动时预览的旋转角是不一样的
     * 提供两个旋转角，一种用于显示，另外一种为传感器的旋转角度。
     *
     * @param cameraFacing CameraFacing
     * @param displayRotation Display.getRotation()
     * @param cameraSensorOrientation CameraInfo.orientation
     * @return RotateDegree
     */
    public static RotateDegree getRotateDegree(CameraFacing cameraFacing, int displayRotation, int cameraSensorOrientation) {

        int degrees = 0;
        // A displayRotation outside the four constants leaves degrees at 0.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        RotateDegree rotateDegree = new RotateDegree();

        // 计算矫正后的角度
        int displayDegree = 0;
        int sensorDegree = 0;
        if (cameraFacing == CameraFacing.CAMERA_FACING_BACK) {
            // Example: sensor 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0 for both angles;
            // the +360 keeps the result non-negative.
            displayDegree = (cameraSensorOrientation - degrees + 360) % 360;
            sensorDegree = displayDegree;
        } else if (cameraFacing == CameraFacing.CAMERA_FACING_FRONT) {
            displayDegree = (cameraSensorOrientation + degrees) % 360;
            // Example: sensor 270 with ROTATION_0 gives display 270 and sensor (360 - 270) % 360 =
            // 90; any other facing leaves both at 0.
            sensorDegree = (360 - displayDegree) % 360;
        }
        rotateDegree.setSensorDegree(sensorDegree);
        rotateDegree.setDisplayDegree(displayDegree);

        return rotateDegree;
    }


    /**
     * 返回相机的方向角度
     * @param cameraId int
     * @return int
     */
    public static int getCameraOrientation(int cameraId) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    /**
     * 返回相机真实的角度
     * @param deviceOrientation activity中 ，旋转角度
     * @param cameraOrientation camera 核心模块的旋转角度
     * @return int
     */
    public static int getSensorRotation(int deviceOrientation,int cameraOrientation){
        // Example: ROTATION_0 maps to 90, so camera orientation 90 gives (90 + 90 + 270) % 360 =
        // 90.
        return (cameraOrientation+degreeMap.get(deviceOrientation)+270)%360;
    }
}
