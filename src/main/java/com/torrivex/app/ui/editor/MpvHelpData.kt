/*
 * Holds a fixed mpv reference as data. Four private builders turn a name, an argument or type hint
 * and a description into a HelpEntry, formatting its signature according to its kind. Each val
 * list groups a few such entries by topic. The lists are built when the object is first used.
 * categories is built lazily, on first read, by MpvHelpDataLambda1 and cast without a check to a
 * list of HelpCategory. allEntries flattens those sections into one list.
 */
package com.torrivex.app.ui.editor

/** What a help entry documents; the ordinal picks what a tap copies (see the entry card). */
enum class HelpEntryKind(val label: String) {
    /**
     * Declaration order matters here: it sets the ordinals, from OPTION 0 to JS_FUNCTION 3, so
     * inserting or moving a constant changes the ordinal every later kind sees. label is only the
     * display text.
     */
    OPTION("Option"),
    COMMAND("Command"),
    PROPERTY("Property"),
    JS_FUNCTION("JS API"),
}

/** One searchable line of the mpv reference. */
data class HelpEntry(
    val name: String,
    val signature: String,
    val description: String,
    val kind: HelpEntryKind,
)

/** A titled section of the reference. */
data class HelpCategory(val title: String, val entries: List<HelpEntry>)

/** The mpv reference shown by [MpvHelpScreen]: mpv.conf options, input commands, properties and the JavaScript API. */
object MpvHelpData {
    /**
     * Option signatures join name and hint with '=', so opt("vo", "<driver>", ...) gives
     * "vo=<driver>". The hint is copied exactly as written, brackets and bars included.
     */
    private fun opt(name: String, value: String, description: String) =
        HelpEntry(name, "$name=$value", description, HelpEntryKind.OPTION)
    /**
     * A space separates the name from its arguments, and trim() removes that space again when args
     * is empty. So cmd("frame-step", "", ...) yields "frame-step", while cmd("seek", "<target>
     * [<flags>]", ...) yields "seek <target> [<flags>]".
     */
    private fun cmd(name: String, args: String, description: String) =
        HelpEntry(name, "$name $args".trim(), description, HelpEntryKind.COMMAND)
    /**
     * The backslash escapes the dollar, so the text holds a literal ${ instead of starting a
     * Kotlin template. prop("time-pos", "seconds", ...) therefore yields "${time-pos} (seconds)".
     */
    private fun prop(name: String, type: String, description: String) =
        HelpEntry(name, "\${$name} ($type)", description, HelpEntryKind.PROPERTY)
    /**
     * Args are wrapped in parentheses and never trimmed, so empty args still give a call form:
     * js("exit", "", ...) yields "exit()". Optional parts stay inside the hint, as in
     * "mp.get_property(name [,def])".
     */
    private fun js(name: String, args: String, description: String) =
        HelpEntry(name, "$name($args)", description, HelpEntryKind.JS_FUNCTION)

