/*
 * Draws an animated ribbon-style wave overlay in Compose and collects unrelated top-level helpers
 * for storage paths, network playback URIs, integer and byte conversion, comparators, theme
 * attributes, certificate pins, jsoup node streams and markdown constraints. The overlay keeps its
 * animation values in remembered state objects and passes them both to GestureHandler from a
 * LaunchedEffect and to the drawing lambda built by oneUiWaveVisualizerLambda. That lambda runs on
 * each Canvas draw and can use drawRibbon and drawRibbonTop to build the filled ribbon paths. The
 * other helpers are self-contained, apart from the storage helpers sharing normalizeStoragePath
 * and storagePathKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.merged.sequences

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

import com.google.common.primitives.Ints.IntArrayAsList
import com.google.common.primitives.Longs.AsciiDigits
import com.torrivex.app.domain.network.NetworkPlaybackUri
import com.torrivex.app.ui.player.controls.GestureHandler
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.RibbonTones
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import com.torrivex.app.ui.player.visualizer.oneUiWaveVisualizerLambda

import com.torrivex.app.utils.storage.normalizeStoragePath
import com.torrivex.app.utils.storage.storagePathKey
import java.io.File
import java.net.URI
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.Continuation
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin
import kotlin.ranges.coerceIn
import kotlin.ranges.from_I_xz5u8
import kotlin.uuid.UuidKt

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.CredentialsMerged as Credentials
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okio.ByteString.Companion.toByteString

import org.intellij.markdown.parser.constraints.CommonMarkdownConstraints
import org.jsoup.nodes.Node
import org.jsoup.nodes.NodeIterator

var _Undo: ImageVector? = null

var _Visibility_off: ImageVector? = null

@Composable
fun WaveVisualizerOverlay_PfoAEA0(
    palette: VisualizerPalette,
    enabled: Boolean,
    features: AudioFeatures,
    active: Boolean,
    onFrame: () -> Float,
    width: Float,
    modifier: Modifier
) {
    // These state holders are created once per composition and shared by the effect and the draw
    // lambda, so changes made in one are seen by the other on a later frame.
    val time = remember { mutableLongStateOf(0) }
    val phase = remember { mutableFloatStateOf(0.0f) }
    val wave1 = remember { mutableFloatStateOf(1.8f) }
    val wave2 = remember { mutableFloatStateOf(3.6f) }
    val rmsSmoothed = remember { mutableFloatStateOf(0.0f) }
    val kickImpulse = remember { mutableFloatStateOf(0.0f) }
    val snareImpulse = remember { mutableFloatStateOf(0.0f) }
    val hatImpulse = remember { mutableFloatStateOf(0.0f) }
    // Because remember has no key, this clamps only the first features.volumeScale; later values
    // of features do not reset it here.
    val volumeScaleTarget = remember { mutableFloatStateOf(features.volumeScale.coerceIn(0.0f, 1.0f)) }
    val centroidNorm = remember { mutableFloatStateOf(0.0f) }

    // The effect is cancelled and relaunched whenever active or enabled changes, while the
    // remembered state objects keep their current values.
    LaunchedEffect(active, enabled) {
        GestureHandler(
            active, enabled, centroidNorm, features, rmsSmoothed, kickImpulse, snareImpulse, hatImpulse, volumeScaleTarget,
            phase, wave1, wave2, time
        )
    }

    // Springs toward 1 while active and toward 0 otherwise, so the wave eases in and out instead
    // of switching abruptly.
    val ambitus = animateFloatAsState(
        targetValue = if (active) 1.0f else 0.0f,
        animationSpec = spring(dampingRatio = 0.85f, stiffness = 200.0f),
        label = "wave_amplitude"
    )
    // The paths are kept across recompositions so each frame can reset and refill them without
    // allocating new ones.
    val mainPath = remember { AndroidPath() }
    val fillPath = remember { AndroidPath() }
    val linePath = remember { AndroidPath() }

    // Recomputed only when palette changes; each palette int is turned into a Compose Color and
    // its packed value is passed on as a Long.
    val tones = remember(palette) {
        RibbonTones(
            Color(palette.secondary).value.toLong(),
            Color(palette.tertiary).value.toLong(),
            Color(palette.primary).value.toLong()
        )
    }

    Canvas(modifier = modifier)
    {
        // The lambda is built and then invoked at once with the Canvas DrawScope, so it is rebuilt
        // on every draw pass.
        oneUiWaveVisualizerLambda(
            width, onFrame, mainPath, tones, fillPath, linePath, time, volumeScaleTarget,
            hatImpulse, rmsSmoothed, kickImpulse, snareImpulse, centroidNorm, phase, ambitus, wave1, wave2
        )(this)
    }
}

/**
 * Fills a band whose bottom edge is flat at brushY and whose top edge is traced by drawRibbonTop
 * from the left inset to the right inset. Despite their names, baselineY and effectiveBottomY hold
 * x positions, and waveformPoints acts as the available width.
 */
