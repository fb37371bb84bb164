/*
 * Supplies the report fields, user id and device id that a crash-reporting library's ICommonParams
 * callback asks for. The values come from the manager's SDK version and cert info, from AppLog's
 * user id, and from DeviceUtils for the version code. The library calls these getters, and the
 * null returns leave patch, session and plugin data empty.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.crash.ICommonParams;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonParamsProvider implements ICommonParams {

    public final BytedSybeRoManager manager;
    public final Context context;

    public CommonParamsProvider(BytedSybeRoManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public Map<String, Object> getCommonParams() throws PackageManager.NameNotFoundException {

        HashMap<String, Object> commParams = new HashMap<>();
        commParams.put("aid", "YOUR_APP_ID");
        commParams.put("channel", "face_verify");
        commParams.put("app_version", manager.getSDKVersion());
        // version_code and update_version_code both carry the same value, read from DeviceUtils
        // with the stored context.
        commParams.put("version_code", DeviceUtils.getSDKVersionCode(context));
        commParams.put("update_version_code", DeviceUtils.getSDKVersionCode(context));
        return commParams;
    }

    @Override
    public List<String> getPatchInfo() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public long getUserId() {
        BLog.d("BytedSybeRoManager", "Slardar getUserId ");
        // AppLog's id is used whenever it is non-empty; it is read twice, once for the check and
        // once to parse.
        if (!TextUtils.isEmpty(AppLog.getUserID())) {
            // Long.parseLong throws NumberFormatException when the id is not a base-10 number.
            return Long.parseLong(AppLog.getUserID(), 10);
        }

        // Falls back to the id kept in the manager's cert info
        BLog.d("BytedSybeRoManager", "Slardar getUserId ------->: " + manager.certInfo.timeoutMs);
        return manager.certInfo.timeoutMs;
    }

    @Override
    public String getDeviceId() {
        BLog.d("BytedSybeRoManager", "Slardar getDeviceId ------->: ");
        BLog.d("BytedSybeRoManager", "Set Slardar did ------->: " + manager.certInfo.timeoutMs);
        // Reports the same timeoutMs field that getUserId falls back to, as a decimal string, so
        // 30000 becomes "30000".
        return String.valueOf(manager.certInfo.timeoutMs);
    }

    @Override
    public Map<String, Integer> getPluginInfo() {
        return null;
    }
}
