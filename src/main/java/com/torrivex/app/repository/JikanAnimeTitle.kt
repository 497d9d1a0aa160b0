package com.torrivex.app.repository

import kotlinx.serialization.Serializable

/** One of the titles Jikan lists for an anime ("Default", "English", "Japanese", "Synonym", ...). */
@Serializable
data class JikanAnimeTitle(val type: String? = null, val title: String? = null)
