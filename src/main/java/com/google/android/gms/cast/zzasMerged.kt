/*
 * Bundles unrelated helpers and callback implementations in one class whose constructor value
 * classId picks the behaviour of each overridden method. The companion builds media server
 * authorization headers, image and backdrop URLs, and maps download status names. Instance methods
 * run a binder call and complete a task, supply an executor or a scheduler config, report time,
 * log profile installer results, and look up remote and local versions of the cast framework
 * dynamite module. Shared state sits outside the class: the cached device id on JellyfinClient,
 * the static proxy instance fields, and the static caches on DynamiteModule that zza reads and
 * writes under class locks.
 */
package com.google.android.gms.cast

import com.google.android.gms.cast.zzasMerged as zzas
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log

import androidx.media3.container.NalUnitUtil.H265NalHeader
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import androidx.sqlite.SQLite

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.internal.Logger
import com.google.android.gms.cast.internal.zzah
import com.google.android.gms.cast.internal.zzy
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.dynamite.`DynamiteModule$$ExternalSyntheticApiModelOutline0`
import com.google.android.gms.dynamite.DynamiteModule.DynamiteLoaderClassLoader
import com.google.android.gms.dynamite.DynamiteModule.LoadingException
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.zzd
import com.google.android.gms.dynamite.zzn
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.cast.zzc
import com.google.android.gms.internal.cast.zzfr
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.zzu
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.network.ServerUrlUtils
import com.torrivex.app.data.network.proxy.HlsStreamingProxy
import com.torrivex.app.data.network.proxy.NetworkStreamingProxy
import com.torrivex.app.domain.download.AppDownloadStatus

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.Executors

import javax.inject.Provider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ExecutorCoroutineDispatcher

import okhttp3.Request

import org.koin.core.context.GlobalContext

/**
 * classId is the only instance state, and every interface method branches on it, so the same
 * object acts differently per id. For example, 0 returns true from accept, 1 silences profile
 * installer logging, 10 makes get return an executor, and 12 makes getTime monotonic.
 */
