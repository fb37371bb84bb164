// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): the reply to one bridge
// call, sent to the page as {"code":..,"msg":..,"data":..}.
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeResult {
    public int code = ResultCode.ERROR.value;
    public String message;
    public JSONObject data;

    public JSONObject target() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (message != null) json.put("msg", message);
            if (data != null) json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public enum ResultCode {
        SUCCESS(1), ERROR(0), NO_PRIVILEGE(-1), NOT_FOUND(-2), PARAMS_ERROR(-3);

        public final int value;

        ResultCode(int value) {
            this.value = value;
        }
    }

    public static class ResultFactory {
        public static BridgeResult createMethodNotFoundResult() {
            BridgeResult result = new BridgeResult();
            result.code = ResultCode.NOT_FOUND.value;
            result.message = "the bridge is not found";
            return result;
        }

        public static BridgeResult createErrorResult(String message) {
            BridgeResult result = new BridgeResult();
            result.code = ResultCode.ERROR.value;
            result.message = message;
            return result;
        }

        public static BridgeResult createParamsErrorResult(String message) {
            BridgeResult result = new BridgeResult();
            result.code = ResultCode.PARAMS_ERROR.value;
            result.message = message;
            return result;
        }
    }
}
