package com.torrivex.app.repository.wyzie

import kotlinx.serialization.Serializable

/** A subtitle source the Wyzie API can search; [key] is what the source setting stores. */
@Serializable
data class WyzieSourceItem(val key: String, val name: String, val tags: List<String> = emptyList(), val available: Boolean = true)
