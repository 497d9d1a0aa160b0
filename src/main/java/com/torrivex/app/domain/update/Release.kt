package com.torrivex.app.domain.update

/** One published release of the app, as the update server describes it. */
data class Release(
    val tagName: String,
    val version: String,
    val versionCode: Int?,
    val body: String,
    val publishedAt: String,
    val publishTimestamp: Long,
    val apkUrl: String?,
    val apkSize: Long,
)
