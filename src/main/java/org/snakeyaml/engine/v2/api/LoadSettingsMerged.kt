/*
 * Holds seven untyped slots, and what each slot must contain depends on which methods are used.
 * Used as a Provider, every slot holds a Provider, and get() calls each one to build a new
 * Uploader. Used as a connection, tagConstructors holds a Json instance, defaultList a Socket and
 * defaultSet a BufferedWriter. sendMessage writes through the writer, isConnected checks the
 * socket, and disconnect closes and clears them. A slot holding the wrong type fails with a cast
 * exception when read.
 */
package org.snakeyaml.engine.v2.api

import android.content.Context
import android.util.Log

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import com.torrivex.app.domain.syncplay.SyncplayMessage

import java.io.BufferedWriter
import java.net.Socket
import java.util.concurrent.Executor

import javax.inject.Provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class LoadSettingsMerged : Provider<Any?> {

    @JvmField
    var tagConstructors: Any? = null

    @JvmField
    var defaultList: Any? = null

    @JvmField
    var defaultSet: Any? = null

    @JvmField
    var defaultMap: Any? = null

    @JvmField
    var envConfig: Any? = null

    @JvmField
    var schema: Any? = null

    @JvmField
    var versionFunction: Any? = null

    constructor() {
    }

    constructor(tagConstructors: Any?, defaultList: Any?, defaultSet: Any?, defaultMap: Any?, versionFunction: Any?, envConfig: Any?, schema: Any?) {
        this.tagConstructors = tagConstructors
        this.defaultList = defaultList
        this.defaultSet = defaultSet
        this.defaultMap = defaultMap
        this.versionFunction = versionFunction
        this.envConfig = envConfig
        this.schema = schema
    }

    /**
     * A close error is logged and swallowed, and the slots are cleared anyway. Afterwards
     * isConnected returns false and sendMessage writes nothing.
     */
    fun disconnect() {
        try {
            (this.defaultList as Socket?)?.close()
        } catch (e: Exception) {
            Log.e("SyncplayClient", "Close error", e)
        }
        this.defaultList = null
        this.defaultSet = null
        this.defaultMap = null
    }

    /**
     * Builds a new Uploader on each call. The constructor's fifth argument, versionFunction,
     * supplies the Executor, and both envConfig and schema must supply an SQLiteEventStore. A null
     * slot fails the non-null Provider cast.
     */
    override fun get(): Any? {
        val instance = (this.tagConstructors as Provider<*>).get() as Context
        val instance2 = (this.defaultList as Provider<*>).get() as BackendRegistry
        val instance3 = (this.defaultSet as Provider<*>).get() as SQLiteEventStore
        val instance4 = (this.defaultMap as Provider<*>).get() as WorkScheduler
        val instance5 = (this.versionFunction as Provider<*>).get() as Executor
        val instance6 = (this.envConfig as Provider<*>).get() as SQLiteEventStore
        val cachedDataSchemaId = TimeModule_EventClockFactory.eventClock()
        val earlyEventsBackend = TimeModule_UptimeClockFactory.uptimeClock()
        val metricsSerializer = (this.schema as Provider<*>).get() as SQLiteEventStore
        return Uploader(
            instance,
            instance2,
            instance3,
            instance4,
            instance5,
            instance6,
            cachedDataSchemaId,
            earlyEventsBackend,
            metricsSerializer
        )
    }

    /**
     * Returns true only when a socket is present, connected and not yet closed; after disconnect
     * the slot is null, so this returns false.
     */
    fun isConnected(): Boolean {
        return (this.defaultList as Socket?)?.isConnected == true && (this.defaultList as Socket?)?.isClosed == false
    }

    /**
     * Encodes on the caller's context and writes on the IO dispatcher. "\r\n" ends each message,
     * and the flush sends it at once instead of leaving it buffered. With no writer, the message
     * is dropped without error.
     */
    suspend fun sendMessage(message: SyncplayMessage) {
        val data = (this.tagConstructors as Json).encodeToString(
            SyncplayMessage.Companion.serializer(),
            message
        )
        withContext(Dispatchers.IO) {
            // Writes the encoded message as one line on the connection's writer
            val writer = this@LoadSettingsMerged.defaultSet as BufferedWriter?
            writer?.write(data + "\r\n")
            writer?.flush()
        }
    }
}
