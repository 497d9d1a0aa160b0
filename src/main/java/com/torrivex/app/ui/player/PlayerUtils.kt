package com.torrivex.app.ui.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.ui.theme.AppMotion
import com.torrivex.app.utils.storage.FileTypeUtils
import `is`.xyz.mpv.Utils
import kotlinx.coroutines.delay
import java.io.File
import java.net.URI
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

/**
 * Covers the first frame of a new video with black and then animates it away once the video is no
 * longer being waited on. The exit differs by style: a fade, a scale-up with fade, a slide up with
 * fade, or two bars that shrink.
 */
@Composable
fun VideoOpenAnimationOverlay(
    animation: VideoOpenAnimation,
    durationScale: Float,
    state: VideoOpenAnimationState
) {
    // Default and None draw nothing, so the overlay only exists for the styles handled below.
    if (animation == VideoOpenAnimation.Default || animation == VideoOpenAnimation.None) return
    // The exit delay scales with the user's animation speed but never drops below 50 ms; for
    // example a scale of 1.5 gives 180 ms, and 0.2 gives 24, which is raised to 50.
    val baseDuration = (120f * durationScale).toInt().coerceAtLeast(50)

    // Keying on loadToken throws away the remembered visibility for each new load, so every load
    // starts fully covered again.
    key(state.loadToken) {
        var visible by remember { mutableStateOf(true) }
        // The effect restarts each time the waiting flag changes, and only a value of false starts
        // the countdown that hides the overlay.
        LaunchedEffect(state.isWaitingForVideo) {
            // Keep the overlay up while the video loads, then let it exit.
            if (state.isWaitingForVideo == false) {
                delay(baseDuration.toLong())
                visible = false
            }
        }

        when (animation) {
            // Enter is None, so the black box shows at full opacity at once and only the exit is
            // animated.
            VideoOpenAnimation.Pixelation -> AnimatedVisibility(
                visible = visible,
                enter = EnterTransition.None,
                exit = fadeOut(spring(AppMotion.Effect.Alpha.dampingRatio, AppMotion.Effect.Alpha.stiffness))
            ) {
                Box(Modifier.fillMaxSize().background(Color.Black))
            }
            VideoOpenAnimation.LetterBox -> AnimatedVisibility(
                visible = visible,
                enter = EnterTransition.None,
                exit = scaleOut(
                    spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness),
                    targetScale = 1.18f
                ) + fadeOut(spring(AppMotion.Effect.Alpha.dampingRatio, AppMotion.Effect.Alpha.stiffness))
            ) {
                Box(Modifier.fillMaxSize().background(Color.Black))
            }
            VideoOpenAnimation.Iris -> AnimatedVisibility(
                visible = visible,
                enter = EnterTransition.None,
                exit = slideOutVertically(spring(dampingRatio = 1f, stiffness = 200f)) { fullHeight -> -fullHeight } +
                    fadeOut(spring(AppMotion.Effect.Alpha.dampingRatio, AppMotion.Effect.Alpha.stiffness))
            ) {
                Box(Modifier.fillMaxSize().background(Color.Black))
            }
            // This style is not wrapped in AnimatedVisibility. The two boxes stay composed, and
            // their height animates from 110 dp down to 0 dp when visible turns false.
            VideoOpenAnimation.CinemaBars -> {
                // Height-based cinema bars using animateDpAsState
                val cinemaBarHeight by animateDpAsState(
                    targetValue = if (visible) 110.dp else 0.dp,
                    animationSpec = spring(dampingRatio = 0.75f, stiffness = 180f),
                    label = "cinema_bars"
                )
                Box(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(cinemaBarHeight)
                            .background(Color.Black, RectangleShape)
                            .align(Alignment.TopCenter)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(cinemaBarHeight)
                            .background(Color.Black, RectangleShape)
                            .align(Alignment.BottomCenter)
                    )
                }
            }
            else -> Unit
        }
    }
}

/**
 * Emits a complete shader hook as a string. It starts with #define lines for each tuning value,
 * then a table of precomputed blur taps, then helper functions, and ends with hook(), which
 * averages taps around the edge origin, applies intensity, saturation and warmth, and fades the
 * result with distance. The context parameter is not read here.
 */
