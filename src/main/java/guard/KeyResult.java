package guard;

import java.security.KeyPair;

/**
 * 设备密钥：密钥对、证书，以及是否本次新生成
 */
public class KeyResult {
    public final boolean generated;
    public final KeyPair keyPair;
    public final String certificate;
    public boolean checked = false;

    public KeyResult(boolean generated, KeyPair keyPair, String certificate) {
        this.generated = generated;
        this.keyPair = keyPair;
        this.certificate = certificate;
    }

    /**
     * 经过 checkKey 校验且密钥完整
     */
    public boolean isValid() {
        return checked && keyPair != null && keyPair.getPrivate() != null && keyPair.getPublic() != null;
    }
}
