/*
 * Room entity for one directory record of a scan, keyed per scan.
 */
package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.Index

/** One indexed directory of an incremental folder scan (table `directory_scan_index`). */
@Entity(
    tableName = "directory_scan_index",
    primaryKeys = ["scanKey", "path"],
    indices = [Index("scanKey", "rootPath"), Index("scanKey", "isNoMediaRoot")],
)
/**
 * The composite key lets the same path have one row under each scanKey. Both indices start with
 * scanKey, so lookups by root path or by the no-media flag stay within one scan.
 */
data class DirectoryScanEntity(
    val scanKey: String,
    val path: String,
    val rootPath: String,
    val fingerprint: String,
    val isNoMediaRoot: Boolean,
    val videoCount: Int,
    val totalSize: Long,
    val totalDuration: Long,
    val lastModified: Long,
    val hasSubfolders: Boolean,
    val lastScanned: Long,
)
