package crypto;

import android.util.Base64;

import com.bytedance.labcv.bytedcertsdk.utils.BLog;

import guard.GuardKeyManager;
import guard.KeyResult;

import java.security.Signature;

/**
 * 客户端签名：用设备密钥（GuardKeyManager 生成或载入）对请求体签名，并给出证书
 */
public class CryptoHolder {
    private static final CryptoHolder INSTANCE = new CryptoHolder();

    public GuardKeyManager keyManager;

    public static CryptoHolder getInstance() {
        return INSTANCE;
    }

    /**
     * SHA256withECDSA 签名；没有可用密钥时返回 null
     */
    public byte[] sign(byte[] data) {
        KeyResult key = keyManager == null ? null : keyManager.keyResult;
        if (key == null || !key.isValid()) return null;
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(key.keyPair.getPrivate());
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            BLog.e("CryptoHolder", "sign fail: " + e.getMessage());
            return null;
        }
    }

    /**
     * 设备证书（Base64），没有时为空串
     */
    public String certificate() {
        KeyResult key = keyManager == null ? null : keyManager.keyResult;
        if (key == null || key.certificate == null) return "";
        return key.certificate;
    }
}