fun WaveVisualizerOverlay_PfoAEA0_drawRibbon(
    baseThickness: Float,
    scope: DrawScope,
    hatImpulse: Float,
    waveformPoints: Float,
    centroidNorm: State<Float>,
    linePath: Path,
    color: Color,
    sizeWidth: Float,
    ambitus: Float,
    wave1: Float,
    wave2: Float,
    wave3: Float
) {
    // One dp in pixels acts both as the minimum inset and as the sampling step.
    val lineWidth = with(scope) { 1.0f.dp.toPx() }
    val padding = baseThickness - lineWidth
    val rightX = if (padding < 0.0f) 0.0f else padding
    // The lift is capped at baseThickness minus 1dp, and never below 0, so the top edge cannot
    // rise above y = 1dp.
    val energy = minOf(centroidNorm.value * (ambitus * wave2 + wave3), rightX)
    val lineW = if (hatImpulse < lineWidth) lineWidth else hatImpulse
    val topY = waveformPoints / 2.0f
    // The inset is at least 1dp and at most half the width, so the start never passes the middle.
    val baselineY = if (lineW > topY) topY else lineW
    val bottomY = waveformPoints - lineW
    // For very narrow widths the end is clamped to the start; the span check below then skips
    // drawing.
    val effectiveBottomY = if (bottomY < baselineY) baselineY else bottomY
    // Nothing is drawn when the span is 1 px or less, or when the lift is too small to notice
    // (0.25 px or less).
    if (effectiveBottomY - baselineY <= 1.0f || energy <= 0.25f) return
    val step = if (lineWidth < 1.0f) 1.0f else lineWidth
    // The flat bottom edge sits just below baseThickness, by hatImpulse but by at most 1.5dp.
    val brushY = baseThickness + minOf(hatImpulse, with(scope) { 1.5f.dp.toPx() })
    linePath.reset()
    linePath.moveTo(baselineY, brushY)
    var curX = baselineY
    linePath.lineTo(curX, WaveVisualizerOverlay_PfoAEA0_drawRibbonTop(baselineY, sizeWidth, effectiveBottomY, wave1, baseThickness, energy, curX))
    // The final sample is clamped to the end x, so the right edge is always sampled exactly even
    // when the span is not a multiple of step.
    while (curX < effectiveBottomY) { curX = minOf(curX + step, effectiveBottomY)
        linePath.lineTo(curX, WaveVisualizerOverlay_PfoAEA0_drawRibbonTop(baselineY, sizeWidth, effectiveBottomY, wave1, baseThickness, energy, curX))
    }
    linePath.lineTo(effectiveBottomY, brushY)
    linePath.close()
    scope.drawPath(path = linePath, color = color)
}

/**
 * Returns the y of the top edge at curX. Callers pass wave1 as ambitus (a phase shift) and
 * baseThickness as centroidNorm (the resting y), so the result lies between the resting y and that
 * y minus energy.
 */