fun build(context: Context, spec: AmbientGlowShaderSpec): String {
    val tapCount = spec.blurSamples
    val radius = spec.maxRadius
    val intensity = spec.glowIntensity
    val saturation = spec.satBoost
    val shared = spec.shared
    val vignette = shared.vignetteStrength
    val warmth = spec.warmth
    val opacity = shared.opacity
    val scaleX = spec.context.scaleX
    val scaleY = spec.context.scaleY
    val edgePower = spec.fadeCurve.toDouble()

    // A tap count below 1 is raised to 1 so the Kotlin arrays and the GLSL array are never empty;
    // BLUR_SAMPLES still receives the raw value.
    val actualCount = if (tapCount < 1) 1 else tapCount
    // The weight falls off with tap distance and is raised to the fade-curve power. For example,
    // with 4 taps, index 0 has distance sqrt(0.125) ≈ 0.354; a radius of 0.05 gives 0.354·0.05·40
    // + 1 ≈ 1.707, so the weight is 1/1.707 ≈ 0.586, or about 0.343 with a curve of 2.
    val weights = DoubleArray(actualCount) { index ->
        Math.pow(1.0 / (Math.sqrt((index + 0.5) / actualCount) * radius.toDouble() * 40.0 + 1.0), edgePower)
    }
    // Taking the square root of (index + 0.5)/count spreads the taps evenly by area over the unit
    // disc. Stepping the angle by the golden angle keeps neighbouring taps from lining up. Each
    // tap becomes vec3(x, y, weight).
    val tapList = (0 until actualCount).joinToString(",\n") { index ->
        // Golden-angle spiral over the unit disc
        val distance = Math.sqrt((index + 0.5) / actualCount)
        val angle = index * 2.399963229728653
        "    vec3(${distance * Math.cos(angle)}, ${distance * Math.sin(angle)}, ${weights[index]})"
    }
    // The declared array length and the constructor count both use actualCount, which must equal
    // the number of entries joined above.
    val tapArray = "const vec3 GLOW_TAPS[$actualCount] = vec3[$actualCount](\n$tapList\n);"

    // trimIndent finds no common indent because the #define lines start in column 0. Its effect is
    // to drop the blank first line and the trailing line that holds only spaces.
    return buildString(4096) {
        append("\n//!HOOK OUTPUT\n//!BIND HOOKED\n//!DESC True Ambient Mode (Glow)\n\n#define BLUR_SAMPLES     ")
        append(tapCount)
        append("\n#define MAX_RADIUS       ")
        append(radius)
        append("\n#define GLOW_INTENSITY   ")
        append(intensity)
        append("\n#define SAT_BOOST        ")
        append(saturation)
        append("\n#define BEZEL_DEPTH      0.0\n#define VIGNETTE_STR     ")
        append(vignette)
        append("\n#define WARMTH           ")
        append(warmth)
        append("\n#define OPACITY          ")
        append(opacity)
        append("\n#define SCALE_X          ")
        append(scaleX)
        append("\n#define SCALE_Y          ")
        append(scaleY)
        append("\n\nconst float PI = 3.14159265358979;\n// tap.xy = unit-disc offset; tap.z = precomputed distance falloff (fade curve baked in).\n")
        append(tapArray)
        append("\n\nfloat rand(vec2 seed) {\n    return fract(sin(dot(seed, vec2(12.9898, 78.233))) * 43758.5453);\n}\n\nfloat luma(vec3 rgb) {\n    return dot(rgb, vec3(0.2126, 0.7152, 0.0722));\n}\n\nvec3 adjust_saturation(vec3 rgb, float amount) {\n    return mix(vec3(luma(rgb)), rgb, amount);\n}\n\nvec3 apply_warmth(vec3 rgb, float amount) {\n    rgb.r = clamp(rgb.r + amount * 0.060, 0.0, 1.0);\n    rgb.g = clamp(rgb.g + amount * 0.025, 0.0, 1.0);\n    rgb.b = clamp(rgb.b - amount * 0.080, 0.0, 1.0);\n    return rgb;\n}\n\nvec4 hook() {\n")
        // The block appended after this reads edge_dist, jitter_c, jitter_s, aspect_fix,
        // edge_origin, safe_min and safe_max, so this prologue must declare all of them.
        append(GLSL_VIDEO_PROLOGUE)
        // Each sample's weight is its baked falloff times (1 + 2·luma), so a white sample counts
        // up to three times as much as a black one. The 1e-5 floor keeps the division defined, and
        // edge_fade drops to e^-3 ≈ 0.05 at one MAX_RADIUS from the edge.
        append("\n\n    float edge_fade = exp(-edge_dist * (3.0 / max(MAX_RADIUS, 0.001)));\n\n    vec3 acc_color = vec3(0.0);\n    float acc_weight = 0.0;\n\n    for (int i = 0; i < BLUR_SAMPLES; i++) {\n        vec3 tap = GLOW_TAPS[i];\n        vec2 base_offset = tap.xy * MAX_RADIUS;\n\n        vec2 offset = vec2(\n            base_offset.x * jitter_c - base_offset.y * jitter_s,\n            base_offset.x * jitter_s + base_offset.y * jitter_c\n        ) * aspect_fix;\n        vec3 sample_rgb = HOOKED_tex(clamp(edge_origin + offset, safe_min, safe_max)).rgb;\n\n        float weight = tap.z * (1.0 + luma(sample_rgb) * 2.0);\n\n        acc_color += sample_rgb * weight;\n        acc_weight += weight;\n    }\n\n    vec3 ambient_rgb = (acc_color / max(acc_weight, 1e-5)) * GLOW_INTENSITY;\n    ambient_rgb = adjust_saturation(ambient_rgb, SAT_BOOST);\n    ambient_rgb = apply_warmth(ambient_rgb, WARMTH);\n    ambient_rgb *= edge_fade;\n\n")
        // Only a closing brace follows this epilogue, so it has to use ambient_rgb and return
        // hook()'s vec4.
        append(GLSL_AMBIENT_EPILOGUE)
        append("\n}\n    ")
    }.trimIndent()
}

