/*
 * Turns Android permission strings into localized, readable group names and joins them into one
 * display line. getPermissionLabels walks the requested list and maps each known permission to a
 * string resource. Permissions that share a label are merged, so each name appears once, in order
 * of first appearance. Some choices depend on the running API level or on which other permissions
 * are in the same list. joinHints concatenates the labels, getPermissionText chains the two, and
 * unknown permissions are dropped without trace.
 */
package com.pelvaren.common.permission;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields, so calls do not depend on each other or on call order.
 */
public class PermissionNameConvert {
    /**
     * Joins hints with the enumeration comma 、 and no spaces, so [Camera, Storage] gives
     * "Camera、Storage" and a single hint comes back unchanged. A null or empty list yields the
     * common_permission_unknown resource rather than an empty string.
     */
    public static String joinHints(Context context, List<String> permissionHints) {
        if (permissionHints != null && !permissionHints.isEmpty()) {
            StringBuilder joinedHintsBuilder = new StringBuilder();
            for (String hint : permissionHints) {
                // An empty builder marks the first hint, so no separator goes before it; this test
                // reads the builder, not a loop index.
                if (joinedHintsBuilder.length() == 0) {
                    joinedHintsBuilder.append(hint);
                } else {
                    joinedHintsBuilder.append("、").append(hint);
                }
            }

            return joinedHintsBuilder.toString();
        } else {
            return context.getString(R.string.common_permission_unknown);
        }
    }

