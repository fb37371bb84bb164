package guard;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.bytedance.labcv.bytedcertsdk.utils.BLog;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 设备签名密钥（EC P-256）的生成、保存与载入，保存在以 name 命名的 SharedPreferences 中
 */
public class GuardKeyManager {
    private static final String TAG = "BDGuardManager";

    public final SharedPreferences preferences;
    public final String subject;
    public KeyResult keyResult;
    /**
     * 最近生成的密钥对与证书，onKeyCreated 时保存
     */
    private KeyPair createdPair;
    private String createdCertificate;

    public GuardKeyManager(Context context, String name, String subject) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.subject = subject;
    }

    public boolean hasKey() {
        return preferences.contains("private_key") && preferences.contains("public_key");
    }

    public KeyPair generateKeyPair(String alias, int attempt) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            createdPair = generator.generateKeyPair();
            return createdPair;
        } catch (Exception e) {
            BLog.w(TAG, "generateKeyPair " + alias + " attempt " + attempt + " fail: " + e.getMessage());
            return null;
        }
    }

    /**
     * 证书内容：主题与公钥（Base64），失败返回 null
     */
    public String buildCertificate(KeyPair pair, int attempt) {
        try {
            String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            createdCertificate = Base64.encodeToString((subject + ";" + publicKey).getBytes("UTF-8"), Base64.NO_WRAP);
            return createdCertificate;
        } catch (Exception e) {
            BLog.w(TAG, "buildCertificate attempt " + attempt + " fail: " + e.getMessage());
            return null;
        }
    }

    public KeyResult loadKey(String alias) {
        try {
            KeyFactory factory = KeyFactory.getInstance("EC");
            PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(
                    Base64.decode(preferences.getString("private_key", ""), Base64.NO_WRAP)));
            PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(
                    Base64.decode(preferences.getString("public_key", ""), Base64.NO_WRAP)));
            KeyPair pair = new KeyPair(publicKey, privateKey);
            return new KeyResult(false, pair, preferences.getString("certificate", buildCertificate(pair, 1)));
        } catch (Exception e) {
            BLog.w(TAG, "loadKey " + alias + " fail: " + e.getMessage());
            return null;
        }
    }

    /**
     * 新密钥生成后保存下来
     */
    public void onKeyCreated() {
        KeyPair pair = createdPair;
        if (pair == null) return;
        preferences.edit()
                .putString("private_key", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                .putString("public_key", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                .putString("certificate", createdCertificate)
                .apply();
    }

    /**
     * 用密钥签一段数据再验签，通过则标记 keyResult 有效
     */
    public boolean checkKey() {
        if (keyResult == null || keyResult.keyPair == null) return false;
        try {
            byte[] probe = subject.getBytes("UTF-8");
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(keyResult.keyPair.getPrivate());
            signer.update(probe);
            byte[] signature = signer.sign();
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(keyResult.keyPair.getPublic());
            verifier.update(probe);
            keyResult.checked = verifier.verify(signature);
        } catch (Exception e) {
            keyResult.checked = false;
        }
        return keyResult.checked;
    }
}
