package com.torrivex.app.data.network.credentials

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts stored passwords with AES-GCM to the form `mpvrx-credential:v1:<base64(iv + ciphertext)>`
 * and reads them back; the key comes from [keyProvider] (the Android keystore in the app).
 */
class NetworkCredentialCipher(private val keyProvider: () -> SecretKey = AndroidNetworkCredentialKey()) {
    private val key: SecretKey by lazy { keyProvider() }

    fun isEncrypted(value: String): Boolean = value.startsWith(PREFIX)

    fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val sealed = cipher.iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return PREFIX + Base64.encodeToString(sealed, Base64.NO_WRAP)
    }

    /** The plain password; a value without the prefix is returned as it is (an old plaintext row). */
    fun decrypt(stored: String): String {
        if (!isEncrypted(stored)) return stored
        val sealed = Base64.decode(stored.removePrefix(PREFIX), Base64.NO_WRAP)
        require(sealed.size > IV_SIZE) { "Stored credential is corrupt" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, sealed, 0, IV_SIZE))
        return String(cipher.doFinal(sealed, IV_SIZE, sealed.size - IV_SIZE), Charsets.UTF_8)
    }

    companion object {
        const val PREFIX = "mpvrx-credential:v1:"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
    }
}
