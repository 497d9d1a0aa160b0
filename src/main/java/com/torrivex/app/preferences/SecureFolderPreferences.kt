/*
 * Keeps the secure folder's PIN and recovery answer only as SHA-256 hex digests of a random salt
 * joined with the input, with each salt stored beside its hash. Each set call makes a fresh salt,
 * and verifyPin recomputes the digest with the stored salt, so salt and hash must be written as a
 * pair.
 */
package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore
import java.security.MessageDigest
import java.security.SecureRandom

/** The secure folder's PIN (kept as a salted SHA-256 hash, never in clear) and its prompts. */
class SecureFolderPreferences(preferenceStore: PreferenceStore) {
    private val pinHash = preferenceStore.getString("pref_secure_folder_pin_hash", "")
    private val pinSalt = preferenceStore.getString("pref_secure_folder_pin_salt", "")

    val isEntryPointHidden = preferenceStore.getBoolean("pref_secure_folder_entry_point_hidden", false)
    val dontAskBeforeMove = preferenceStore.getBoolean("pref_secure_folder_dont_ask_before_move", false)
    val dontAskBeforeRestore = preferenceStore.getBoolean("pref_secure_folder_dont_ask_before_restore", false)

    /**
     * A PIN counts as set only while a hash is stored; a salt alone does not count.
     */
    fun isPinSet(): Boolean = pinHash.get().isNotEmpty()

    fun setPin(pin: String) {
        // Sixteen random bytes become a 32-character hex salt, so each setPin gives a new hash
        // even for the same PIN.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }.toHex()
        pinSalt.set(salt)
        pinHash.set(hash(salt, pin))
    }

    /** False while no PIN is set. */
    fun verifyPin(pin: String): Boolean {
        val stored = pinHash.get()
        if (stored.isEmpty()) return false
        // Changing either the stored salt or the hash alone makes every PIN fail this comparison.
        return MessageDigest.isEqual(stored.toByteArray(), hash(pinSalt.get(), pin).toByteArray())
    }

    private fun hash(salt: String, pin: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + pin).toByteArray()).toHex()

    /**
     * Each byte gives two lowercase hex digits, negative ones included: 0x0f gives 0f and -1 gives
     * ff. A 32-byte digest therefore becomes 64 characters.
     */
    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    val isBiometricEnabled = preferenceStore.getBoolean("pref_secure_folder_biometric_enabled", false)
    val securityQuestion = preferenceStore.getString("pref_secure_folder_security_question", "")
    val securityAnswerSalt = preferenceStore.getString("pref_secure_folder_security_answer_salt", "")
    val securityAnswerHash = preferenceStore.getString("pref_secure_folder_security_answer_hash", "")
    val dontAskBeforeDelete = preferenceStore.getBoolean("pref_secure_folder_dont_ask_before_delete", false)
    val dontAskBeforeHideEntryPoint = preferenceStore.getBoolean("pref_secure_folder_dont_ask_before_hide_entry_point", false)

    /** Stores [question] and a salted hash of [answer], trimmed and lower-cased as recovery compares it. */
    fun setSecurityQuestion(question: String, answer: String) {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }.toHex()
        securityQuestion.set(question)
        securityAnswerSalt.set(salt)
        // Trimming and lower-casing first means "  Blue " and "blue" hash the same under one salt.
        securityAnswerHash.set(hash(salt, answer.trim().lowercase(java.util.Locale.ROOT)))
    }
}
