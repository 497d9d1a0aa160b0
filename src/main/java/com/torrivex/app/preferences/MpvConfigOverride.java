/*
 * Each constant pairs a stored group key with the mpv option names it covers. Class initialisation
 * builds two lookups from the constants: group key to constant, and the union of every option
 * name. Both are filled in one pass in declaration order, so their iteration order follows the
 * enum.
 */
package com.torrivex.app.preferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A group of mpv options that a user's mpv.conf can take over from the app's settings. The stored
 * set (AdvancedPreferences.mpvConfOverrides) holds option names; {@link MpvConfigOverride$Companion}
 * resolves a group key or an option name to the options it covers. The order is the one the
 * ownership screen lists and titles.
 */
public enum MpvConfigOverride {
    /**
     * The first argument is the group key and the rest are option names; RENDERER, for example,
     * covers nine options under the key renderer.
     */
    RENDERER("renderer", "vo", "gpu-api", "gpu-context", "profile", "scale", "dscale", "cscale", "background", "background-color"),
    DECODER("decoder", "hwdec", "hwdec-codecs", "vd-lavc-threads", "vd-lavc-fast", "vd-lavc-skiploopfilter"),
    HDR_SHADERS("hdr_shaders", "glsl-shaders", "glsl-shader", "tone-mapping", "hdr-compute-peak", "target-colorspace-hint"),
    VIDEO_FILTERS("video_filters", "vf", "deband", "deinterlace"),
    VIDEO_GEOMETRY("video_geometry", "video-zoom", "video-pan-x", "video-pan-y", "video-aspect-override", "video-crop", "panscan", "video-rotate"),
    AUDIO_OUTPUT("audio_output", "ao", "audio-channels", "audio-spdif", "audio-exclusive", "audio-samplerate"),
    AUDIO_FILTERS("audio_filters", "af", "audio-normalize-downmix", "volume-max"),
    SUBTITLE_LOADING("subtitle_loading", "sub-auto", "sub-file-paths", "slang", "subs-fallback", "sub-codepage"),
    SUBTITLE_STYLE("subtitle_style", "sub-font", "sub-font-size", "sub-color", "sub-border-size", "sub-ass-override", "sub-scale", "blend-subtitles"),
    PLAYBACK_TIMING("playback_timing", "hr-seek", "hr-seek-framedrop", "video-sync", "interpolation", "speed"),
    NETWORK_BUFFERING("network_buffering", "cache", "cache-secs", "demuxer-max-bytes", "demuxer-max-back-bytes", "demuxer-readahead-secs"),
    YTDLP("ytdlp", "ytdl", "ytdl-format", "ytdl-raw-options"),
    OSD("osd", "osd-level", "osd-duration", "osd-font-size", "osd-bar");

    public static final MpvConfigOverride$Companion Companion = new MpvConfigOverride$Companion();
    public static final Map<String, MpvConfigOverride> byPreferenceKey = new LinkedHashMap<>();
    public static final Set<String> allOptionNames = new LinkedHashSet<>();

    static {
        // Registration happens here rather than in the constructor because a Java enum constructor
        // may not read the class's non-constant static fields, and these maps exist only after
        // every constant is built.
        for (MpvConfigOverride override : values()) {
            byPreferenceKey.put(override.preferenceKey, override);
            // A LinkedHashSet keeps a name at its first position, so an option listed in two
            // groups would appear once.
            allOptionNames.addAll(override.optionNames);
        }
    }

    public final String preferenceKey;
    public final Set<String> optionNames;

    MpvConfigOverride(String preferenceKey, String... optionNames) {
        this.preferenceKey = preferenceKey;
        // The varargs are copied into an insertion-ordered set and wrapped read-only, so a name
        // repeated within one group collapses and callers cannot change a group's options.
        this.optionNames = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(optionNames)));
    }
}