fun WaveVisualizerOverlay_PfoAEA0_drawRibbonTop(
    waveformPoints: Float,
    sizeWidth: Float,
    bottomY: Float,
    ambitus: Float,
    centroidNorm: Float,
    energy: Float,
    curX: Float
): Float {
    // tx rises from 0 at the start to 1 once curX is half a sizeWidth in. For example, with
    // sizeWidth 1000, start 10 and curX 260, it gives 250 / 500 = 0.5.
    val ramp = (curX - waveformPoints) / (sizeWidth * 0.5f)
    val tx = ramp.coerceIn(0.0f, 1.0f)
    // txEnd falls to 0 at the right end, over a slightly longer stretch of 0.55 of the width, so
    // the two fades are not mirror images.
    val ramp2 = (bottomY - curX) / (sizeWidth * 0.55f)
    val txEnd = ramp2.coerceIn(0.0f, 1.0f)
    val doubleWave = sin((curX / sizeWidth) * PI.toFloat() * 2.0f - ambitus).toFloat()
    // One full sine cycle spans sizeWidth, and this maps it into 0.2..1.0, so the ribbon never
    // flattens completely inside its envelope.
    val dynWavefront = 0.6f + (doubleWave * 0.4f)
    // Smoothstep fade at both ends of the ribbon
    val envelope = (3.0f - 2.0f * txEnd) * (txEnd * txEnd) * ((3.0f - 2.0f * tx) * (tx * tx))
    // Subtracting raises the edge on screen. For example, smoothstep(0.5) = 0.5 on both ends with
    // dynWavefront 1 and energy 20 lifts it by 20 × 0.25 = 5 px.
    return centroidNorm - (dynWavefront * energy * envelope)
}

fun areEquivalentStoragePaths(a: String?, b: String?): Boolean {
    val aKey = storagePathKey(a)
    val bKey = storagePathKey(b)
    // If both keys are null the result is false, so two paths that cannot be keyed never count as
    // equivalent.
    return aKey != null && aKey == bKey
}

fun audioMediaType(file: File): MediaType {
    // The extension after the last dot is lowercased, so "a.WAV" gives audio/wav. A name without a
    // dot gives an empty string and falls back to audio/mp4.
    return when (file.name.substringAfterLast('.', "").lowercase()) {
        "wav" -> ("audio/wav").toMediaType()
        "webm" -> ("audio/webm").toMediaType()
        else -> ("audio/mp4").toMediaType()
    }
}

suspend fun <T> awaitClose(
    receiver: ProducerScope<T>,
    block: () -> Unit
) {
    // This passes only when the current coroutine's Job is the producer scope itself, which rules
    // out calls from child coroutines or other contexts.
    check(coroutineContext[Job] === receiver) { "awaitClose() can only be invoked from the producer context" }
    try {
        // Suspends until the channel is closed, when the close handler resumes the continuation.
        return suspendCancellableCoroutine<Unit> { cont ->
            receiver.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs on normal close and also when the wait is cancelled, since it sits in finally.
        block()
    }
}

fun checkedCast(value: Long): Int {
    val result = value.toInt()
    // The round trip detects truncation: 4294967297 becomes 1 as an Int, and 1 differs from the
    // original value.
    UuidKt.checkArgument("Out of range: %s", result.toLong() == value, value)
    return result
}

fun choosePreferredStoragePath(current: String, candidate: String): String {
    val normalizedCurrent = normalizeStoragePath(current) ?: current
    val normalizedCandidate = normalizeStoragePath(candidate) ?: candidate
    // Paths that do not resolve to the same storage key are not alternatives, so the current one
    // is kept.
    if (!areEquivalentStoragePaths(normalizedCurrent, normalizedCandidate)) {
        return normalizedCurrent
    }
    val currentScore = storageDisplayScore(normalizedCurrent)
    val candidateScore = storageDisplayScore(normalizedCandidate)
    // On a tie the current path wins, so repeated calls with equally scored spellings stay stable.
    return if (candidateScore > currentScore) normalizedCandidate else normalizedCurrent
}

fun compareBy(vararg selectors: (Any?) -> Comparable<*>?): Comparator<Any?> {
    // With no selectors the function throws IllegalArgumentException instead of returning a
    // comparator.
    if (selectors.isNotEmpty()) return Comparator { a, b ->
        // The first selector that tells the values apart decides the order
        for (selector in selectors) {
            @Suppress("UNCHECKED_CAST")
            val diff = compareValues(selector(a) as Comparable<Any?>?, selector(b) as Comparable<Any?>?)
            if (diff != 0) return@Comparator diff
        }
        0
    }
    throw IllegalArgumentException("Failed requirement.")
}

fun compareValues(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
    // Null sorts before any non-null value, and two nulls are equal.
    if (a == null) return if (b == null) 0 else -1
    if (b == null) return 1
    return a.compareTo(b)
}

fun create(
    connectionId: Long,
    relativePath: String
): String {
    // Only positive ids are accepted; zero and negative ids reach the throw below.
    if (connectionId > 0L) {
        val encodedPath = from_I_xz5u8(relativePath)
        // The connection id becomes the URI authority, the form that parse reads back.
        // java.net.URI rejects a non-empty path that does not start with a slash once an authority
        // is given.
        return URI("mpvrx-network", connectionId.toString(), encodedPath, null, null).toASCIIString()
    }
    throw IllegalArgumentException("A saved network connection is required")
}

fun fromByteArray(bytes: ByteArray): Int {
    // Only the first four bytes are read; any later bytes are ignored.
    UuidKt.checkArgument(bytes.size, 4, "array too small: %s < %s", bytes.size >= 4)
    return fromBytes(bytes[0], bytes[1], bytes[2], bytes[3])
}

fun fromBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
    // Big-endian: the first byte keeps its sign in the top bits and the others are masked to
    // 0..255. For example, 0x01, 0xFF, 0x00, 0x02 gives 0x01FF0002.
    return b1.toInt() shl 24 or ((b2.toInt() and 0xFF) shl 16) or ((b3.toInt() and 0xFF) shl 8) or (b4.toInt() and 0xFF)
}