/**
 * Returns true on the first keyword found. The keyword is lowercased, but the three inputs are
 * used as given, so callers must pass them already normalized to lowercase. Blank keywords are
 * skipped.
 */
fun classifyTitle_hasKeyword(
    normTitle: String,
    filenameNorm: String,
    normTitleFused: String,
    keywords: List<String>,
): Boolean {
    for (keyword in keywords) {
        val keywordLower = keyword.lowercase().trim()
        if (keywordLower.isEmpty()) continue
        // A plain alphanumeric keyword must appear as a whole word in the title, delimited by
        // whitespace or the string ends, so "cam" matches "movie cam rip" but not "camera".
        // Keywords of four or more characters may also match anywhere in the normalized filename.
        val hit = if (keywordLower.matches(Regex("[a-z0-9]+"))) {
            if (Pattern.compile("(?:^|\\s)" + Pattern.quote(keywordLower) + "(?:\\s|$)").matcher(normTitle).find()) {
                true
            } else if (keywordLower.length >= 4 && filenameNorm.contains(keywordLower)) {
                true
            } else false
        } else {
            // Compare against the title with spaces removed
            normTitleFused.contains(keywordLower.replace(" ", ""))
        }
        if (hit) return true
    }
    return false
}

/**
 * Registers the playback channel at low importance with badge, lights and vibration turned off. If
 * the id already exists, Android updates that channel's name and description and does not fail.
 */
fun createNotificationChannel(context: ContextWrapper) {
    val name = context.getString(R.string.notification_channel_name)
    val description = context.getString(R.string.notification_channel_description)
    val channel = NotificationChannel(
        "mpvrx_playback_channel", // Channel id
        name, // Channel name
        NotificationManager.IMPORTANCE_LOW
    ).apply {
        this.description = description
        setShowBadge(false)
        enableLights(false)
        enableVibration(false)
    }
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
    notificationManager.createNotificationChannel(channel)
}

/**
 * Returns true only while a service instance exists, has set foregroundReady, the activity is not
 * in the foreground, and no hand-back to the activity is under way.
 */
fun isForegroundActive(): Boolean {
    val service = MediaPlaybackService.activeInstance ?: return false
    return service.foregroundReady && !MediaPlaybackService.activityForeground && !service.handingBackToActivity
}

/**
 * The styles are checked before reduceMotion, so reduceMotion only changes the fallback style;
 * Cinematic, for example, still scales with reduceMotion on. durationMs applies only to the tween
 * branches, while the spring branches take their timing from their springs. slideDirection maps
 * the full width to the starting offset.
 */
fun buildControlsEnterH(
    style: ControlsAnimationStyle,
    reduceMotion: Boolean,
    durationMs: Int,
    slideDirection: (Int) -> Int
): EnterTransition = when {
    style == ControlsAnimationStyle.None -> EnterTransition.None
    style == ControlsAnimationStyle.Minimal -> fadeIn(tween(durationMs, easing = LinearOutSlowInEasing))
    style == ControlsAnimationStyle.Cinematic ->
        scaleIn(
            spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness),
            initialScale = 0.94f
        ) + fadeIn(spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness))
    style == ControlsAnimationStyle.FluidExpand ->
        scaleIn(spring(0.75f, AppMotion.Spatial.Expressive.stiffness), initialScale = 0.88f) +
            fadeIn(spring(stiffness = AppMotion.Spatial.Expressive.stiffness))
    style == ControlsAnimationStyle.SpringBounce ->
        slideInHorizontally(spring(0.75f, 380f), slideDirection) +
            fadeIn(spring(stiffness = AppMotion.Spatial.Snappy.stiffness))
    reduceMotion -> fadeIn(tween(durationMs, easing = LinearOutSlowInEasing))
    else -> slideInHorizontally(tween(durationMs, easing = LinearOutSlowInEasing), slideDirection) +
        fadeIn(tween(durationMs, easing = LinearOutSlowInEasing))
}

/**
 * Vertical counterpart of buildControlsEnterH with the same branch order; SpringBounce and the
 * fallback slide along y and take the full height in slideDirection.
 */
