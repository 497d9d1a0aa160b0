/*
 * A deserializable user record where only id is required and absent fields fall back to null or
 * zero.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

/**
 * With permissions 6, the mask test gives 6 and 2 = 2, so isAdmin is true; the default of 0 gives
 * false.
 */
@Serializable
data class JellyseerrUser(
    val id: Int,
    val email: String? = null,
    val username: String? = null,
    val displayName: String? = null,
    val avatar: String? = null,
    val permissions: Long = 0,
    val userType: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val requestCount: Int = 0,
) {
    // Bit value 2 of the permission mask marks an admin.
    val isAdmin: Boolean get() = (permissions and 2L) == 2L
}