    /**
     * Returns a new list of distinct labels and never returns null. A null context or list gives
     * an empty list, and so do permissions with no case here or whose case is gated above the
     * running API level. Each case resolves one label and appends it only if it is not already
     * present, so [READ_SMS, SEND_SMS, CAMERA] yields two entries: SMS, then camera.
     */
    @NonNull
    public static List<String> getPermissionLabels(Context context, List<String> permissionList) {
        List<String> allPermissionLabels = new ArrayList<>();
        if (context == null) {
            return allPermissionLabels;
        }
        if (permissionList == null) {
            return allPermissionLabels;
        }
        for (String permission : permissionList) {
            switch (permission) {
                case "android.permission.WRITE_SETTINGS": {
                    String permissionLabel = context.getString(R.string.common_permission_modify_system_settings);
                    // The contains check is a linear scan and the only dedup step; it keeps
                    // first-seen order, and every case below repeats it.
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS": {
                    String permissionLabel = context.getString(R.string.common_permission_sms);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR": {
                    String permissionLabel = context.getString(R.string.common_permission_calendar);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.POST_NOTIFICATIONS":
                    // Below API 33 notifications get no label, so a list holding only
                    // POST_NOTIFICATIONS returns empty, and getPermissionText then falls back to
                    // the unknown text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String permissionLabel = context.getString(R.string.common_permission_post_notifications);
                        if (!allPermissionLabels.contains(permissionLabel)) {
                            allPermissionLabels.add(permissionLabel);
                        }
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS": {
                    // Below API 28 call-log permissions take the phone label, so they merge with
                    // READ_PHONE_STATE and the other phone permissions into one entry.
                    String permissionLabel = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? R.string.common_permission_call_logs : R.string.common_permission_phone);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                    // The test reads the whole permissionList, not the current element, so all
                    // three location permissions resolve to the same label within one call. [FINE,
                    // BACKGROUND] gives one location entry, while [BACKGROUND] alone on API 29 or
                    // higher gives the background label. Below API 29, background location always
                    // shares the plain location label.
                    String permissionLabel;
                    // 只申请后台定位时显示后台定位权限名
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && !permissionList.contains("android.permission.ACCESS_FINE_LOCATION")
                            && !permissionList.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        permissionLabel = context.getString(R.string.common_permission_location_background);
                    } else {
                        permissionLabel = context.getString(R.string.common_permission_location);
                    }
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // All-files access is listed only from API 30; below that
                    // MANAGE_EXTERNAL_STORAGE is skipped, and READ/WRITE_EXTERNAL_STORAGE still
                    // supply the storage label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String permissionLabel = context.getString(R.string.common_permission_all_file_access);
                        if (!allPermissionLabels.contains(permissionLabel)) {
                            allPermissionLabels.add(permissionLabel);
                        }
                    }
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY": {
                    String permissionLabel = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                // These six always map to the phone label, whatever the API level.
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL": {
                    String permissionLabel = context.getString(R.string.common_permission_phone);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.NOTIFICATION_SERVICE": {
                    String permissionLabel = context.getString(R.string.common_permission_allow_notifications);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.SYSTEM_ALERT_WINDOW": {
                    String permissionLabel = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "com.android.permission.GET_INSTALLED_APPS": {
                    String permissionLabel = context.getString(R.string.common_permission_get_installed_apps);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND": {
                    String permissionLabel;
                    // Follows the same whole-list rule as location. On API 33 or higher,
                    // BODY_SENSORS_BACKGROUND without BODY_SENSORS gets the background label;
                    // otherwise both share the body-sensors label. BODY_SENSORS itself always
                    // takes the else branch, because the list then contains it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionList.contains("android.permission.BODY_SENSORS")) {
                        permissionLabel = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        permissionLabel = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                    // Images, video and user-selected visual media collapse into one label from
                    // API 33; on older levels these names add nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String permissionLabel = context.getString(R.string.common_permission_image_and_video);
                        if (!allPermissionLabels.contains(permissionLabel)) {
                            allPermissionLabels.add(permissionLabel);
                        }
                    }
                    break;
                case "android.permission.NEARBY_WIFI_DEVICES":
                    // NEARBY_WIFI_DEVICES (API 33+) and the Bluetooth permissions below (API 31+)
                    // resolve to the same nearby-devices resource, so asking for both gives one
                    // entry; on API 31 or 32 only the Bluetooth ones add it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String permissionLabel = context.getString(R.string.common_permission_nearby_devices);
                        if (!allPermissionLabels.contains(permissionLabel)) {
                            allPermissionLabels.add(permissionLabel);
                        }
                    }
                    break;
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_SCAN":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String permissionLabel = context.getString(R.string.common_permission_nearby_devices);
                        if (!allPermissionLabels.contains(permissionLabel)) {
                            allPermissionLabels.add(permissionLabel);
                        }
                    }
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS": {
                    String permissionLabel = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.PICTURE_IN_PICTURE": {
                    String permissionLabel = context.getString(R.string.common_permission_picture_in_picture);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE": {
                    // Unlike the media permissions, the storage label is not gated by API level.
                    String permissionLabel = context.getString(R.string.common_permission_storage);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.BIND_VPN_SERVICE": {
                    String permissionLabel = context.getString(R.string.common_permission_vpn);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.PACKAGE_USAGE_STATS": {
                    String permissionLabel = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE": {
                    String permissionLabel = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS": {
                    // GET_ACCOUNTS is folded into the contacts label along with
                    // READ/WRITE_CONTACTS.
                    String permissionLabel = context.getString(R.string.common_permission_contacts);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.CAMERA": {
                    String permissionLabel = context.getString(R.string.common_permission_camera);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.READ_MEDIA_AUDIO":
                    // Audio has its own label, separate from images and video, also gated at API
                    // 33.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String permissionLabel = context.getString(R.string.common_permission_music_and_audio);
                        if (!allPermissionLabels.contains(permissionLabel)) {
                            allPermissionLabels.add(permissionLabel);
                        }
                    }
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM": {
                    String permissionLabel = context.getString(R.string.common_permission_alarms_reminders);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.REQUEST_INSTALL_PACKAGES": {
                    String permissionLabel = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.ACTIVITY_RECOGNITION": {
                    // API 30 and higher use the _api30 string and every lower level uses the
                    // _api29 one, even levels below 29.
                    String permissionLabel = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? R.string.common_permission_activity_recognition_api30
                            : R.string.common_permission_activity_recognition_api29);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.RECORD_AUDIO": {
                    String permissionLabel = context.getString(R.string.common_permission_microphone);
                    if (!allPermissionLabels.contains(permissionLabel)) {
                        allPermissionLabels.add(permissionLabel);
                    }
                    break;
                }
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Gated at API 29, so below that ACCESS_MEDIA_LOCATION adds no label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String permissionLabel = context.getString(R.string.common_permission_access_media_location);
                        if (!allPermissionLabels.contains(permissionLabel)) {
                            allPermissionLabels.add(permissionLabel);
                        }
                    }
                    break;
                // Any string not listed above, including custom permission names, is ignored
                // rather than shown raw.
                default:
                    break;
            }
        }
        return allPermissionLabels;
    }

    /**
     * Because an empty label list still reaches joinHints, a request made only of unmatched or
     * gated-out permissions yields the common_permission_unknown text.
     * PermissionUtils.getDeniedPermissionText uses its own fixed fallback word instead.
     */
    public static String getPermissionText(Context context, List<String> permissionList) {
        List<String> permissionLabels = getPermissionLabels(context, permissionList);
        return joinHints(context, permissionLabels);
    }
}