fun buildControlsEnterV(
    style: ControlsAnimationStyle,
    reduceMotion: Boolean,
    durationMs: Int,
    slideDirection: (Int) -> Int
): EnterTransition = when {
    style == ControlsAnimationStyle.None -> EnterTransition.None
    style == ControlsAnimationStyle.Minimal -> fadeIn(tween(durationMs, easing = LinearOutSlowInEasing))
    style == ControlsAnimationStyle.Cinematic ->
        scaleIn(
            spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness),
            initialScale = 0.94f
        ) + fadeIn(spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness))
    style == ControlsAnimationStyle.FluidExpand ->
        scaleIn(spring(0.75f, AppMotion.Spatial.Expressive.stiffness), initialScale = 0.88f) +
            fadeIn(spring(stiffness = AppMotion.Spatial.Expressive.stiffness))
    style == ControlsAnimationStyle.SpringBounce ->
        slideInVertically(spring(0.75f, 380f), slideDirection) +
            fadeIn(spring(stiffness = AppMotion.Spatial.Snappy.stiffness))
    reduceMotion -> fadeIn(tween(durationMs, easing = LinearOutSlowInEasing))
    else -> slideInVertically(tween(durationMs, easing = LinearOutSlowInEasing), slideDirection) +
        fadeIn(tween(durationMs, easing = LinearOutSlowInEasing))
}

/**
 * Exit branches use FastOutSlowInEasing instead of the enter side's LinearOutSlowInEasing.
 * Cinematic and FluidExpand shrink to the same scale the enter side grows from.
 */
fun buildControlsExitH(
    style: ControlsAnimationStyle,
    reduceMotion: Boolean,
    durationMs: Int,
    slideDirection: (Int) -> Int
): ExitTransition = when {
    style == ControlsAnimationStyle.None -> ExitTransition.None
    style == ControlsAnimationStyle.Minimal -> fadeOut(tween(durationMs, easing = FastOutSlowInEasing))
    style == ControlsAnimationStyle.Cinematic ->
        scaleOut(
            spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness),
            targetScale = 0.94f
        ) + fadeOut(spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness))
    style == ControlsAnimationStyle.FluidExpand ->
        scaleOut(
            spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness),
            targetScale = 0.88f
        ) + fadeOut(spring(stiffness = AppMotion.Spatial.Expressive.stiffness))
    // The bounce exit uses the Standard spring, not the custom 0.75/380 spring of the enter side,
    // so leaving settles differently from arriving.
    style == ControlsAnimationStyle.SpringBounce ->
        slideOutHorizontally(
            spring(AppMotion.Spatial.Standard.dampingRatio, AppMotion.Spatial.Standard.stiffness),
            slideDirection
        ) + fadeOut(spring(AppMotion.Spatial.Standard.dampingRatio, AppMotion.Spatial.Standard.stiffness))
    reduceMotion -> fadeOut(tween(durationMs, easing = FastOutSlowInEasing))
    else -> slideOutHorizontally(tween(durationMs, easing = FastOutSlowInEasing), slideDirection) +
        fadeOut(tween(durationMs, easing = FastOutSlowInEasing))
}

/**
 * Vertical counterpart of buildControlsExitH; its branch order and reduceMotion rule are the same.
 */
fun buildControlsExitV(
    style: ControlsAnimationStyle,
    reduceMotion: Boolean,
    durationMs: Int,
    slideDirection: (Int) -> Int
): ExitTransition = when {
    style == ControlsAnimationStyle.None -> ExitTransition.None
    style == ControlsAnimationStyle.Minimal -> fadeOut(tween(durationMs, easing = FastOutSlowInEasing))
    style == ControlsAnimationStyle.Cinematic ->
        scaleOut(
            spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness),
            targetScale = 0.94f
        ) + fadeOut(spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness))
    style == ControlsAnimationStyle.FluidExpand ->
        scaleOut(
            spring(AppMotion.Spatial.Expressive.dampingRatio, AppMotion.Spatial.Expressive.stiffness),
            targetScale = 0.88f
        ) + fadeOut(spring(stiffness = AppMotion.Spatial.Expressive.stiffness))
    style == ControlsAnimationStyle.SpringBounce ->
        slideOutVertically(
            spring(AppMotion.Spatial.Standard.dampingRatio, AppMotion.Spatial.Standard.stiffness),
            slideDirection
        ) + fadeOut(spring(AppMotion.Spatial.Standard.dampingRatio, AppMotion.Spatial.Standard.stiffness))
    reduceMotion -> fadeOut(tween(durationMs, easing = FastOutSlowInEasing))
    else -> slideOutVertically(tween(durationMs, easing = FastOutSlowInEasing), slideDirection) +
        fadeOut(tween(durationMs, easing = FastOutSlowInEasing))
}

/**
 * Merges a live snapshot with any stored row into the row to persist; the stored row supplies
 * fallbacks and the sticky watched flag.
 */