fun Offset.getAxis_3MmeM6k(orientation: Orientation): Float {
    return when (orientation) {
        Orientation.Vertical -> y
        Orientation.Horizontal -> x
    }
}

fun getPrimaryStorageSupplementalScanRoots(root: File): List<File> {
    // If the root cannot be normalized, no roots are returned.
    val rootPath = normalizeStoragePath(root.absolutePath) ?: return emptyList()
    val candidates = listOf(File(root, "Android/data"), File(root, "Android/media"))
    return candidates.mapNotNull { directory ->
        val directoryPath = normalizeStoragePath(directory.absolutePath) ?: return@mapNotNull null
        // Missing, unreadable or non-directory candidates are dropped; the rest keep the order
        // data, then media.
        if (!directory.exists() || !directory.canRead() || !directory.isDirectory) {
            return@mapNotNull null
        }
        // The trailing slash in the prefix check stops a sibling that merely shares the root's
        // name prefix from matching.
        directory.takeIf { directoryPath.startsWith("$rootPath/") }
    }
}

fun isAndroidDataAccessiblePath(path: File?): Boolean {
    // A null path, a null key or any exception from keying all give false.
    val key = runCatching { storagePathKey(path?.absolutePath) }.getOrNull() ?: return false
    return key.endsWith("/android") || key.contains("/android/data")
}

@Suppress("UNCHECKED_CAST")
fun iterator(startCoroutineCompletion: Function2<*, *, *>): Iterator<Any?> {
    val iterator = SequenceBuilderIterator<Any?>()
    // The coroutine is only created here and stored in nextStep, with the iterator passed in both
    // continuation positions; nothing runs until it is resumed.
    iterator.nextStep = Credentials.createCoroutineUnintercepted(iterator as Continuation<Any?>, iterator as Continuation<Any?>, startCoroutineCompletion as Function2<Any?, Any?, Any?>) as Continuation<Unit>
    return iterator
}

fun leafStorageName(path: String?): String {
    val normalized = normalizeStoragePath(path) ?: return ""
    // "/storage/emulated/0/Movies" gives "Movies". A path without a slash is returned whole.
    val leaf = normalized.substringAfterLast('/', normalized)
    return if (leaf.isBlank()) "" else leaf
}

fun makeStyle(color: Int, hasBgColor: Boolean, hasFgColor: Boolean): Long {
    // Only values that fit in the low 19 bits pass the check; any higher bit or a negative sign
    // fails it.
    if (color and 0B111_1111_1111_1111_1111 != color) {
        throw IllegalArgumentException("color id must be positive and bit count is less than 19")
    }
    var style = 0L
    // The two flags sit at bits 38 and 39, well above the color bits, so color 5 with both flags
    // gives 0xC0_0000_0005.
    if (hasBgColor) style = style or 0x40_0000_0000L
    if (hasFgColor) style = style or 0x80_0000_0000L
    style = style or color.toLong()
    return style
}

fun maxOf(a: Int, vararg other: Int): Int {
    var max = a
    // With no extra arguments the result is a.
    for (e in other) max = max(max, e)
    return max
}

