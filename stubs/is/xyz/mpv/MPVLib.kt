/*
 * Stand-in for the libmpv Android binding (is.xyz.mpv), which no registry serves. It renders and
 * decodes nothing (screenshot-to-file is handed to Debian's ffmpeg): it keeps properties and options, runs the commands the app sends, reads the
 * duration, tracks, chapters and tags of the loaded file from the file itself (MediaProbe.kt; an http(s) link
 * that is no media file is resolved by the installed yt-dlp, as mpv's ytdl hook does),
 * advances time-pos while playing and fires the property and event callbacks of its observers on
 * its own event thread, as libmpv does. Event, format and error numbers are those of mpv's client API.
 */
package `is`.xyz.mpv

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.Surface
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object MPVLib {
    const val MPV_FORMAT_NONE = 0
    const val MPV_FORMAT_STRING = 1
    const val MPV_FORMAT_FLAG = 3
    const val MPV_FORMAT_INT64 = 4
    const val MPV_FORMAT_DOUBLE = 5
    const val MPV_FORMAT_NODE = 6

    const val MPV_EVENT_SHUTDOWN = 1
    const val MPV_EVENT_START_FILE = 6
    const val MPV_EVENT_END_FILE = 7
    const val MPV_EVENT_FILE_LOADED = 8
    const val MPV_EVENT_IDLE = 11
    const val MPV_EVENT_SEEK = 20
    const val MPV_EVENT_PLAYBACK_RESTART = 21

    const val MPV_END_FILE_REASON_EOF = 0
    const val MPV_END_FILE_REASON_STOP = 2
    const val MPV_END_FILE_REASON_QUIT = 3
    const val MPV_END_FILE_REASON_ERROR = 4

    const val MPV_ERROR_SUCCESS = 0
    const val MPV_ERROR_UNINITIALIZED = -3
    const val MPV_ERROR_INVALID_PARAMETER = -4
    const val MPV_ERROR_PROPERTY_UNAVAILABLE = -10
    const val MPV_ERROR_COMMAND = -12
    const val MPV_ERROR_LOADING_FAILED = -13

    /** Receives observed property values and events on the core's event thread. */
    interface EventObserver {
        fun eventProperty(property: String)
        fun eventProperty(property: String, value: Long)
        fun eventProperty(property: String, value: Boolean)
        fun eventProperty(property: String, value: String)
        fun eventProperty(property: String, value: Double)
        fun eventProperty(property: String, value: MPVNode)
        fun event(eventId: Int)

        /** Follows event(MPV_EVENT_END_FILE) with the end-file reason (MPV_END_FILE_REASON_*). */
        fun endFile(reason: Int) {}
    }

    private const val TICK_MS = 50L
    private val SCHEMES = setOf("file", "content", "android.resource", "data", "fd")
    private val SUBTITLE_EXTENSIONS = setOf("srt", "ass", "ssa", "vtt", "sub", "smi", "lrc")

    private val lock = Any()
    private val observers = CopyOnWriteArrayList<EventObserver>()
    private var context: Context? = null
    private var events: ScheduledExecutorService? = null
    private var initialized = false
    private var surface: Surface? = null
    private val properties = HashMap<String, Any?>()
    private val observed = LinkedHashSet<Pair<String, Int>>()
    private val lastSent = HashMap<Pair<String, Int>, Any?>()

    // The loaded file; its clock: position basePosition at System.nanoTime() baseNanos.
    private var loadToken = 0
    private var path: String? = null
    private var media: ProbedMedia? = null
    private val tracks = ArrayList<MutableMap<String, Any?>>()
    private var basePosition = 0.0
    private var baseNanos = 0L
    private var seeking = false

    /**
     * Only a map of defaults is reset here; no native core is made as libmpv's create does. A
     * second call clears every property set since the first.
     */
    @JvmStatic
    fun create(appContext: Context) = synchronized(lock) {
        context = appContext.applicationContext ?: appContext
        properties.clear()
        properties.putAll(
            mapOf(
                "pause" to false, "speed" to 1.0, "volume" to 100.0, "volume-max" to 130.0, "mute" to false,
                "aid" to "auto", "vid" to "auto", "sid" to "auto", "secondary-sid" to "no",
                "sub-scale" to 1.0, "sub-pos" to 100L, "sub-delay" to 0.0, "sub-speed" to 1.0, "audio-delay" to 0.0,
                "sub-visibility" to true, "video-zoom" to 0.0, "video-pan-x" to 0.0, "video-pan-y" to 0.0,
                "hwdec" to "no", "keep-open" to "no", "vf" to emptyList<String>(), "af" to emptyList<String>(),
            )
        )
    }

    /**
     * Position and change events come from a daemon thread that ticks every 50 ms, which stands in
     * place of libmpv's own core, and nothing is decoded.
     */
    @JvmStatic
    fun init() = synchronized(lock) {
        checkNotNull(context) { "create() first" }
        initialized = true
        events = Executors.newSingleThreadScheduledExecutor { Thread(it, "mpv-event").apply { isDaemon = true } }
            .also { it.scheduleWithFixedDelay({ tick() }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS) }
    }

    @JvmStatic
    fun destroy() {
        val executor = synchronized(lock) {
            if (!initialized) return
            initialized = false
            unloadLocked(MPV_END_FILE_REASON_QUIT)
            ScriptHost.handlers.clear()
            post { observers.forEach { it.event(MPV_EVENT_SHUTDOWN) } }
            events.also { events = null }
        }
        executor?.shutdown()
        executor?.awaitTermination(1, TimeUnit.SECONDS)
        synchronized(lock) {
            observed.clear()
            lastSent.clear()
            surface = null
        }
    }

    /**
     * The surface is only kept so that current-vo reads "gpu"; nothing is ever drawn into it,
     * unlike libmpv, which renders the video there.
     */
    @JvmStatic
    fun attachSurface(surface: Surface) = synchronized(lock) { this.surface = surface }

    @JvmStatic
    fun detachSurface() = synchronized(lock) { surface = null }

    /** No frame is ever rendered, so there is no frame to grab. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun grabThumbnail(dimension: Int): Bitmap? = null

    @JvmStatic
    fun addObserver(observer: EventObserver) {
        observers.addIfAbsent(observer)
    }

    @JvmStatic
    fun removeObserver(observer: EventObserver) {
        observers.remove(observer)
    }

    /** Observes [name] in [format]; the current value is sent at once, then every change. */
    @JvmStatic
    fun observeProperty(name: String, format: Int) = synchronized(lock) {
        val key = name to format
        if (observed.add(key)) lastSent.remove(key)
        changedLocked()
    }

    @JvmStatic
    fun setOptionString(name: String, value: String): Int = setPropertyString(name, value)

    @JvmStatic
    fun getPropertyInt(name: String): Int? = synchronized(lock) { asLong(readLocked(name))?.toInt() }

    @JvmStatic
    fun getPropertyDouble(name: String): Double? = synchronized(lock) { asDouble(readLocked(name)) }

    @JvmStatic
    fun getPropertyBoolean(name: String): Boolean? = synchronized(lock) { asBoolean(readLocked(name)) }

    @JvmStatic
    fun getPropertyString(name: String): String? = synchronized(lock) { asString(readLocked(name)) }

    @JvmStatic
    fun getPropertyNode(name: String): MPVNode? = synchronized(lock) { readLocked(name)?.let(::MPVNode) }

    @JvmStatic
    fun setPropertyInt(name: String, value: Int): Int = set(name, value.toLong())

    @JvmStatic
    fun setPropertyDouble(name: String, value: Double): Int = set(name, value)

    @JvmStatic
    fun setPropertyBoolean(name: String, value: Boolean): Int = set(name, value)

    @JvmStatic
    fun setPropertyString(name: String, value: String): Int = set(name, value)

    /** Runs one command; returns MPV_ERROR_SUCCESS or a negative MPV_ERROR_* code. */
    @JvmStatic
    fun command(cmd: Array<String>): Int = synchronized(lock) {
        if (!initialized) return MPV_ERROR_UNINITIALIZED
        val args = cmd.dropWhile { it in setOf("no-osd", "osd-auto", "osd-bar", "osd-msg", "osd-msg-bar", "raw", "async", "sync") }
        val result = runCommandLocked(args.firstOrNull() ?: return MPV_ERROR_INVALID_PARAMETER, args.drop(1))
        changedLocked()
        result
    }

    private fun runCommandLocked(name: String, args: List<String>): Int = when (name) {
        "loadfile" -> loadLocked(args)
        "stop" -> MPV_ERROR_SUCCESS.also { unloadLocked(MPV_END_FILE_REASON_STOP) }
        "seek" -> {
            val target = args.getOrNull(0)?.toDoubleOrNull()
            val duration = media?.durationSeconds
            val flags = args.getOrNull(1).orEmpty()
            if (media == null) MPV_ERROR_PROPERTY_UNAVAILABLE
            else if (target == null) MPV_ERROR_INVALID_PARAMETER
            else {
                val percent = if (duration != null) duration * target / 100 else 0.0
                seekLocked(
                    when {
                        "absolute-percent" in flags -> percent
                        "relative-percent" in flags -> positionLocked() + percent
                        "absolute" in flags -> target
                        else -> positionLocked() + target
                    }
                )
                MPV_ERROR_SUCCESS
            }
        }
        "frame-step", "frame-back-step" -> {
            // The step is a pause plus a seek by one frame time (1/fps). It fails with
            // MPV_ERROR_COMMAND when no selected video track has a demux-fps, whereas mpv decodes
            // the neighbouring frame.
            val fps = tracks.firstOrNull { it["type"] == "video" && it["selected"] == true }?.get("demux-fps") as Double?
            if (media == null || fps == null) MPV_ERROR_COMMAND
            else {
                setLocked("pause", true)
                seekLocked(positionLocked() + (if (name == "frame-step") 1 else -1) / fps)
                MPV_ERROR_SUCCESS
            }
        }
        "set" -> if (args.size < 2) MPV_ERROR_INVALID_PARAMETER else setLocked(args[0], args[1])
        "cycle" -> {
            // A track property (or its alias audio/sub/video) steps through the file's tracks of that type, then "no".
            val property = mapOf("audio" to "aid", "sub" to "sid", "video" to "vid")[args.getOrNull(0)] ?: args.getOrNull(0).orEmpty()
            // Apart from track properties, only booleans cycle. A choice property such as hwdec
            // gives MPV_ERROR_PROPERTY_UNAVAILABLE here, while mpv steps through its choices.
            val type = mapOf("aid" to "audio", "vid" to "video", "sid" to "sub")[property]
            val current = readLocked(property)
            when {
                type != null -> {
                    val choices = tracks.filter { it["type"] == type }.mapNotNull { it["id"] } + "no"
                    setLocked(property, choices[(choices.indexOf(current) + 1) % choices.size])
                }
                current is Boolean -> setLocked(property, !current)
                else -> MPV_ERROR_PROPERTY_UNAVAILABLE
            }
        }
        "add" -> asDouble(readLocked(args.getOrNull(0) ?: ""))?.let { current ->
            setLocked(args[0], current + (args.getOrNull(1)?.toDoubleOrNull() ?: 1.0))
        } ?: MPV_ERROR_PROPERTY_UNAVAILABLE
        "keypress" -> when (args.getOrNull(0)) {
            // Only PLAYPAUSE and SPACE act, by toggling pause; any other key returns success and
            // does nothing, while libmpv runs that key's input binding.
            null -> MPV_ERROR_INVALID_PARAMETER
            "PLAYPAUSE", "SPACE" -> setLocked("pause", asBoolean(properties["pause"]) != true)
            else -> MPV_ERROR_SUCCESS
        }
        "vf", "af" -> editFilterChainLocked(name, args)
        "change-list" -> if (args.size < 2) MPV_ERROR_INVALID_PARAMETER else {
            val list = asList(properties[args[0]])
            val value = args.getOrNull(2).orEmpty()
            properties[args[0]] = when (args[1]) {
                "set" -> value.split(',').filter { it.isNotEmpty() }
                "append", "add" -> list + value
                "pre" -> listOf(value) + list
                "remove" -> list - value
                "toggle" -> if (value in list) list - value else list + value
                "clr" -> emptyList()
                else -> return MPV_ERROR_INVALID_PARAMETER
            }
            MPV_ERROR_SUCCESS
        }
        "audio-add", "sub-add" -> addExternalTrackLocked(if (name == "audio-add") "audio" else "sub", args)
        "sub-remove", "audio-remove" -> {
            val type = if (name == "sub-remove") "sub" else "audio"
            val id = args.getOrNull(0)?.toLongOrNull() ?: selectedId(if (type == "sub") "sid" else "aid")
            val track = tracks.firstOrNull { it["type"] == type && it["id"] == id && it["external"] == true }
            if (track == null) MPV_ERROR_INVALID_PARAMETER else {
                tracks.remove(track)
                MPV_ERROR_SUCCESS
            }
        }
        "sub-reload" -> if (tracks.any { it["type"] == "sub" && it["id"] == args.getOrNull(0)?.toLongOrNull() }) {
            // Only checks that a subtitle track with that id exists; the file is not read again,
            // unlike mpv's sub-reload.
            MPV_ERROR_SUCCESS
        } else MPV_ERROR_INVALID_PARAMETER
        "load-script" -> if (args.firstOrNull()?.let { ScriptHost.load(File(it)) } == true) MPV_ERROR_SUCCESS else MPV_ERROR_COMMAND
        "script-message" -> ScriptHost.message(args) { runCommandLocked(it[0], it.drop(1)) }
        "quit" -> MPV_ERROR_SUCCESS.also { unloadLocked(MPV_END_FILE_REASON_QUIT) }
        "screenshot-to-file" -> screenshotLocked(args)
        else -> MPV_ERROR_INVALID_PARAMETER
    }

    // screenshot-to-file <file> [<flags>]: Debian's ffmpeg writes the loaded file's frame at time-pos, in the format of the file's extension.
    private fun screenshotLocked(args: List<String>): Int {
        // Flags after the file name are ignored. The image is ffmpeg's decode of the source at
        // time-pos rather than mpv's rendered picture, so subtitles, video-zoom and vf are not in
        // it.
        val out = args.firstOrNull()?.takeIf { it.isNotBlank() } ?: return MPV_ERROR_INVALID_PARAMETER
        val source = path?.takeIf { media != null && tracks.any { it["type"] == "video" } } ?: return MPV_ERROR_COMMAND
        val uri = Uri.parse(source)
        val input = when (uri.scheme?.lowercase()) {
            null -> source
            "file" -> uri.path ?: source
            "fd" -> "/proc/${ProcessHandle.current().pid()}/fd/" + source.substringAfter("://")
            else -> source
        }
        val written = runCatching {
            val process = ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-ss", positionLocked().toString(), "-i", input, "-frames:v", "1", out)
                .redirectErrorStream(true).start()
            process.inputStream.readBytes()
            process.waitFor() == 0 && File(out).length() > 0
        }.getOrDefault(false)
        return if (written) MPV_ERROR_SUCCESS else MPV_ERROR_COMMAND
    }

    // loadfile <url> [<flags> [<index> [<options>]]]; options "start=<seconds>,pause=yes" apply to this file.
    private fun loadLocked(args: List<String>): Int {
        val url = args.firstOrNull()?.takeIf { it.isNotBlank() } ?: return MPV_ERROR_INVALID_PARAMETER
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != null && scheme !in SCHEMES && scheme !in Utils.PROTOCOLS) return MPV_ERROR_LOADING_FAILED
        // The flags and index arguments are not read: every loadfile replaces the current file,
        // and there is no playlist, unlike mpv, where append adds to the playlist.
        val options = parseOptions(args.drop(1).lastOrNull { '=' in it }.orEmpty())
        if (path != null) endFileLocked(MPV_END_FILE_REASON_STOP, idle = false)
        val token = ++loadToken
        path = url
        options["pause"]?.let { properties["pause"] = it == "yes" }
        val start = options["start"]?.toDoubleOrNull() ?: 0.0
        val uri = when {
            scheme == null -> Uri.fromFile(File(url))
            scheme == "fd" -> Uri.fromFile(File("/proc/self/fd/" + url.substringAfter("://")))
            else -> Uri.parse(url)
        }
        val appContext = context!!
        val ytdl = asString(properties["ytdl"]) != "no" && (scheme == "http" || scheme == "https")
        val ytdlFormat = asString(properties["ytdl-format"])?.takeIf { it.isNotBlank() }
        post { observers.forEach { it.event(MPV_EVENT_START_FILE) } }
        post {
            val probed = runCatching { MediaProbe.probe(appContext, uri, options["user-agent"], options["http-header-fields"]) }.recoverCatching { failure ->
                val resolved = (if (ytdl) ytdlResolve(appContext, url, ytdlFormat) else null) ?: throw failure
                MediaProbe.probe(appContext, Uri.parse(resolved), options["user-agent"], options["http-header-fields"])
            }
            synchronized(lock) {
                if (token != loadToken) return@post
                val loaded = probed.getOrNull()
                if (loaded == null) {
                    path = null
                    endFileLocked(MPV_END_FILE_REASON_ERROR)
                } else {
                    media = loaded
                    tracks.addAll(loaded.tracks)
                    // sub-auto (mpv's default exact): the subtitle files beside a local file named as it (fuzzy: holding its name) are its external tracks.
                    val auto = asString(properties["sub-auto"]) ?: "exact"
                    val video = File(uri.path.orEmpty())
                    if (uri.scheme == "file" && auto != "no") video.parentFile?.listFiles().orEmpty().sortedBy { it.name }.filter {
                        it.extension.lowercase() in SUBTITLE_EXTENSIONS && if (auto == "fuzzy") video.nameWithoutExtension in it.name else it.name.startsWith(video.nameWithoutExtension + ".")
                    }.forEach { addExternalTrackLocked("sub", listOf(it.path, "auto")) }
                    for (property in listOf("vid", "aid", "sid")) setLocked(property, properties[property]!!)
                    basePosition = start.coerceIn(0.0, loaded.durationSeconds ?: Double.MAX_VALUE)
                    baseNanos = System.nanoTime()
                    post { observers.forEach { it.event(MPV_EVENT_FILE_LOADED) } }
                    changedLocked()
                    post { observers.forEach { it.event(MPV_EVENT_PLAYBACK_RESTART) } }
                }
            }
        }
        return MPV_ERROR_SUCCESS
    }

    // mpv's ytdl hook on a failed load (its default, try_ytdl_first=no): the media URL that the yt-dlp the app installed
    // (files/ytdlp/yt-dlp, a Python program) prints for the link with -g, or null when it is not installed or finds none.
    private fun ytdlResolve(context: Context, url: String, format: String?): String? {
        val ytdlp = File(context.filesDir, "ytdlp/yt-dlp").takeIf { it.isFile } ?: return null
        val python = File(context.applicationInfo.nativeLibraryDir ?: "", "libpython.so").takeIf { it.isFile }?.path ?: "python3"
        val process = ProcessBuilder(listOf(python, ytdlp.path, "-g") + (format?.let { listOf("-f", it) } ?: emptyList()) + listOf("--", url)).start()
        val printed = process.inputStream.bufferedReader().readLines()
        return printed.firstOrNull { it.startsWith("http") }.takeIf { process.waitFor() == 0 }
    }

    // The key=value pairs of loadfile's options; a value may be quoted as %n%<n bytes> (mpv's quoting of values with commas).
    private fun parseOptions(text: String): Map<String, String> {
        val options = HashMap<String, String>()
        var rest = text
        while ('=' in rest) {
            val key = rest.substringBefore('=')
            rest = rest.substringAfter('=')
            val quoted = Regex("^%(\\d+)%").find(rest)
            val value = if (quoted == null) rest.substringBefore(',') else String(rest.drop(quoted.value.length).toByteArray(), 0, quoted.groupValues[1].toInt())
            rest = rest.drop((quoted?.value?.length ?: 0) + value.length).removePrefix(",")
            options[key] = value
        }
        return options
    }

    private fun unloadLocked(reason: Int) {
        if (path == null) return
        loadToken++
        endFileLocked(reason)
    }

    private fun endFileLocked(reason: Int, idle: Boolean = true) {
        path = null
        media = null
        tracks.clear()
        seeking = false
        post {
            observers.forEach {
                it.event(MPV_EVENT_END_FILE)
                it.endFile(reason)
            }
        }
        changedLocked()
        if (idle) post { observers.forEach { it.event(MPV_EVENT_IDLE) } }
    }

    private fun seekLocked(target: Double) {
        basePosition = target.coerceAtLeast(0.0)
        baseNanos = System.nanoTime()
        seeking = true
        post { observers.forEach { it.event(MPV_EVENT_SEEK) } }
        changedLocked()
        post {
            synchronized(lock) {
                seeking = false
                changedLocked()
            }
            observers.forEach { it.event(MPV_EVENT_PLAYBACK_RESTART) }
        }
    }

    private fun positionLocked(): Double {
        val playing = media != null && asBoolean(properties["pause"]) == false && !seeking
        val elapsed = if (playing) (System.nanoTime() - baseNanos) / 1e9 * (asDouble(properties["speed"]) ?: 1.0) else 0.0
        return (basePosition + elapsed).let { position -> media?.durationSeconds?.let { position.coerceAtMost(it) } ?: position }
    }

    private fun tick() = synchronized(lock) {
        val duration = media?.durationSeconds ?: return@synchronized
        if (positionLocked() >= duration && asBoolean(properties["pause"]) == false) {
            if (properties["keep-open"] == "no") unloadLocked(MPV_END_FILE_REASON_EOF) else setLocked("pause", true)
        }
        changedLocked()
    }

    private fun set(name: String, value: Any): Int = synchronized(lock) {
        setLocked(name, value).also { changedLocked() }
    }

    private fun setLocked(name: String, value: Any): Int {
        when (name) {
            "time-pos" -> return asDouble(value)?.let { if (media == null) MPV_ERROR_PROPERTY_UNAVAILABLE else MPV_ERROR_SUCCESS.also { _ -> seekLocked(it) } }
                ?: MPV_ERROR_INVALID_PARAMETER
            "chapter" -> {
                val chapter = media?.chapters?.getOrNull(asLong(value)?.toInt() ?: -1) ?: return MPV_ERROR_PROPERTY_UNAVAILABLE
                seekLocked(chapter["time"] as Double)
                return MPV_ERROR_SUCCESS
            }
            "pause", "speed" -> {
                basePosition = positionLocked()
                baseNanos = System.nanoTime()
            }
        }
        // Any name is accepted and stored, so a property libmpv does not know is kept and read
        // back here, where libmpv would fail with MPV_ERROR_PROPERTY_NOT_FOUND.
        val current = properties[name]
        val converted: Any? = when {
            value !is String -> if (current is Double && value is Long) value.toDouble() else value
            current is Boolean -> asBoolean(value)
            current is Long -> value.toLongOrNull() ?: value
            current is Double -> value.toDoubleOrNull()
            else -> value.toLongOrNull()?.takeIf { name in setOf("aid", "vid", "sid", "secondary-sid") } ?: value
        }
        properties[name] = converted ?: return MPV_ERROR_INVALID_PARAMETER
        val type = mapOf("aid" to "audio", "vid" to "video", "sid" to "sub")[name]
        if (type != null) selectLocked(type, if (converted == "auto") {
            // External tracks come first; subtitles are picked automatically only when external, or flagged default or forced.
            tracks.sortedByDescending { it["external"] == true }
                .firstOrNull { it["type"] == type && (type != "sub" || it["external"] == true || it["default"] == true || it["forced"] == true) }?.get("id") as Long?
        } else asLong(converted))
        return MPV_ERROR_SUCCESS
    }

    private fun selectLocked(type: String, id: Long?) {
        tracks.filter { it["type"] == type }.forEach { it["selected"] = it["id"] == id }
    }

    private fun selectedId(property: String): Long? = asLong(properties[property])

    /**
     * The filter chains are only stored lists; no audio or video passes through them, unlike mpv,
     * which applies vf and af to what it plays.
     */
    private fun editFilterChainLocked(chain: String, args: List<String>): Int {
        val list = asList(properties[chain])
        val filter = args.getOrNull(1).orEmpty()
        val label = filter.takeIf { it.startsWith("@") }?.substringBefore(':')
        val withoutIt = list.filterNot { it == filter || (label != null && it.substringBefore(':') == label) }
        properties[chain] = when (args.getOrNull(0)) {
            "add", "append" -> withoutIt + filter
            "pre" -> listOf(filter) + withoutIt
            "remove" -> withoutIt
            "toggle" -> if (withoutIt.size != list.size) withoutIt else list + filter
            "set" -> filter.split(',').filter { it.isNotEmpty() }
            "clr" -> emptyList()
            else -> return MPV_ERROR_INVALID_PARAMETER
        }
        return MPV_ERROR_SUCCESS
    }

    // audio-add|sub-add <url> [<flags> [<title> [<lang>]]]
    private fun addExternalTrackLocked(type: String, args: List<String>): Int {
        val url = args.firstOrNull() ?: return MPV_ERROR_INVALID_PARAMETER
        if (media == null) return MPV_ERROR_PROPERTY_UNAVAILABLE
        if (Uri.parse(url).scheme.let { it == null || it == "file" } && !File(Uri.parse(url).path ?: url).isFile) {
            return MPV_ERROR_LOADING_FAILED
        }
        val id = (tracks.filter { it["type"] == type }.maxOfOrNull { it["id"] as Long } ?: 0L) + 1
        tracks += mutableMapOf(
            "id" to id, "type" to type, "title" to (args.getOrNull(2) ?: url.substringAfterLast('/')),
            "lang" to args.getOrNull(3), "external" to true, "external-filename" to url, "selected" to false,
            "codec" to url.substringAfterLast('.').lowercase().let { if (it == "srt") "subrip" else it },
        ).filterValues { it != null }.toMutableMap()
        if (args.getOrNull(1) != "auto") setLocked(if (type == "audio") "aid" else "sid", id)
        return MPV_ERROR_SUCCESS
    }

    // Values of the properties the core computes; everything else is stored.
    private fun readLocked(name: String): Any? {
        val loaded = media
        val position = if (loaded != null) positionLocked() else null
        val fileName = path?.let { Uri.parse(it).lastPathSegment ?: it }
        val video = tracks.firstOrNull { it["type"] == "video" && it["selected"] == true }
        val audio = tracks.firstOrNull { it["type"] == "audio" && it["selected"] == true }
        val width = video?.get("demux-w") as Long?
        val height = video?.get("demux-h") as Long?
        when (name) {
            "time-pos", "playback-time" -> return position
            "duration" -> return loaded?.durationSeconds
            "playtime-remaining" -> return loaded?.durationSeconds?.let { (it - position!!) / (asDouble(properties["speed"]) ?: 1.0) }
            "percent-pos" -> return loaded?.durationSeconds?.takeIf { it > 0 }?.let { position!! * 100 / it }
            "path", "stream-open-filename" -> return if (loaded != null) path else null
            "filename" -> return fileName.takeIf { loaded != null }
            "filename/no-ext" -> return fileName?.takeIf { loaded != null }?.substringBeforeLast('.')
            "media-title" -> return loaded?.let { it.metadata["title"] ?: fileName }
            "file-size" -> return loaded?.fileSize
            "idle-active" -> return path == null
            "eof-reached" -> return loaded?.durationSeconds?.let { position!! >= it }
            "seeking" -> return seeking && loaded != null
            "core-idle" -> return loaded == null || asBoolean(properties["pause"]) == true
            "track-list" -> return tracks.map { LinkedHashMap(it) }
            "chapter-list" -> return loaded?.chapters ?: emptyList<Any>()
            "chapters" -> return loaded?.chapters?.size?.toLong()
            "chapter" -> return loaded?.chapters?.takeIf { it.isNotEmpty() }
                ?.let { chapters -> chapters.indexOfLast { (it["time"] as Double) <= position!! }.toLong() }
            "metadata" -> return loaded?.metadata
            "width" -> return width
            "height" -> return height
            "video-params" -> return if (width != null && height != null) {
                mapOf("w" to width, "h" to height, "aspect" to width.toDouble() / height)
            } else null
            "video-codec" -> return video?.get("codec")
            "audio-codec-name" -> return audio?.get("codec")
            "estimated-frame-count" -> return (video?.get("demux-fps") as Double?)?.let { fps -> loaded?.durationSeconds?.let { (it * fps).toLong() } }
            "estimated-frame-number" -> return (video?.get("demux-fps") as Double?)?.let { (position!! * it).toLong() }
            "current-vo" -> return if (surface != null && loaded != null && video != null) "gpu" else null
            "aid", "vid", "sid" -> return if (loaded == null) properties[name] else
                tracks.firstOrNull { it["selected"] == true && it["type"] == mapOf("aid" to "audio", "vid" to "video", "sid" to "sub")[name] }?.get("id") ?: "no"
        }
        if (name.startsWith("metadata/by-key/")) {
            val key = name.removePrefix("metadata/by-key/")
            return loaded?.metadata?.entries?.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value
        }
        if (properties.containsKey(name) || '/' !in name) return properties[name]
        // Sub-paths of node values: track-list/count, track-list/0/codec, video-params/aspect...
        // metadata/list/N/key and /value: the tags in mpv's list form.
        var node: Any? = if (name.startsWith("metadata/list/")) mapOf("list" to loaded?.metadata.orEmpty().map { (k, v) -> mapOf("key" to k, "value" to v) })
            else readLocked(name.substringBefore('/'))
        for (part in name.substringAfter('/').split('/')) {
            node = when (node) {
                is Map<*, *> -> node[part]
                is List<*> -> if (part == "count") node.size.toLong() else part.toIntOrNull()?.let { node.getOrNull(it) }
                else -> null
            }
        }
        return node
    }

    // Sends each observed property whose value differs from what its observers last got.
    private fun changedLocked() {
        if (!initialized) return
        for (key in observed) {
            val (name, format) = key
            val raw = readLocked(name)
            val value: Any? = when (format) {
                MPV_FORMAT_INT64 -> asLong(raw)
                MPV_FORMAT_DOUBLE -> asDouble(raw)
                MPV_FORMAT_FLAG -> asBoolean(raw)
                MPV_FORMAT_STRING -> asString(raw)
                MPV_FORMAT_NODE -> raw?.let(::MPVNode)
                else -> raw != null
            }
            if (lastSent.containsKey(key) && lastSent[key] == value) continue
            lastSent[key] = value
            post {
                observers.forEach { observer ->
                    when (value) {
                        null -> observer.eventProperty(name)
                        is Long -> observer.eventProperty(name, value)
                        is Double -> observer.eventProperty(name, value)
                        is Boolean -> if (format == MPV_FORMAT_NONE) observer.eventProperty(name) else observer.eventProperty(name, value)
                        is String -> observer.eventProperty(name, value)
                        is MPVNode -> observer.eventProperty(name, value)
                    }
                }
            }
        }
    }

    private fun post(block: () -> Unit) {
        events?.execute(block)
    }

    private fun asLong(v: Any?): Long? = when (v) {
        is Long -> v
        is Double -> v.toLong()
        is String -> v.toLongOrNull()
        else -> null
    }

    private fun asDouble(v: Any?): Double? = when (v) {
        is Double -> v
        is Long -> v.toDouble()
        is String -> v.toDoubleOrNull()
        else -> null
    }

    private fun asBoolean(v: Any?): Boolean? = when (v) {
        is Boolean -> v
        "yes" -> true
        "no" -> false
        else -> null
    }

    private fun asString(v: Any?): String? = when (v) {
        null -> null
        is Boolean -> if (v) "yes" else "no"
        is Double -> "%.6f".format(java.util.Locale.ROOT, v)
        is List<*> -> if (v.all { it is String }) v.joinToString(",") else MPVNode(v).toJson()
        is Map<*, *> -> MPVNode(v).toJson()
        else -> v.toString()
    }

    @Suppress("UNCHECKED_CAST")
    private fun asList(v: Any?): List<String> = (v as? List<String>) ?: (v as? String)?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
}