fun buildEntity(
    existingState: PlaybackStateEntity?,
    snapshot: PlaybackStateSnapshot,
    saveAbsoluteIdentity: Boolean,
    autoMarkWatchedPct: Int
): PlaybackStateEntity {
    val currentPosition = snapshot.currentPosition
    val duration = snapshot.duration
    val resolvedPosition = when {
        // When absolute identity is not saved, the live position is ignored and the stored one is
        // kept, or 0 if there is none.
        !saveAbsoluteIdentity -> existingState?.lastPosition ?: 0
        // While a restore is still pending, the live position is not yet the resume point, so the
        // stored value wins. The live value, clamped to at least 0, is used only when nothing is
        // stored.
        snapshot.isPositionRestorePending -> existingState?.lastPosition ?: currentPosition.coerceAtLeast(0)
        // An unknown or zero duration cannot be checked for the end, so any positive live position
        // is taken as it is.
        duration <= 0 -> currentPosition.takeIf { it > 0 } ?: existingState?.lastPosition ?: 0
        // A position within one unit of the end, or a negative one, resets to 0 so the next open
        // starts from the beginning. For example, 3599 of 3600 gives 0.
        currentPosition >= duration - 1 || currentPosition < 0 -> 0
        else -> currentPosition
    }
    // This is measured from the resolved position, so a finished video stores its full duration as
    // remaining; 3600 - 1200 stores 2400.
    val resolvedRemaining = if (duration > resolvedPosition) duration - resolvedPosition else 0
    var watchedFlag = existingState?.hasBeenWatched == true
    // A percentage of 0 turns auto-marking off and keeps the stored flag. Once the flag is true it
    // stays true, because the old value is ORed back in.
    if (autoMarkWatchedPct != 0 && duration > 0) {
        val total = duration.toFloat()
        val fraction = autoMarkWatchedPct / 100f
        // With 90% and a duration of 3600, a live or resolved position of 3240 or more marks the
        // video watched. The check uses the raw live position, so reaching the end counts even
        // though the saved position resets to 0.
        watchedFlag = currentPosition.toFloat() / total >= fraction ||
            currentPosition.toFloat() >= total - 1f ||
            resolvedPosition.toFloat() / total >= fraction ||
            watchedFlag
    }
    return PlaybackStateEntity(
        mediaTitle = snapshot.mediaIdentifier,
        lastPosition = resolvedPosition,
        playbackSpeed = snapshot.playbackSpeed,
        videoZoom = snapshot.videoZoom,
        sid = snapshot.sid,
        secondarySid = snapshot.secondarySid,
        subDelay = snapshot.subDelayMs,
        subSpeed = snapshot.subSpeed,
        aid = snapshot.aid,
        audioDelay = snapshot.audioDelayMs,
        timeRemaining = resolvedRemaining,
        externalSubtitles = snapshot.externalSubtitles,
        hasBeenWatched = watchedFlag
    )
}

/**
 * Copies JSON character by character and doubles any backslash inside a string literal that does
 * not start a valid escape. For example, "C:\data" becomes "C:\\data", while \n and \" pass
 * through unchanged.
 */
fun sanitizeJsonString(json: String): String = buildString(json.length) {
    var inString = false
    var index = 0
    while (index < json.length) {
        val char = json[index]
        // Escaped quotes never reach this branch, because the escape branch consumes both
        // characters, so only unescaped quotes toggle the in-string state.
        if (char == '"') {
            inString = !inString
            append(char)
        } else if (char == '\\' && inString && index + 1 < json.length) {
            // Only escape inside string literals; invalid escapes get their backslash doubled
            when (json[index + 1]) {
                '"', '/', '\\', 'b', 'f', 'n', 'r', 't' -> {
                    // The escaped character is copied with its backslash and skipped by the extra
                    // increment, so a \" or \\ cannot be read again as a quote or a new escape.
                    append(char)
                    append(json[index + 1])
                    index++
                }
                'u' -> if (index + 5 < json.length) append(char) else append("\\\\")
                else -> append("\\\\")
            }
        } else {
            append(char)
        }
        index++
    }
}

/**
 * Narrows the candidate indices one token at a time and returns the lowest index still left. A
 * token that matches no candidate is skipped and does not empty the set. If no token matched, or
 * the names list is empty, the result is null.
 */
fun findBestMatchIndex(names: ArrayList<String>, tokens: List<String>): Int? {
    var candidates = names.indices.toList()
    val cleanTokens = tokens.map { it.trim() }.filter { it.isNotEmpty() }

    var matchedAnyPart = false
    cleanTokens.forEach { token ->
        val matches = candidates.filter { index ->
            val name = names[index]
            // With names ["English", "Eng SDH"] and tokens ["eng", "sdh"], the short token "eng"
            // fails on "English" because "l" follows it, leaving [1]; "sdh" keeps [1], so 1 is
            // returned.
            if (token.length <= 3 && token.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }) {
                // Short tokens require word boundaries so they don't match inside longer words
                val pattern = Pattern.compile("(?i)(?<![a-z0-9])${Pattern.quote(token)}(?![a-z0-9])")
                pattern.matcher(name).find()
            } else {
                name.contains(token, ignoreCase = true)
            }
        }
        if (matches.isNotEmpty()) {
            candidates = matches
            matchedAnyPart = true
        }
    }
    // filter keeps the original order, so among equal matches the earliest name wins.
    return if (matchedAnyPart) candidates.firstOrNull() else null
}

