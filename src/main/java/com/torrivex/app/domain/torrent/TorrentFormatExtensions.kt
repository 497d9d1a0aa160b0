/*
 * Extension forms of formatTorrentBytes and formatTorrentSpeed, callable from Java through the
 * TorrentFormatExtensions class.
 */
@file:JvmName("TorrentFormatExtensions")

package com.torrivex.app.domain.torrent

fun Long.formatTorrentBytes(): String = formatTorrentBytes(this)

fun Long.formatTorrentSpeed(): String = formatTorrentSpeed(this)