fun mediaPathKey(path: String?): String? {
    val normalized = normalizeStoragePath(path) ?: return null
    // Resolving the canonical path makes symlinked spellings share one key; if that fails, the
    // normalized path is used as is.
    val canonical = runCatching { File(normalized).canonicalPath }.getOrNull() ?: normalized
    return storagePathKey(canonical)
}

fun mergeStrings(str0: String, str1: String): String {
    val diff = str0.length - str1.length
    // str0 must be as long as str1 or one char longer, so the characters can alternate.
    if (diff !in 0..1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val resultLength = str0.length + str1.length
    // Characters alternate starting with str0, so "ace" and "bd" give "abcde".
    return buildString(capacity = resultLength) {
        for (i in str0.indices) {
            append(str0[i])
            if (str1.length > i) {
                append(str1[i])
            }
        }
    }
}

fun parentStoragePath(path: String?): String? {
    val normalized = normalizeStoragePath(path) ?: return null
    if (normalized == "/") return null
    // "/a/b" gives "/a". "/a" leaves an empty prefix and maps to "/" below.
    val parent = normalized.substringBeforeLast('/', missingDelimiterValue = "")
    return when {
        parent.isEmpty() -> "/"
        parent == normalized -> null
        else -> parent
    }
}

fun parse(uri: String): NetworkPlaybackUri.Reference? {
    return runCatching {
        val parsed = URI(uri)
        // Any extra URI component makes the reference invalid, so only the scheme, a numeric
        // authority and a path are accepted.
        if (
            parsed.scheme != "mpvrx-network" ||
            parsed.userInfo != null ||
            parsed.port != -1 ||
            parsed.query != null ||
            parsed.fragment != null
        ) {
            return@runCatching null
        }
        // The authority must be a positive Long, matching what create writes.
        val credentialId = parsed.authority?.toLongOrNull()?.takeIf { it > 0L } ?: return@runCatching null
        NetworkPlaybackUri.Reference(
            credentialId,
            from_I_xz5u8(parsed.path.orEmpty())
        )
    }.getOrNull()
}

/**
 * The comparison is case-sensitive: only the exact strings "GET" and "HEAD" are excluded.
 */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

fun pin(certificate: X509Certificate): String {
    // The hash covers the encoded public key rather than the whole certificate, so a reissued
    // certificate with the same key keeps its pin.
    val publicKey = certificate.publicKey.encoded
    val digest = MessageDigest.getInstance("SHA-256").digest(publicKey)
    // This "sha256/" plus base64 form is the one OkHttp's CertificatePinner accepts.
    return "sha256/${digest.toByteString().base64()}"
}

fun resolve(theme: Resources.Theme, attributeRes: Int): TypedValue? {
    val typedValue = TypedValue()
    // With resolveRefs set to true, attribute references are followed to the final value.
    val resolved = theme.resolveAttribute(attributeRes, typedValue, true)
    return if (resolved) typedValue else null
}

fun resolveBoolean(theme: Resources.Theme, attributeRes: Int, default: Boolean): Boolean {
    val typedValue = resolve(theme, attributeRes)
    // An unresolved attribute or any non-boolean type falls back to default.
    return if (typedValue?.type == TypedValue.TYPE_INT_BOOLEAN) {
        typedValue.data != 0
    } else {
        default
    }
}

fun Offset.reverseAxis_3MmeM6k(orientation: Orientation): Offset = when(orientation) {
    // Only the component along the given axis is negated; the other is kept.
    Orientation.Vertical -> Offset(x, -y)
    Orientation.Horizontal -> Offset(-x, y)
}

fun ribbonLiftScale(
    bass: Float,
    mid: Float,
    flux: Float
): Float {
    // The mix is weighted 52% mid and 48% flux, and each input is clamped first.
    val syncEnergy = (mid.coerceIn(0.0f, 1.0f) * 0.52f +
        flux.coerceIn(0.0f, 1.0f) * 0.48f)
        .coerceIn(0.0f, 1.0f)
    val pulse = (0.08f + syncEnergy * 0.47f) * bass.coerceIn(0.0f, 1.0f)
    // At full bass, mid and flux the pulse is 0.08 + 0.47 = 0.55, giving the cap of 1.55. With
    // zero bass the scale is exactly 1.
    return (1.0f + pulse).coerceIn(1.0f, 1.55f)
}

fun saturatedCast(value: Long): Int {
    return when {
        // Out-of-range values clamp instead of wrapping, so 3000000000 gives Int.MAX_VALUE.
        value > Int.MAX_VALUE -> Int.MAX_VALUE
        value < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> value.toInt()
    }
}

fun storageDisplayScore(path: String): Int {
    var score = 0
    // Each uppercase letter is worth 2 points.
    val uppercaseCount = path.count { it.isUpperCase() }
    score += uppercaseCount * 2
    val mediaHints = listOf("DCIM", "Movies", "Pictures", "Download", "Camera")
    for (hint in mediaHints) {
        // "/storage/emulated/0/DCIM/Camera" scores 5 uppercase × 2 = 10, plus 1 for DCIM and 1 for
        // Camera, giving 12.
        if (path.contains("/$hint") || path.endsWith(hint)) score++
    }
    return score
}

fun stream(node: Node, cls: Class<*>?): Stream<Node?> = StreamSupport.stream(
    Spliterators.spliteratorUnknownSize(
        NodeIterator<Node>(node, cls as Class<Node>),
        Spliterator.DISTINCT
            or Spliterator.NONNULL
            or Spliterator.ORDERED
    ), false
)

fun toArray(collection: Collection<Number?>): IntArray {
    // The fast path copies only the start until end slice of the backing array, not the whole
    // array.
    if (collection is IntArrayAsList) {
        return collection.array.copyOfRange(collection.start, collection.end)
    }

    val array = IntArray(collection.size)
    var i = 0
    for (value in collection) {
        // A null element throws here, and non-Int numbers are truncated by toInt, so 3.9 becomes
        // 3.
        array[i++] = value!!.toInt()
    }
    return array
}

fun tryParse(value: String): Int? {
    val parsed: Long? = run {
        // Empty input, a lone "-" and a leading "+" all give null, since only "-" is allowed as a
        // sign.
        if (value.isEmpty()) return@run null
        val negative = value[0] == '-'
        var index = if (negative) 1 else 0
        if (index == value.length) return@run null
        val first = value[index++]
        // A character is a digit only if its AsciiDigits entry is below 10; characters from 0x80
        // upward are rejected outright.
        val firstDigit = if (first < '\u0080') AsciiDigits.asciiDigits[first.code].toInt() else -1
        if (firstDigit < 0 || firstDigit >= 10) return@run null
        // Accumulated as a negative number so that Long.MIN_VALUE stays representable
        var accum = -firstDigit.toLong()
        while (index < value.length) {
            val c = value[index++]
            val digit = if (c < '\u0080') AsciiDigits.asciiDigits[c.code].toInt() else -1
            // The check before multiplying and the check before subtracting each catch overflow of
            // the negative total.
            if (digit < 0 || digit >= 10 || accum < Long.MIN_VALUE / 10) return@run null
            accum *= 10L
            if (accum < Long.MIN_VALUE + digit) return@run null
            accum -= digit
        }
        // A positive value equal in size to Long.MIN_VALUE cannot be negated, so it is rejected.
        if (negative) accum else if (accum == Long.MIN_VALUE) null else -accum
    }
    if (parsed == null) return null
    // The Long round trip rejects values outside Int range, so "-2147483649" gives null.
    if (parsed != parsed.toInt().toLong()) return null
    return parsed.toInt()
}

fun maxOf(a: Dp, b: Dp): Comparable<Dp> {
    // On equal values the first argument is returned.
    if (a.compareTo(b) >= 0) return a
    return b
}

fun create(
    constraints: CommonMarkdownConstraints,
    indentDelta: Int,
    type: Char,
    explicit: Boolean,
    charsEaten: Int
): CommonMarkdownConstraints {
    val indents = constraints.indents
    val oldSize = indents.size
    val newSize = oldSize + 1
    // The copies are one element longer, so the original constraints' arrays are left untouched
    // and the new level goes in the last slot.
    val newIndents = indents.copyOf(newSize)
    val newTypes = constraints.types.copyOf(newSize)
    val newExplicit = constraints.isExplicit.copyOf(newSize)
    // The new level's indent is relative to the current total indent, not to zero.
    newIndents[oldSize] = constraints.indent + indentDelta
    newTypes[oldSize] = type
    newExplicit[oldSize] = explicit
    return constraints.createNewConstraints(newIndents, newTypes, newExplicit, charsEaten)
}
