/*
 * Holds unrelated static helpers and one instance method: a camera report dialog built from
 * Camera2 characteristics, a lookup of font names by typeface, a reflective read of the system
 * font map, and a conversion of Calendar day-of-week values to a Monday-first index.
 * showCameraInfo formats each camera's capabilities through capabilitiesToString and wires its OK
 * button to onDialogOk. findFontNames can take the map that getSystemFontMap returns.
 */
package com.renrobex.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Utils {


    /**
     * Joins the values with a trailing separator: {0, 1} gives "0, 1, ", and null or empty input
     * gives an empty string.
     */
    public static String capabilitiesToString(int[] capabilities) {
        StringBuilder sb = new StringBuilder();
        if (capabilities != null) {
            for (int capability : capabilities) {
                sb.append(capability).append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * Returns every key whose typeface equals the target, in the map's iteration order; the list
     * is empty when none match.
     */
    public static List<String> findFontNames(Map<String, Typeface> fontMap, Typeface targetTypeface) {
        Set<Map.Entry<String, Typeface>> entries = fontMap.entrySet();
        List<String> fontNames = new ArrayList<>();
        for (Map.Entry<String, Typeface> entry : entries) {
            if (entry.getValue().equals(targetTypeface)) {
                fontNames.add(entry.getKey());
            }
        }
        return fontNames;
    }

    public static void showCameraInfo(Context context) {
        // Camera2 is available only from Lollipop, so earlier versions show nothing, and so does a
        // null context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (context == null) {
            return;
        }
        // Only CameraAccessException is caught, silently; other exceptions reach the caller.
        try {
            // 获取CameraManager实例
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            // 获取所有可用相机的ID
            String[] cameraIds = cameraManager.getCameraIdList();

            // 遍历所有相机ID
            StringBuilder sb = new StringBuilder();
            int cameraInfoId = 0;
            for (String cameraId : cameraIds) {
                // 获取相机参数
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                // Cameras are numbered from 1 in the order getCameraIdList returns them.
                cameraInfoId++;
                // Each block lists the id, the facing (Front, Back, or Other for any other value),
                // the sensor orientation and the capabilities.
                sb.append(String.format("CameraInfo%s:\n", cameraInfoId));
                sb.append(String.format("Camera ID:%s\n", cameraId));
                // 获取镜头朝向
                Integer lens = characteristics.get(CameraCharacteristics.LENS_FACING);
                // 获取传感器方向
                Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

                // 获取相机支持的功能
                int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

                // 打印相机信息
                sb.append(String.format("Facing:%s--%s\n", lens, (lens == CameraCharacteristics.LENS_FACING_FRONT ? "Front" : lens == CameraCharacteristics.LENS_FACING_BACK ? "Back" : "Other")));
                sb.append(String.format("Sensor Orientation:%s\n", sensorOrientation));
                sb.append(String.format("Available Capabilities:%s\n", capabilitiesToString(capabilities)));
            }

            AlertDialog.Builder builder;
            // After the early return, only the Lollipop branch runs here, which uses the Material
            // light alert theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle("摄像头数据");
            builder.setMessage(sb.toString());
            // Back and outside touches can't close the dialog; only the OK button does.
            builder.setCancelable(false);
            // onDialogOk does nothing, so the button's default dismissal is its only effect.
            builder.setPositiveButton("ok", (dialog1, which) -> Utils.onDialogOk(dialog1, which));
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (CameraAccessException e) {

        }
    }

    /**
     * Reads Typeface's private static sSystemFontMap by reflection; for a static field, the object
     * passed to get is ignored. If the field can't be found or read, the error is printed and null
     * is returned.
     */
    public Map<String, Typeface> getSystemFontMap() {
        Map<String, Typeface> systemFontMap = null;
        try {
            Typeface systemFontFamily = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // 通过反射获取私有字段sSystemFontMap
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            // 很重要，设置可以访问
            field.setAccessible(true);
            // 获取值
            systemFontMap = (Map<String, Typeface>) field.get(systemFontFamily);
            // 遍历所有的字体名称
            for (Map.Entry<String, Typeface> entry : systemFontMap.entrySet()) {
                String fontName = entry.getKey();
                Typeface font = entry.getValue();
                // 在这里，你可以使用fontName和font对象进行进一步操作
                new StringBuilder().append(fontName).append(" ---> ").append(font).append("\n");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemFontMap;
    }

    /**
     * 将 Calendar.DAY_OF_WEEK 转换为从 Monday 到 Sunday 的 1 到 7 的数值。
     * <p/>
     * 1. Calendar.DAY_OF_WEEK 的值：
     * Calendar.DAY_OF_WEEK 返回的是一个整数，范围从 1 到 7，其中：
     * Calendar.SUNDAY = 1
     * Calendar.MONDAY = 2
     * Calendar.TUESDAY = 3
     * Calendar.WEDNESDAY = 4
     * Calendar.THURSDAY = 5
     * Calendar.FRIDAY = 6
     * Calendar.SATURDAY = 7
     * <p/>
     * 2. 不同星期起始的含义：
     * 星期天为一周的第一天：在某些文化中，星期天是一周的第一天，但大多数日历系统将星期一作为一周的开始。
     * 星期一为一周的第一天：在许多国家和地区，星期一是一周的第一天。
     * <p/>
     * 3. 计算转换的含义：
     * 原始 DAY_OF_WEEK 值：
     * 星期天：值为 1
     * 星期一：值为 2
     * 星期二：值为 3
     * 星期三：值为 4
     * 星期四：值为 5
     * 星期五：值为 6
     * 星期六：值为 7
     * <p/>
     * 转换后的 MondayFirst 值：
     * 星期一：值为 1
     * 星期二：值为 2
     * 星期三：值为 3
     * 星期四：值为 4
     * 星期五：值为 5
     * 星期六：值为 6
     * 星期天：值为 7
     *
     * @param dayOfWeek 表示星期的整数值。
     * @return 从 Monday 到 Sunday 的 1 到 7 的数值。
     */
    public static int toMondayFirstIndex(int dayOfWeek) {
        // Shifts Monday (2) to 1 and wraps Sunday: 1 - 2 + 1 = 0, plus 7 gives 7, while Saturday 7
        // gives 6. Input outside 1 to 7 is not checked, so 9 gives 8.
        int mondayFirst = dayOfWeek - Calendar.MONDAY + 1;
        return mondayFirst <= 0 ? (mondayFirst + 7) : mondayFirst;
    }

    /**
     * Target of the camera dialog's OK click; its empty body adds nothing to the dismissal.
     */
    public static void onDialogOk(DialogInterface dialog, int which) {

    }
}