/**
 * Any non-numeric value, such as "no", and any exception both read as 0, so 0 means "no track"
 * when this result goes back to setTrackSelectionId.
 */
fun getTrackSelectionId(property: String): Int = runCatching {
    PlaybackSession.getPropertyString(property)?.toIntOrNull() ?: 0
}.getOrDefault(0)

fun setTrackSelectionId(property: String, trackId: Int?) {
    // A null, zero or negative id is written as "no", the value getTrackSelectionId reads back as
    // 0.
    val id = trackId?.takeIf { it > 0 }
    PlaybackSession.setPropertyString(property, id?.toString() ?: "no")
}

/**
 * The top-level function and the Uri extension would compile to the same static JVM signature, so
 * this one is renamed for Java callers.
 */
@JvmName("extractLocalPathOf")
fun extractLocalPath(uri: Uri): String? = uri.extractLocalPath()

fun Uri.extractLocalPath(): String? {
    // Tries to find a file path directly from the URI string,
    // searching for known storage markers.
    val uriStr = runCatching { Uri.decode(toString()) }.getOrNull() ?: return null
    // The markers are tried in order, and a later marker is tried only when the candidate from an
    // earlier one is missing or unreadable.
    val markers = listOf("/storage/emulated/", "/storage/", "/sdcard/")

    for (marker in markers) {
        val idx = uriStr.indexOf(marker)
        if (idx != -1) {
            val candidate = uriStr.substring(idx)
                .substringBefore('?')
                .substringBefore('#')

            if (File(candidate).canRead()) {
                return candidate
            }
        }
    }

    return null
}

/**
 * Recognises D-pad, system navigation, Enter and gamepad A/Start keys; a new set is built on each
 * call.
 */
fun isNavigationKey(keyCode: Int): Boolean = keyCode in setOf(
    KeyEvent.KEYCODE_DPAD_UP,
    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP,
    KeyEvent.KEYCODE_DPAD_DOWN,
    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN,
    KeyEvent.KEYCODE_DPAD_LEFT,
    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT,
    KeyEvent.KEYCODE_DPAD_RIGHT,
    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT,
    KeyEvent.KEYCODE_DPAD_CENTER,
    KeyEvent.KEYCODE_ENTER,
    KeyEvent.KEYCODE_NUMPAD_ENTER,
    KeyEvent.KEYCODE_BUTTON_A,
    KeyEvent.KEYCODE_BUTTON_START
)

/**
 * MIME type decides first. Next come file extensions from the original URI, playable URI and
 * title. Last come server URL conventions for audio. Anything else is UNKNOWN.
 */
fun PlaybackItem.declaredMediaKind(): DeclaredPlaybackMediaKind {
    // Check MIME type first
    when {
        mimeType?.startsWith("audio/", ignoreCase = true) == true -> return DeclaredPlaybackMediaKind.AUDIO
        mimeType?.startsWith("video/", ignoreCase = true) == true -> return DeclaredPlaybackMediaKind.VIDEO
    }
    // Each value loses its query and fragment, then everything up to the last slash, and keeps the
    // text after the last dot. A value with no dot adds nothing.
    val extensions = sequenceOf(originalUri, playableUri, title)
        .filterNotNull()
        .map { value ->
            value.substringBefore("?").substringBefore("#")
                .substringAfterLast("/")
                .substringAfterLast(".", missingDelimiterValue = "")
                .lowercase()
        }
        .filter { it.isNotBlank() }
        .toSet()
    when {
        // Video is checked first, so a "song.mp3" title with a ".mkv" URI resolves to VIDEO.
        extensions.any { it in FileTypeUtils.VIDEO_EXTENSIONS } -> return DeclaredPlaybackMediaKind.VIDEO
        extensions.any { it in FileTypeUtils.AUDIO_EXTENSIONS } -> return DeclaredPlaybackMediaKind.AUDIO
    }
    // Last resort: URL path conventions
    val urlPaths = sequenceOf(originalUri, playableUri)
    // Only audio has a URL fallback: an "/Audio/" path segment or an includeItemTypes=Audio query
    // marks the item as audio.
    return when {
        urlPaths.any { string ->
            string.contains("/Audio/", ignoreCase = true) ||
                string.contains("includeItemTypes=Audio", ignoreCase = true)
        } -> DeclaredPlaybackMediaKind.AUDIO
        else -> DeclaredPlaybackMediaKind.UNKNOWN
    }
}

/**
 * Hashes the UTF-8 bytes with SHA-256 and returns "media:v2:" followed by 64 lowercase hex
 * characters; the prefix versions the key format.
 */
