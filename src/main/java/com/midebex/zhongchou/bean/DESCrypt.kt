/*
 * Encrypts and decrypts with DES, rebuilding the cipher and key from the password on each call, so
 * decrypt only recovers bytes that encrypt produced with the same password.
 */
package com.midebex.zhongchou.bean

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DESCrypt {

    /** * 加密 */
    fun encrypt(input: String, password: String): ByteArray {
        val cipher = Cipher.getInstance("DES")
        val kf = SecretKeyFactory.getInstance("DES")
        // DESKeySpec uses the first 8 bytes of the UTF-8 password and throws if there are fewer.
        val keySpec = DESKeySpec(password.toByteArray())
        val key = kf.generateSecret(keySpec)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(input.toByteArray())
    }

    /** * 解密 */
    fun decrypt(input: ByteArray, password: String): ByteArray {
        val cipher = Cipher.getInstance("DES")
        val kf = SecretKeyFactory.getInstance("DES")
        val keySpec = DESKeySpec(password.toByteArray())
        val key = kf.generateSecret(keySpec)
        cipher.init(Cipher.DECRYPT_MODE, key)
        return cipher.doFinal(input)


    }



}