    /**
     * Every list below is a plain val, created in declaration order when MpvHelpData is first
     * touched. Each entry's signature is fixed at that point, and entries are data classes
     * compared on all four fields.
     */
    val configVideo = listOf(
        opt("vo", "<driver>", "Video output driver, e.g. gpu or gpu-next."),
        opt("hwdec", "<api>", "Hardware decoding API: no, auto, mediacodec, mediacodec-copy."),
        opt("deband", "<yes|no>", "Removes banding artifacts from gradients."),
    )
    val configAudio = listOf(
        opt("volume", "<0-1000>", "Startup volume in percent."),
        opt("alang", "<languages>", "Preferred audio languages, comma separated."),
        opt("audio-delay", "<seconds>", "Shifts audio against video."),
    )
    val configSubs = listOf(
        opt("slang", "<languages>", "Preferred subtitle languages, comma separated."),
        opt("sub-font-size", "<size>", "Font size of text subtitles."),
        opt("sub-auto", "<no|exact|fuzzy|all>", "Loads external subtitle files next to the video."),
    )
    val configOsd = listOf(
        opt("osd-level", "<0-3>", "How much on-screen display is shown."),
        opt("osd-duration", "<ms>", "How long OSD messages stay visible."),
    )
    val configPlayback = listOf(
        opt("cache", "<yes|no|auto>", "Enables the demuxer cache."),
        opt("demuxer-max-bytes", "<bytes>", "Maximum size of the forward cache."),
        opt("save-position-on-quit", "<yes|no>", "Remembers the position to resume later."),
    )
    val configScreenshots = listOf(
        opt("screenshot-format", "<png|jpg|webp>", "Image format of screenshots."),
        opt("screenshot-directory", "<path>", "Folder screenshots are written to."),
    )
    val configInput = listOf(
        opt("input-default-bindings", "<yes|no>", "Keeps the built-in key bindings."),
        opt("input-conf", "<file>", "Loads key bindings from another file."),
    )
    val configScripting = listOf(
        opt("script-opts", "<key=value,...>", "Options passed to scripts."),
        opt("load-scripts", "<yes|no>", "Loads scripts from the scripts folder."),
    )
    val configGeneral = listOf(
        opt("profile", "<name>", "Applies a profile defined in mpv.conf."),
        opt("keep-open", "<yes|no|always>", "Keeps the player open at the end of the file."),
    )
    val cmdPlayback = listOf(
        cmd("seek", "<target> [<flags>]", "Seeks relative, absolute or by percent."),
        cmd("frame-step", "", "Steps one frame forward and pauses."),
        cmd("stop", "", "Stops playback and clears the playlist."),
    )
    val cmdPlaylist = listOf(
        cmd("playlist-next", "[weak|force]", "Goes to the next playlist entry."),
        cmd("playlist-prev", "[weak|force]", "Goes to the previous playlist entry."),
        cmd("playlist-shuffle", "", "Shuffles the playlist."),
    )
    val cmdProperties = listOf(
        cmd("set", "<name> <value>", "Sets a property."),
        cmd("cycle", "<name> [up|down]", "Cycles a property through its values."),
        cmd("add", "<name> [<value>]", "Adds a value to a numeric property."),
    )
    val cmdFiles = listOf(
        cmd("loadfile", "<url> [<flags>]", "Loads a file or URL."),
        cmd("sub-add", "<url> [<flags>]", "Loads an external subtitle file."),
    )
    val cmdScreenshots = listOf(
        cmd("screenshot", "[subtitles|video|window]", "Takes a screenshot."),
        cmd("screenshot-to-file", "<filename> [<flags>]", "Takes a screenshot into the given file."),
    )
    val cmdOsd = listOf(
        cmd("show-text", "<text> [<duration>]", "Shows text on the OSD."),
        cmd("show-progress", "", "Shows the progress bar and time."),
    )
    val cmdScripting = listOf(
        cmd("script-message", "<arg>...", "Sends a message to all scripts."),
        cmd("load-script", "<filename>", "Loads a script at run time."),
    )
    val cmdFilters = listOf(
        cmd("vf", "<operation> <value>", "Changes the video filter chain."),
        cmd("af", "<operation> <value>", "Changes the audio filter chain."),
    )
    val cmdMeta = listOf(
        cmd("no-osd", "<command>", "Runs a command without OSD feedback."),
        cmd("ignore", "", "Does nothing; unbinds a key."),
    )
    val propPlayback = listOf(
        prop("time-pos", "seconds", "Current playback position."),
        prop("pause", "flag", "Whether playback is paused."),
        prop("speed", "number", "Playback speed factor."),
    )
    /**
     * volume appears twice: here as "${volume} (number)" and in configAudio as "volume=<0-1000>".
     * Names are therefore not unique, and entries are told apart by kind and signature.
     */
    val propAudio = listOf(
        prop("volume", "number", "Current volume in percent."),
        prop("mute", "flag", "Whether audio is muted."),
    )
    val propVideo = listOf(
        prop("video-params", "map", "Width, height, pixel format and colour space of the video."),
        prop("estimated-vf-fps", "number", "Frame rate after filters."),
    )
    val propSubs = listOf(
        prop("sub-text", "string", "Text of the subtitle shown now."),
        prop("sub-delay", "seconds", "Subtitle delay."),
    )
    val propPlaylist = listOf(
        prop("playlist-pos", "integer", "Index of the current playlist entry."),
        prop("track-list", "list", "Audio, video and subtitle tracks of the file."),
    )
    val propDisplay = listOf(
        prop("fullscreen", "flag", "Whether the window is fullscreen."),
        prop("display-fps", "number", "Refresh rate of the display."),
    )
    val propChapters = listOf(
        prop("chapter", "integer", "Index of the current chapter."),
        prop("chapter-list", "list", "Chapters with title and start time."),
    )
    val propOsd = listOf(
        prop("osd-width", "integer", "Width of the OSD in pixels."),
        prop("osd-height", "integer", "Height of the OSD in pixels."),
    )
    /**
     * The builder copies a placeholder segment in a name unchanged, giving "${options/<name>}
     * (any)".
     */
    val propOptions = listOf(
        prop("options/<name>", "any", "Reads or sets any option at run time."),
        prop("option-info/<name>", "map", "Type, default and range of an option."),
    )
    val jsCore = listOf(
        js("mp.command", "command", "Runs an input command given as a string."),
        js("mp.command_native", "table [,def]", "Runs a command given as an array or object."),
    )
    val jsProps = listOf(
        js("mp.get_property", "name [,def]", "Reads a property as a string."),
        js("mp.set_property", "name, value", "Sets a property from a string."),
        js("mp.observe_property", "name, type, fn", "Calls fn whenever the property changes."),
    )
    val jsCommands = listOf(
        js("mp.register_event", "name, fn", "Calls fn when the named event happens."),
        js("mp.add_hook", "name, priority, fn", "Runs fn when the player reaches the hook."),
    )
    val jsOsd = listOf(
        js("mp.osd_message", "text [,duration]", "Shows a message on the OSD."),
        js("mp.create_osd_overlay", "format", "Creates an ASS overlay the script draws on."),
    )
    val jsInput = listOf(
        js("mp.add_key_binding", "key, name, fn", "Binds a key to fn."),
        js("mp.register_script_message", "name, fn", "Calls fn when a script-message with this name arrives."),
    )
    val jsUtils = listOf(
        js("mp.utils.read_file", "fname [,max]", "Returns the content of a file."),
        js("mp.utils.subprocess", "t", "Runs an external process."),
    )
    val jsLogging = listOf(
        js("mp.msg.info", "...", "Writes an info line to the log."),
        js("mp.msg.error", "...", "Writes an error line to the log."),
    )
    val jsGlobals = listOf(
        js("print", "...", "Writes a line to the log, like mp.msg.info."),
        js("exit", "", "Ends the script."),
    )

    /** The sections in display order (built by the first commit's MpvHelpDataLambda1 id 0). */
    @Suppress("UNCHECKED_CAST")
    val categories: List<HelpCategory> by lazy { MpvHelpDataLambda1(0).invoke() as List<HelpCategory> }

    /**
     * Keeps section order and each section's own entry order, so an entry placed in two sections
     * appears twice. The first read forces categories to be built. Both lazies use Kotlin's
     * default synchronized mode, so each is computed only once even under concurrent first reads.
     */
    val allEntries: List<HelpEntry> by lazy { categories.flatMap { it.entries } }
}
