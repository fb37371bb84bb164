package guard;

import java.security.KeyPair;

/**
 * 新生成的密钥对；error 为生成过程中的异常（没有则为 null）
 */
public class KeyPairResult extends KeyResult {
    public final Throwable error;

    public KeyPairResult(boolean generated, KeyPair keyPair, String certificate, Throwable error) {
        super(generated, keyPair, certificate);
        this.error = error;
    }
}