fun String.digest(): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
    val hex = buildString(digest.size * 2) {
        digest.forEach { value -> append("%02x".format(value)) }
    }
    return "media:v2:$hex"
}

/**
 * Returns 32 lowercase hex characters. %02x prints each byte, negative bytes included, as exactly
 * two digits.
 */
fun md5(value: String): String {
    val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it) }
}

/**
 * NUL separators keep the hash and the index from running together. The hash is trimmed and
 * lowercased, so "ABC " and "abc" give the same key for the same file index.
 */
fun forTorrent(fileIndex: Int, infoHash: String): String =
    "torrent\u0000${infoHash.trim().lowercase(Locale.ROOT)}\u0000$fileIndex".digest()

fun String.forUri(): String {
    val parsed = runCatching { URI(this) }.getOrNull()
    val normalized = when {
        parsed == null -> trim()
        parsed.scheme?.lowercase(Locale.ROOT) in setOf("http", "https") -> {
            val scheme = parsed.scheme.lowercase(Locale.ROOT)
            val host = parsed.host?.lowercase(Locale.ROOT)
            val port = parsed.port.takeUnless {
                it == -1 ||
                    (scheme == "http" && it == 80) ||
                    (scheme == "https" && it == 443)
            } ?: -1
            // If rebuilding the URI throws, the trimmed original string is hashed instead.
            runCatching {
                URI(scheme, null, host, port, parsed.path.ifBlank { "/" }, parsed.query, null)
                    .normalize()
                    .toString()
            }.getOrElse { trim() }
        }
        else -> parsed.normalize().toString()
    }
    return "uri\u0000$normalized".digest()
}

/**
 * Backslashes become slashes, and dot segments are resolved through URI normalization, so
 * "/sdcard/Movies/./x/../a.mkv" keys the same as "/sdcard/Movies/a.mkv". If URI building fails,
 * the slash-converted text is used.
 */
fun String.forLocalPath(): String {
    val normalized = replace('\\', '/')
    val uriNormalized = runCatching { URI(null, null, normalized, null).normalize().path }
        .getOrElse { normalized }
    return "local\u0000${uriNormalized.trim()}".digest()
}

/**
 * The server identity is part of the key, so the same path on two servers yields different keys.
 */
fun forNetwork(serverIdentity: Long, path: String): String {
    val segments = mutableListOf<String>()
    // Empty and "." segments are dropped, and ".." removes the previous segment but cannot climb
    // above the root. For example, "\Share\.\Films\..\a.mkv" becomes "Share/a.mkv", and any
    // leading slash is lost.
    path.replace('\\', '/').split('/').forEach { segment ->
        when (segment) {
            "", "." -> Unit
            ".." -> if (segments.isNotEmpty()) segments.removeAt(segments.lastIndex)
            else -> segments += segment
        }
    }
    return "network\u0000$serverIdentity\u0000${segments.joinToString("/")}".digest()
}

/**
 * Splits on runs of commas, semicolons and line breaks and keeps trimmed non-empty tokens, so
 * "cam, ts;;\nhdrip" yields [cam, ts, hdrip]. Duplicates are kept.
 */
fun String.parseCustomKeywords(): List<String> =
    split(Regex("[,;\\n\\r]+"))
        .map { token -> token.trim() }
        .filter { token -> token.isNotEmpty() }

fun openContentFd(uri: Uri, context: Context, allowFdFallback: Boolean): String? {
    val localPath = uri.extractLocalPath()
    if (localPath != null) return localPath

    // Try opening the file descriptor directly and resolve its real path.
    val descriptorPath = runCatching {
        context.contentResolver.openFileDescriptor(uri, "r")?.let { pfd ->
            val realPath = Utils.findRealPath(pfd.fd)
            // The descriptor is closed once a readable real path is found, because the player
            // opens that path itself.
            if (realPath != null && File(realPath).canRead()) {
                pfd.close()
                Log.d("mpvrx", "Resolved via file descriptor: $realPath")
                realPath
            } else if (allowFdFallback) {
                val fd = pfd.detachFd()
                Log.d("mpvrx", "Using file descriptor fallback (fd://$fd) for $uri")
                "fd://$fd"
            } else {
                pfd.close()
                null
            }
        }
    }.getOrNull()
    if (descriptorPath != null) return descriptorPath

    // if the above didn't find anything, try to resolve the URI in other ways
    val resolved = tryMediaStoreQuery(context, uri)
        ?: tryDocumentUriParsing(context, uri)
        ?: if (allowFdFallback) {
            // This second attempt is reached only when the first open returned null or threw, the
            // MediaStore and document lookups also failed, and fallback is allowed. As above, the
            // detached descriptor goes to the caller.
            runCatching {
                context.contentResolver.openFileDescriptor(uri, "r")?.let { descriptor ->
                    val name = "fd://${descriptor.detachFd()}"
                    Log.d("mpvrx", "Using file descriptor fallback: $name")
                    name
                }
            }.getOrNull()
        } else null

    if (resolved != null) return resolved

    return null
}

