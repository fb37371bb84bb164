package risk;

import android.content.Context;

import com.bytedance.labcv.bytedcertsdk.security.SecurityConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 设备环境安全检测：init 返回 0 成功，-1 初始化失败，-2 已初始化；token 经 function 回调
 */
public interface SecurityManager {
    int init(Context context, SecurityConfig config, long startTime, Function1<String, Unit> function);

    void report(String scene);
}
