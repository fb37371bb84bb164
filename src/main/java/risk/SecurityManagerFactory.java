package risk;

import com.bytedance.labcv.bytedcertsdk.security.SecurityHandler;

/**
 * 安全检测实现的入口
 */
public class SecurityManagerFactory {
    private static final SecurityManager INSTANCE = new SecurityHandler();

    public static SecurityManager getInstance() {
        return INSTANCE;
    }
}