/**
 * Looks only for a readable filesystem path and never opens descriptors. The scheme is compared
 * case-insensitively, file URIs return their path without checking that it can be read, and any
 * other scheme gives null.
 */
fun resolveLocalPath(context: Context, uri: Uri): String? {
    return when (uri.scheme?.lowercase(Locale.ROOT)) {
        "file" -> uri.path
        "content" -> uri.extractLocalPath()
            ?: tryMediaStoreQuery(context, uri)
            ?: tryDocumentUriParsing(context, uri)
        else -> null
    }
}

/**
 * Reads the legacy DATA column from the first row. A missing row, missing column, blank value or
 * unreadable file gives null, and a thrown query error is logged and also gives null. use closes
 * the cursor on every path.
 */
fun tryMediaStoreQuery(context: Context, uri: Uri): String? {
    return runCatching {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex != -1) {
                    cursor.getString(columnIndex)
                        ?.takeIf { it.isNotBlank() && File(it).canRead() }
                        ?.also { Log.d("mpvrx", "Resolved via MediaStore: $it") }
                } else null
            } else null
        }
    }.onFailure { e ->
        Log.d("mpvrx", "MediaStore query failed: ${e.message}")
    }.getOrNull()
}

/**
 * Non-document URIs return null at once. Document IDs are split by prefix: "primary:Movies/a.mkv"
 * maps to "/storage/emulated/0/Movies/a.mkv", and "raw:" is followed by an absolute path.
 */
fun tryDocumentUriParsing(context: Context, uri: Uri): String? {
    if (!DocumentsContract.isDocumentUri(context, uri)) {
        return null
    }

    return runCatching {
        val docId = DocumentsContract.getDocumentId(uri)
        Log.d("mpvrx", "Parsing document ID: $docId")

        when {
            // primary storage format
            docId.startsWith("primary:") -> {
                val relativePath = docId.substringAfter("primary:")
                "/storage/emulated/0/$relativePath".takeIf { File(it).canRead() }
                    ?.also { Log.d("mpvrx", "Resolved document URI to primary storage: $it") }
            }

            // raw path format
            docId.startsWith("raw:") -> {
                docId.substringAfter("raw:")
                    .takeIf { File(it).canRead() }
                    ?.also { Log.d("mpvrx", "Resolved document URI from raw path: $it") }
            }

            // external storage format - try common locations
            docId.contains(":") -> {
                // Any other "volume:path" ID is tried against several mount layouts; an ID with no
                // colon gives null.
                tryExternalStoragePaths(docId)
            }

            else -> null
        }
    }.onFailure { e ->
        Log.d("mpvrx", "Document URI parsing failed: ${e.message}")
    }.getOrNull()
}

/**
 * For "SD01:Movies/a.mkv" the volume is "SD01" and the relative path is "Movies/a.mkv". The
 * volume-qualified locations come first, then primary storage and bare-path guesses, and the first
 * readable file is returned.
 */
fun tryExternalStoragePaths(docId: String): String? {
    val parts = docId.substringBefore(":")
    val relativePath = docId.substringAfter(":")

    // First readable candidate wins
    val path = listOf(
        "/storage/$parts/$relativePath",
        "/mnt/media_rw/$parts/$relativePath",
        "/storage/emulated/0/$relativePath",
        "/storage/$relativePath",
        "/mnt/media_rw/$relativePath"
    ).firstOrNull { File(it).canRead() }

    if (path != null) {
        Log.d("mpvrx", "Resolved document URI to: $path")
    }
    return path
}

/**
 * Turns a URI into the string the player will open, or null when it cannot. Scheme matching here
 * is exact and case-sensitive.
 */
fun resolveUri(uri: Uri, context: Context, allowFdFallback: Boolean): String? {
    // A URI without a scheme cannot be routed, so it is logged as an error and rejected.
    if (uri.scheme == null) {
        Log.e("mpvrx", "URI has null scheme: $uri")
        return null
    }

    // If a content URI cannot be resolved and descriptor fallback is not allowed, the content URI
    // string itself is returned. With fallback allowed, failure returns null. Data URIs keep only
    // their scheme-specific part, and torrent, app-route and Utils.PROTOCOLS schemes pass through
    // unchanged.
    return when (uri.scheme) {
        "file" -> uri.path

        "content" -> openContentFd(uri, context, allowFdFallback)
            ?: if (allowFdFallback) null else uri.toString()

        "data" -> "data://" + uri.schemeSpecificPart

        "magnet", "torrent" -> uri.toString()

        // App route schemes pass through unchanged
        "mpvrx-network", "mpvrx-xtream" -> uri.toString()

        in Utils.PROTOCOLS -> uri.toString()
        else -> {
            Log.e("mpvrx", "Unsupported URI scheme: ${uri.scheme}")
            null
        }
    }
}
