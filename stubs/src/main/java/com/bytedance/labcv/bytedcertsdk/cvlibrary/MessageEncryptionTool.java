// Stand-in for the native message cipher of the ByteDance/Volcengine "bytedcert" face-liveness SDK
// (libbytedcert JNI: AES-256-CBC with a key built into the native library, not available here).
// Without the native library nothing can be encrypted or decrypted: both calls answer an empty
// string, which the SDK's callers treat as a failed value (request fields empty, config unreadable).
package com.bytedance.labcv.bytedcertsdk.cvlibrary;

public class MessageEncryptionTool {

    public static String native_AES_256_CBC_Encrypt(String plain) {
        return "";
    }

    public static String native_AES_256_CBC_Decrypt(String cipher) {
        return "";
    }
}
