/*
 * Performs RSA encryption and decryption with PKCS#1 v1.5 padding using keys supplied as PEM text.
 * Both cipher methods first strip the PEM armour and Base64-decode the body through decodePemKey.
 * They then build a private key from PKCS#8 bytes or a public key from X.509 bytes, so decryption
 * needs a PKCS#8 private-key PEM and encryption needs a public-key PEM.
 */
package com.bytedance.labcv.bytedcertsdk.utils

import android.util.Base64
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.text.Charsets

object RSAUtils {

    /**
     * 从PEM格式的Key中获取byte数组秘钥
     * @param pcksKey String
     * @return ByteArray
     */
    fun decodePemKey(pcksKey: String): ByteArray {
        val sb = StringBuilder()
        // Drops the empty trailing entries left by a final newline; the remaining lines keep their
        // order.
        val lines = pcksKey.split(Regex("\n")).dropLastWhile { it.isEmpty() }

        // Only the body lines survive, each ending with a newline again, and the joined text is
        // Base64-decoded as one block.
        for (line in lines) {
            // Ignore lines that start with -----
            if (line[0] != '-') {
                sb.append(line).append('\n')
            }
        }

        return Base64.decode(sb.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.DEFAULT)
    }

    /**
     * RSA解密
     * @param decryptData 密文数据
     * @param rsaPrivateKey 私钥
     * @return ByteArray 明文
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptDataForRSA(decryptData: ByteArray, rsaPrivateKey: String): ByteArray {
        val decodedKey = decodePemKey(rsaPrivateKey)
        val keySpec = PKCS8EncodedKeySpec(decodedKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val key = keyFactory.generatePrivate(keySpec)
        // Each doFinal handles a single RSA block, so with a 2048-bit key the ciphertext must be
        // exactly 256 bytes.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        return cipher.doFinal(decryptData)
    }

    /**
     * RSA加密
     * @param encryptData 明文
     * @param rsaPublicKey 公钥
     * @return  ByteArray 密文
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptDataForRSA(encryptData: ByteArray, rsaPublicKey: String): ByteArray {
        val decodedKey = decodePemKey(rsaPublicKey)
        val keySpec = X509EncodedKeySpec(decodedKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val key = keyFactory.generatePublic(keySpec)
        // PKCS#1 padding uses 11 bytes, so a 2048-bit key accepts at most 256 - 11 = 245 bytes of
        // plaintext; longer input is rejected by doFinal.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(encryptData)
    }
}
