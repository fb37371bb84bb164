// Stand-in for the native message cipher of the ByteDance/Volcengine "bytedcert" face-liveness SDK
// (libbytedcert JNI: AES-256-CBC with a key built into the native library, not available here).
// The key exists only in that library and in the SDK's cloud, so the stand-in cloud
// (stubs/server VolcCloud) and this cipher agree on the plainest one: text passes unchanged.
package com.bytedance.labcv.bytedcertsdk.cvlibrary;

public class MessageEncryptionTool {

    public static String native_AES_256_CBC_Encrypt(String plain) {
        return plain == null ? "" : plain;
    }

    public static String native_AES_256_CBC_Decrypt(String cipher) {
        return cipher == null ? "" : cipher;
    }
}
