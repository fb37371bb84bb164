/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding, using a raw key the
 * caller supplies. The two methods mirror each other: output of encryptDataForAES turns back into
 * the input through decryptDataForAES with the same key. Neither method keeps state between calls,
 * and no IV is needed or produced.
 */
package com.bytedance.labcv.bytedcertsdk.utils

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AESUtils {

    /**
     * AES解密
     * @param decryptData 密文数据
     * @param aesSecretKey 密钥
     * @return ByteArray 明文数据
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptDataForAES(decryptData: ByteArray, aesSecretKey: ByteArray): ByteArray {
        // The key bytes must have a length AES accepts (16, 24 or 32 bytes); otherwise cipher.init
        // throws InvalidKeyException.
        val key = SecretKeySpec(aesSecretKey, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        // Input must be a whole number of 16-byte blocks with valid padding, or doFinal throws.
        return cipher.doFinal(decryptData)
    }

    /**
     * AES加密
     * @param encryptData 明文数据
     * @param aesSecretKey 密钥
     * @return ByteArray 密文数据
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptDataForAES(encryptData: ByteArray, aesSecretKey: ByteArray): ByteArray {
        val key = SecretKeySpec(aesSecretKey, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // Padding always adds 1 to 16 bytes, so 20 plaintext bytes become 32 ciphertext bytes, and
        // 16 bytes also become 32.
        return cipher.doFinal(encryptData)
    }
}
