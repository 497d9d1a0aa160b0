/*
 * Returns the AES key for stored passwords from the Android keystore under alias, creating it on
 * the first call; later calls find and return that same key.
 */
package com.torrivex.app.data.network.credentials

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/** The AES key for stored share and Xtream passwords, kept in the Android keystore (made on first use). */
class AndroidNetworkCredentialKey(private val alias: String = "mpvrx_network_credentials") : () -> SecretKey {
    override fun invoke(): SecretKey {
        // The keystore must be loaded before lookups; null means no input stream or password.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        // GCM with no padding, matching the AES/GCM/NoPadding transformation of
        // NetworkCredentialCipher.
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build(),
        )
        return generator.generateKey()
    }
}
