@file:JvmName("SecureAnswerKt")

package kotlin.collections

import java.security.MessageDigest

/**
 * App code (secure-folder PIN recovery) under the package name the callers import: true when
 * [hash] is the SHA-256 hex of [salt] followed by [answer]. An empty stored hash never matches.
 */
fun verify(answer: String, salt: String, hash: String): Boolean {
    if (hash.isEmpty()) return false
    return MessageDigest.isEqual(hash.toByteArray(), secureAnswerHash(salt, answer).toByteArray())
}

/** SHA-256 hex of [salt] followed by [answer], the form [verify] checks. */
fun secureAnswerHash(salt: String, answer: String): String =
    MessageDigest.getInstance("SHA-256").digest((salt + answer).toByteArray()).joinToString("") { "%02x".format(it) }