@Suppress("INACCESSIBLE_TYPE")
class zzasMerged(val classId: Int) :
    OnSuccessListener<Bundle>,
    RemoteCall<zzy, TaskCompletionSource<Any?>>,
    DiagnosticsCallback,
    IVersions,
    CoroutineContext.Key<ExecutorCoroutineDispatcher>,
    Provider<Any> {

    /**
     * The CastContext argument is ignored; objects built this way get classId 14, which takes the
     * default branch in every method.
     */
    constructor(castContext: CastContext) : this(14)

    companion object {
        // Marked volatile so that a write from one thread is seen by reads on other threads
        // without extra locking.
        @Volatile
        @JvmField
        var INSTANCE: zzas? = null

        // Shared instance with classId 0, the only id for which accept completes its task with
        // true.
        @JvmField
        val zza = zzas(0)

        // Shared instance with classId 16, which falls into the else branch everywhere: accept
        // completes with null, get builds the scheduler config and getTime returns wall clock
        // time.
        @JvmField
        val `zza$1` = zzas(16)

        // Passed together with the result bundle in onSuccess.
        private const val ACTION_MAP_STATUS_TO_REASON = "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES"

        // --- JELLYFIN HELPERS ---

        /**
         * Adds standard Jellyfin authorization headers.
         *
         * @param builder The [Request.Builder] to append headers to.
         * @param token Optional access token.
         */
        @JvmStatic
        fun addJellyfinHeaders(builder: Request.Builder, token: String? = null) {
            // The header is built once and the same value is set under both authorization header
            // names; header() replaces any earlier value under the same name.
            val header = authHeader(token)
            builder.header("X-Emby-Authorization", header)
            builder.header("Authorization", header)
            // Token headers are added only when the token has visible text, so null, "" and "   "
            // all skip them, the same test authHeader uses before appending Token.
            if (!token.isNullOrBlank()) {
                builder.header("X-Emby-Token", token)
                builder.header("X-MediaBrowser-Token", token)
            }
        }

        /**
         * Generates the Authorization header string.
         * Format: `MediaBrowser Client="...", Device="...", DeviceId="...", Version="...", Token="..."`
         */
        @JvmStatic
        fun authHeader(token: String?): String {
            // The device id is resolved at most once per process; after the first call every
            // request reuses JellyfinClient.cachedDeviceId without touching preferences.
            val cached = JellyfinClient.cachedDeviceId
            val deviceId: String = if (cached != null) {
                cached
            } else {
                // GlobalContext.get() throws when no Koin application is started; that case is
                // caught and treated as having no context.
                val context = try {
                    GlobalContext.get().get<Context>()
                } catch (e: Exception) {
                    null
                }
                val id = if (context != null) {
                    val prefs = context.getSharedPreferences("jellyfin_client_prefs", Context.MODE_PRIVATE)
                    var storedId = prefs.getString("device_id", null)
                    // A missing or blank stored id is replaced with a random UUID with its dashes
                    // removed (32 hex characters). apply() writes it asynchronously, so the value
                    // is reused on later launches.
                    if (storedId.isNullOrBlank()) {
                        storedId = UUID.randomUUID().toString().replace("-", "")
                        prefs.edit().putString("device_id", storedId).apply()
                    }
                    storedId
                } else {
                    "mpvrx-android-player"
                }
                // The fixed fallback id is cached too, so later calls keep it even once a Context
                // becomes available.
                JellyfinClient.cachedDeviceId = id
                id
            }
            
            val rawModel = Build.MODEL ?: ""
            val manufacturer = Build.MANUFACTURER ?: ""
            // A model that already starts with the manufacturer is used as is: manufacturer
            // "Google" with model "google Pixel" gives "google Pixel". Manufacturer "samsung" with
            // model "SM-G991B" gives "samsung SM-G991B". An empty manufacturer always matches
            // startsWith, so the raw model is used even if it is empty.
            val deviceName = if (rawModel.startsWith(manufacturer, ignoreCase = true)) {
                rawModel
            } else {
                "$manufacturer $rawModel".trim().ifBlank { "Android" }
            }
            
            // The literal is never blank, so the version is always "1.0.0".
            val appVersionName = "1.0.0".ifBlank { "2.2.2" }

            var authValue = buildString {
                append("MediaBrowser ")
                append("Client=\"mpvRx\"")
                append(", Device=\"")
                append(deviceName)
                append("\"")
                append(", DeviceId=\"")
                append(deviceId)
                append("\"")
                append(", Version=\"")
                append(appVersionName)
                append("\"")
            }
            // Token goes last, after Version. The header starts "MediaBrowser Client=…" followed
            // by Device, DeviceId and Version, each value in double quotes.
            if (!token.isNullOrBlank()) authValue += ", Token=\"$token\""
            return authValue
        }

        @JvmStatic
        fun normalizeUrl(baseUrl: String): String {
            val pattern = ServerUrlUtils.IPV4_REGEX
            // Uses the first candidate generated for the input with 8096 as the port argument; if
            // no candidate comes back, the trimmed input is used as given.
            return ServerUrlUtils.generateCandidateUrls(baseUrl, 8096).firstOrNull()
                ?: baseUrl.trim()
        }

        /**
         * Generates a Jellyfin Image URL with standard parameters.
         *
         * @param maxWidth The maximum width for the image.
         * @param baseUrl The Jellyfin server base URL.
         * @param itemId The media item ID.
         * @param backdropTag The image tag/hash used for cache validation.
         * @param imageType The type of image (e.g., "Primary", "Backdrop").
         * @param apiKey Optional API key for authentication.
         */
        @JvmStatic
        fun getImageUrl(
            maxWidth: Int,
            baseUrl: String,
            itemId: String,
            backdropTag: String?,
            imageType: String = "Primary",
            apiKey: String? = null
        ): String {
            // Every image URL goes through normalizeUrl, so the host form matches the one used
            // elsewhere.
            val cleanBase = normalizeUrl(baseUrl)
            val tagParam = if (!backdropTag.isNullOrBlank()) "&tag=$backdropTag" else ""
            val apiKeyParam = if (!apiKey.isNullOrBlank()) "&api_key=$apiKey" else ""
            // Values are inserted without URL encoding. Example: maxWidth 300, item "abc", type
            // "Primary", no tag, apiKey "k" gives
            // "<base>/Items/abc/Images/Primary?maxWidth=300&quality=90&api_key=k".
            return "$cleanBase/Items/$itemId/Images/$imageType?maxWidth=$maxWidth&quality=90$tagParam$apiKeyParam"
        }

        @JvmStatic
        fun getBackdropUrl(
            maxWidth: Int,
            baseUrl: String,
            itemId: String,
            backdropTag: String?,
            apiKey: String? = null
        ): String {
            val cleanBase = normalizeUrl(baseUrl)
            val tagParam = if (!backdropTag.isNullOrBlank()) "&tag=$backdropTag" else ""
            val apiKeyParam = if (!apiKey.isNullOrBlank()) "&api_key=$apiKey" else ""
            // Unlike getImageUrl, this always asks for backdrop index 0 at quality 80; the tag and
            // api_key parameters are added under the same non-blank rule.
            return "$cleanBase/Items/$itemId/Images/Backdrop/0?maxWidth=$maxWidth&quality=80$tagParam$apiKeyParam"
        }

        // --- DOWNLOAD HELPERS ---

        @JvmStatic
        fun from(value: String): AppDownloadStatus = AppDownloadStatus.entries.firstOrNull { it.name == value }
            ?: AppDownloadStatus.QUEUED
    }

    /**
     * Both branches write API metadata into a parcel from the service and send it, and differ only
     * in the call code and the value that completes the task. The task is completed only after the
     * send returns, so a thrown send leaves it unset here.
     */
    override fun accept(t: zzy, u: TaskCompletionSource<Any?>) {
        when (classId) {
            0 -> {
                val logger: Logger = zzbm.zzg
                val service: zaa = t.service as zzah
                val metadata: ApiMetadata = zzfr.zza()
                val parcel = service.zza()
                zzc.zzc(parcel, metadata)
                // Call code 19 is used only for classId 0; every other id sends code 1.
                service.zzd(parcel, 19)
                u.setResult(true)
            }
            else -> {
                val logger: Logger = zzbm.zzg
                val service: zaa = t.service as zzah
                val metadata: ApiMetadata = zzfr.zza()
                val parcel = service.zza()
                zzc.zzc(parcel, metadata)
                service.zzd(parcel, 1)
                u.setResult(null)
            }
        }
    }

    /**
     * Produces a new object on every call, so callers that need one shared instance must cache it.
     */
    override fun get(): Any = when (classId) {
        // classId 10 wraps a fresh single-thread executor each time it is called.
        10 -> zzu(Executors.newSingleThreadExecutor())
        else -> {
            // The clock is a classId 13 instance, whose getTime returns
            // System.currentTimeMillis().
            val clock = zzas(13)

            val configBuilder = HashMap<Priority, AutoValue_SchedulerConfig_ConfigValue>()

            val defaultFlags: Set<Flag> = Collections.emptySet()
            if (defaultFlags != null) {
                // DEFAULT gets 30000 ms and 86400000 ms (24 hours) with no flags.
                configBuilder[Priority.DEFAULT] = AutoValue_SchedulerConfig_ConfigValue(30000L.toLong(), 86400000L.toLong(), defaultFlags)
            } else {
                throw NullPointerException("Null flags")
            }

            if (defaultFlags != null) {
                // HIGHEST gets 1000 ms and the same 24 hour value, also without flags.
                configBuilder[Priority.HIGHEST] = AutoValue_SchedulerConfig_ConfigValue(1000L.toLong(), 86400000L.toLong(), defaultFlags)
            } else {
                throw NullPointerException("Null flags")
            }

            val verylowFlags = Collections.unmodifiableSet(
                HashSet(Arrays.asList(Flag.NETWORK_UNMETERED, Flag.DEVICE_IDLE))
            )
            if (verylowFlags != null) {
                // VERY_LOW uses 24 hours for both values and requires an unmetered network and an
                // idle device.
                configBuilder[Priority.VERY_LOW] = AutoValue_SchedulerConfig_ConfigValue(86400000L.toLong(), 86400000L.toLong(), verylowFlags)
                // Exactly three priorities are configured, so this throws if the Priority enum has
                // more than three values.
                if (configBuilder.keys.size < Priority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }

                AutoValue_SchedulerConfig(clock, configBuilder)
            } else {
                throw NullPointerException("Null flags")
            }
        }
    }

    /**
     * Double-checked creation: the unlocked read covers the common case, and the locked re-read
     * stops two threads that both saw null from starting two proxies. The lock is this object's
     * monitor, and the proxy is started with false before it is published.
     */
    fun getInstance(): HlsStreamingProxy = HlsStreamingProxy.instance ?: kotlin.synchronized(this) {
        HlsStreamingProxy.instance ?: HlsStreamingProxy().apply {
            start(false)
            HlsStreamingProxy.instance = this
        }
    }

    fun getTime(): Long {
        return when (classId) {
            // classId 12 uses elapsedRealtime, which keeps counting through sleep and ignores wall
            // clock changes; every other id uses wall clock milliseconds.
            12 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        // Any id other than 1 logs the same fixed message whatever code and data arrive.
        if (classId != 1) {
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun onResultReceived(resultCode: Int, data: Any?) {
        // classId 1 drops all results without logging.
        if (classId == 1) {
            return
        }

        var tag = "ProfileInstaller"
        // Unknown codes, including 9, map to an empty title, which is still logged at debug level.
        val title = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        when (resultCode) {
            // Codes 6 to 8 are logged as errors with data cast to Throwable, so data must be null
            // or a Throwable there or the cast throws.
            6, 7, 8 -> Log.e(tag, title, data as Throwable?)
            else -> Log.d(tag, title)
        }
    }

    override fun onSuccess(t: Bundle) {
        // Forwards the received bundle, with the status mapping action, to zzfr.zza and does
        // nothing else.
        zzfr.zza(t, ACTION_MAP_STATUS_TO_REASON)
    }

    fun selectModule(context: Context, module: IVersions): H265NalHeader {
        // The header object is reused as a holder of three ints: layerId holds the remote version,
        // nalUnitType the local version, and temporalId the choice (1 remote, -1 local, 0
        // neither).
        val result = H265NalHeader()
        result.nalUnitType = 0
        result.layerId = 0
        result.temporalId = 0

        // Prefer the remote module version
        result.layerId = module.zza(context, true)
        // The local version is read only when the remote lookup gives 0. Example: remote 0 and
        // local 12 give nalUnitType 12 and temporalId -1; remote 5 gives layerId 5, temporalId 1,
        // and the local version is never read.
        if (result.layerId != 0) {
            result.temporalId = 1
        } else {
            // Fall back to the local module version
            result.nalUnitType = module.zzb(context)
            if (result.nalUnitType != 0) {
                result.temporalId = -1
            }
        }
        return result
    }

    // --- DYNAMITE INTERFACE IMPLEMENTATION ---
    // Version lookups for the cast framework dynamite module: zza asks the remote loader, zzb reads the local descriptor.

    override fun zza(context: Context, wantDynamiteVersion: Boolean): Int {
        // The method decides once per process whether to use the in-process loader path and caches
        // that choice in DynamiteModule.zzc. It then reads the version directly or through the
        // binder loader, and 0 means no version was found.
        try {
            var result = 0
            // The check-and-set on the cached choice runs under the DynamiteModule class lock, so
            // concurrent callers compute it once.
            val useV2: Boolean = synchronized(DynamiteModule::class.java) {
                var cached: Boolean? = DynamiteModule.zzc
                if (cached == null) {
                    cached = try {
                        val moduleClass = context.applicationContext.classLoader.loadClass(DynamiteLoaderClassLoader::class.java.name)
                        val sClassLoaderField = moduleClass.getDeclaredField("sClassLoader")

                        // sClassLoader is read and written only under its declaring class lock,
                        // keeping this setup consistent with other users of that field.
                        synchronized(sClassLoaderField.declaringClass) {
                            val existingLoader = sClassLoaderField.get(null) as ClassLoader?

                            if (existingLoader == ClassLoader.getSystemClassLoader()) {
                                // The system class loader in the field marks an earlier failed
                                // setup, so the in-process path is not tried again.
                                false
                            } else if (existingLoader != null) {
                                try {
                                    // A loader already installed is checked with zzf; a
                                    // LoadingException is ignored and the in-process path is still
                                    // chosen.
                                    DynamiteModule.zzf(existingLoader)
                                } catch (e: LoadingException) {
                                }
                                true
                            } else {
                                if (!DynamiteModule.zzb(context)) {
                                    // Returning here leaves the cached choice unset, so the next
                                    // call runs this whole decision again.
                                    return 0
                                }
                                // The second operand is always true, so only DynamiteModule.zze
                                // decides whether a loader is installed.
                                if (!DynamiteModule.zze && !true.equals(null)) {
                                    try {
                                        val remoteVersion = DynamiteModule.zzc(context, wantDynamiteVersion, true)
                                        // With no path in zzd the version is returned without
                                        // installing a loader or caching a choice.
                                        if (DynamiteModule.zzd.isNullOrEmpty()) {
                                            return remoteVersion
                                        }
                                        // A loader from SQLite.zza() is used when present;
                                        // otherwise one is built over the path in zzd with the
                                        // system class loader as parent, through a different
                                        // constructor on API 29 and above.
                                        var loader: ClassLoader? = SQLite.zza()
                                        if (loader == null) {
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                `DynamiteModule$$ExternalSyntheticApiModelOutline0`.m()
                                                val remotePath = DynamiteModule.zzd
                                                zzae.checkNotNull(remotePath)
                                                loader = `DynamiteModule$$ExternalSyntheticApiModelOutline0`.m(
                                                    ClassLoader.getSystemClassLoader(),
                                                    remotePath)
                                            } else {
                                                val remotePath = DynamiteModule.zzd
                                                zzae.checkNotNull(remotePath)
                                                loader = zzd(remotePath, ClassLoader.getSystemClassLoader())
                                            }
                                        }
                                        // After zzf accepts the loader, it is stored in the field
                                        // and the in-process choice is cached before the version
                                        // is returned.
                                        DynamiteModule.zzf(loader)
                                        sClassLoaderField[null] = loader
                                        DynamiteModule.zzc = true
                                        return remoteVersion
                                    } catch (e: LoadingException) {
                                        // On failure the system class loader is stored as a
                                        // marker, so later runs take the false branch above.
                                        sClassLoaderField[null] = ClassLoader.getSystemClassLoader()
                                        false
                                    }
                                } else {
                                    sClassLoaderField[null] = ClassLoader.getSystemClassLoader()
                                    false
                                }
                            }
                        }
                    } catch (e: ReflectiveOperationException) {
                        // Reflection failures are logged and cached as false, so the binder path
                        // is used from then on.
                        Log.w("DynamiteModule", "Failed to load module via V2: ${e.toString()}")
                        false
                    }
                    DynamiteModule.zzc = cached
                }
                cached
            }

            if (useV2) {
                try {
                    // A LoadingException is only logged, and the result stays 0.
                    result = DynamiteModule.zzc(context, wantDynamiteVersion, false)
                } catch (e: LoadingException) {
                    Log.w("DynamiteModule", "Failed to retrieve remote module version: ${e.message}")
                }
            } else {
                // A null loader skips the lookup and the method returns 0.
                val loader = DynamiteModule.zzg(context)
                if (loader != null) {
                    var cursor: Cursor? = null
                    try {
                        // Call code 6 returns the loader's interface version, which decides which
                        // call the version query uses.
                        val parcel = loader.zzB(loader.zza(), 6)
                        val version = parcel.readInt()
                        parcel.recycle()

                        // Version 2 uses call code 5 and lower versions use call code 3; both send
                        // the wrapped context, the module name and the flag as 1 or 0.
                        if (version < 3) {
                            return if (version == 2) {
                                Log.w("DynamiteModule", "IDynamite loader version = 2, no high precision latency measurement.")
                                val parcel2 = loader.zza()
                                com.google.android.gms.internal.common.zzc.zze(parcel2, ObjectWrapper(context))
                                parcel2.writeString("com.google.android.gms.cast.framework.dynamite")
                                parcel2.writeInt(if (wantDynamiteVersion) 1 else 0)
                                val parcel3 = loader.zzB(parcel2, 5)
                                val res = parcel3.readInt()
                                parcel3.recycle()
                                res
                            } else {
                                Log.w("DynamiteModule", "IDynamite loader version < 2, falling back to getModuleVersion2")
                                val parcel2 = loader.zza()
                                com.google.android.gms.internal.common.zzc.zze(parcel2, ObjectWrapper(context))
                                parcel2.writeString("com.google.android.gms.cast.framework.dynamite")
                                parcel2.writeInt(if (wantDynamiteVersion) 1 else 0)
                                val parcel3 = loader.zzB(parcel2, 3)
                                val res = parcel3.readInt()
                                parcel3.recycle()
                                res
                            }
                        }

                        val cursorHolders = DynamiteModule.zzh
                        // A cursor already kept by this thread's holder answers straight from its
                        // first column without a new remote call.
                        val zznVar = cursorHolders.get() as zzn?
                        if (zznVar != null) {
                            val cachedCursor = zznVar.zza
                            if (cachedCursor != null) {
                                return cachedCursor.getInt(0)
                            }
                        }
                        // The thread-local start time must hold a non-null Long, or the cast
                        // throws and the error is rethrown below.
                        val startTime = DynamiteModule.zzi.get() as Long
                        val result2 = loader.zzj(ObjectWrapper(context), wantDynamiteVersion, startTime)
                        cursor = ObjectWrapper.unwrap(result2) as Cursor?
                        if (cursor == null || !cursor.moveToFirst()) {
                            Log.w("DynamiteModule", "Failed to retrieve remote module version.")
                            return result
                        }
                        val v = cursor.getInt(0)
                        // A positive version hands the cursor to an empty holder and clears the
                        // local reference so finally does not close it; otherwise finally closes
                        // it.
                        if (v > 0) {
                            // Hand the cursor over to the thread's holder so it stays open
                            val holder = cursorHolders.get() as zzn?
                            if (holder != null && holder.zza == null) {
                                holder.zza = cursor
                                cursor = null
                            }
                        }
                        result = v
                    } catch (t: RemoteException) {
                        // A RemoteException is only logged, so the method returns 0.
                        Log.w("DynamiteModule", "Failed to retrieve remote module version: ${t.message}")
                    } finally {
                        cursor?.close()
                    }
                }
            }
            return result
        } catch (t: Throwable) {
            // Any Throwable is rethrown unchanged after this check, and a failure of the check
            // itself is only logged.
            try {
                zzae.checkNotNull(context)
            } catch (e: Exception) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", e)
            }
            throw t
        }
    }

    override fun zzb(context: Context): Int {
        try {
            // The local version comes from static fields of a descriptor class found by its fixed
            // name in the app's class loader.
            val targetClass = context.applicationContext.classLoader
                .loadClass("com.google.android.gms.dynamite.descriptors.com.google.android.gms.cast.framework.dynamite.ModuleDescriptor")

            val moduleIdField = targetClass.getDeclaredField("MODULE_ID")
            val moduleVerField = targetClass.getDeclaredField("MODULE_VERSION")

            // The descriptor's MODULE_ID must equal the module name; on a mismatch the local
            // version is treated as 0.
            if (!zzae.equal(moduleIdField.get(null), "com.google.android.gms.cast.framework.dynamite")) {
                Log.e("DynamiteModule", "Module descriptor id '${moduleIdField.get(null)}' didn't match expected id 'com.google.android.gms.cast.framework.dynamite'")
                return 0
            }
            return moduleVerField.getInt(null)
        } catch (e: ClassNotFoundException) {
            Log.w("DynamiteModule", "Local module descriptor class for com.google.android.gms.cast.framework.dynamite not found.")
            // A missing descriptor class and any other failure both give 0, which selectModule
            // treats as no local module.
            return 0
        } catch (e: Exception) {
            Log.e("DynamiteModule", "Failed to load module descriptor class: ${e.message}")
            return 0
        }
    }
    // --- PROXY MANAGEMENT ---



    val networkInstance: NetworkStreamingProxy
        get() = NetworkStreamingProxy.instance ?: kotlin.synchronized(this) {
            // Same double-checked creation as getInstance, but the network proxy is started with
            // true; each read of the property returns the shared instance.
            NetworkStreamingProxy.instance ?: NetworkStreamingProxy().apply {
                start(true)
                NetworkStreamingProxy.instance = this
            }
        }
}
