package com.torrivex.app.database.dao

import com.torrivex.app.database.entities.DirectoryScanEntity

/** The index of directories found by the incremental `.nomedia` folder scan. */
interface DirectoryScanDao {
    suspend fun loadDirectoryScanEntities(scanKey: String): List<DirectoryScanEntity>
    suspend fun loadCachedRootPaths(scanKey: String): List<String>
    suspend fun upsertDirectoryScanEntities(entities: List<DirectoryScanEntity>)
    suspend fun removeDirectoryScanRoot(scanKey: String, rootPath: String)
    suspend fun deleteDirectoryScanSubtree(scanKey: String, path: String)
}
