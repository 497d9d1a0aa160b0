// OkHttp's internal helpers (host canonicalising, UTC, immutable copies) are used here as R8 left them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.torrivex.app.merged.text

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.Log
import android.util.SparseIntArray
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.zzt
import com.torrivex.app.domain.network.XtreamPlaybackUri
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.getPlayerButtonLabel
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.utils.storage.FileFilterUtils
import com.torrivex.app.utils.storage.FileTypeUtils
import com.torrivex.app.utils.storage.MediaScanOptions
import com.torrivex.app.utils.storage.TreeViewScanner.FolderNode
import com.torrivex.app.utils.storage.TreeViewScanner.NewBadgeConfig
import com.torrivex.app.utils.storage.TreeViewScanner.VideoInfo
import com.torrivex.app.merged.sequences.choosePreferredStoragePath
import com.torrivex.app.merged.sequences.leafStorageName
import com.torrivex.app.utils.storage.normalizeStoragePath
import com.torrivex.app.utils.storage.storagePathKey
import io.github.rosemoe.sora.lang.analysis.AsyncIncrementalAnalyzeManager
import io.github.rosemoe.sora.langs.textmate.TextMateAnalyzer
import io.github.rosemoe.sora.langs.textmate.folding.FoldingRegions
import io.github.rosemoe.sora.langs.textmate.folding.PreviousRegion
import io.github.rosemoe.sora.text.Content
import java.io.File
import java.net.ProtocolException
import java.net.URI
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.wrapWithContinuationImpl
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.math.min
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Protocol
import okhttp3.internal.UTC
import okhttp3.internal.HostnamesCommonShim.VERIFY_AS_IP_ADDRESS
import okhttp3.internal.delimiterOffset
import okhttp3.internal.indexOfControlOrNonAscii
import okhttp3.internal.toCanonicalHost
import okhttp3.internal.trimSubstring
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import org.intellij.markdown.MarkdownParsingException
import org.intellij.markdown.parser.LookaheadText
import org.intellij.markdown.parser.constraints.CommonMarkdownConstraints
import okhttp3.internal.http.StatusLine as UnsetAddrList
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import org.eclipse.tm4e.core.internal.oniguruma.OnigRegExp

/**
 * Collects standalone top-level helpers for several unrelated jobs: character, radix and
 * whitespace checks; coroutine-context arithmetic and an undispatched coroutine start; Markdown
 * constraint stepping; indentation-based code folding; a head/tail node walk that tolerates edits;
 * Set-Cookie and status-line parsing; Xtream playback reference parsing and URL building;
 * media-folder tree scanning; and a Compose chip for player buttons. No function here reads or
 * writes the top-level fields. Cookie parsing runs through parse, which calls parseExpires (built
 * on dateCharacterOffset) for Expires and domainMatch plus the public suffix list for Domain. The
 * folder helpers form a pipeline: scanDirectoryRecursive fills a map keyed by storagePathKey,
 * getDirectChildren and getEffectiveChildren read that map back, and isVideoNew supplies the
 * new-item counts for both the scanner and createDirectNode.
 */
@JvmField
var _Update: ImageVector? = null

@JvmField
var _Volume_down: ImageVector? = null

/**
 * The log tag is "TransportRuntime." followed by msg, and args is the format string filled from
 * the single value obj, so it may use at most one argument specifier.
 */
public fun d(msg: String, args: String, obj: Any?) {
    Log.d("TransportRuntime.$msg", String.format(args, obj))
}

/**
 * Identical chars match at once; otherwise only ignoreCase allows a match, tried first on the
 * uppercase forms and then on the lowercase forms of those uppercase forms.
 */
fun equals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
    if (c == other) return true
    if (!ignoreCase) return false
    val thisUpper = Character.toUpperCase(c)
    val otherUpper = Character.toUpperCase(other)
    // The second test catches pairs whose uppercase forms differ but whose lowercase forms agree,
    // which a single uppercase comparison would miss.
    return thisUpper == otherUpper || Character.toLowerCase(thisUpper) == Character.toLowerCase(otherUpper)
}

/**
 * A resource reference is resolved through ContextCompat so the context's theme applies; if the
 * attribute has no value, holds a non-resource value, or the lookup returns null, the TypedArray's
 * own conversion is used.
 */
fun getColorStateList(context: Context, typedArray: TypedArray, index: Int): ColorStateList? {
    if (typedArray.hasValue(index)) {
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = ContextCompat.getColorStateList(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return typedArray.getColorStateList(index)
}

/**
 * Gives an element the single-element context semantics: removing its own key leaves the empty
 * context, and any other key leaves it unchanged.
 */
fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

fun get(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (element.key == key) element else null

/**
 * Elements of context win on key clashes: the fold starts from element and, for each item, first
 * removes that item's key and then appends the item, so a same-keyed element is replaced rather
 * than duplicated.
 */
fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) {
        element
    } else {
        context.fold(element as CoroutineContext) { acc, item -> acc.minusKey(item.key) + item }
    }

/**
 * Clamped to the line length, so a constraint that claims more characters than a short line holds
 * never indexes past its end.
 */
fun getCharsEaten(constraints: CommonMarkdownConstraints, line: CharSequence): Int {
    return min(constraints.charsEaten, line.length)
}

/**
 * Steps constraints from the previous line onto the line at pos, then keeps adding modifiers (such
 * as nested markers) found right after the consumed prefix until none is returned.
 */
fun applyToNextLineAndAddModifiers(
    pos: LookaheadText.Position,
    c: CommonMarkdownConstraints,
): CommonMarkdownConstraints {
    // The position must be at the very start of a line, which localPos reports as -1; any other
    // position is rejected with an exception.
    if (pos.localPos != -1) {
        throw MarkdownParsingException("")
    }
    var result = c.applyToNextLine(pos)
    val newLine = pos.currentLine
    while (true) {
        // Each pass looks one character past the prefix eaten so far, which grows as modifiers are
        // added, so the next nested marker is searched after the last one.
        val added = result.addModifierIfNeeded(pos.nextPosition(getCharsEaten(result, newLine) + 1))
        if (added == null) {
            break
        } else {
            result = added
        }
    }
    return result
}

/**
 * Returns the part of the line after the characters the constraints consume, or an empty sequence
 * when the line is shorter than that prefix.
 */
fun eatItselfFromString(constraints: CommonMarkdownConstraints, line: CharSequence): CharSequence =
        if (line.length < constraints.charsEaten) "" else line.subSequence(constraints.charsEaten, line.length)

/**
 * True when other begins with all of c's constraints and c itself holds no list markers.
 */
fun upstreamWith(
    c: CommonMarkdownConstraints,
    other: CommonMarkdownConstraints,
): Boolean = other.startsWith(c) && !c.containsListMarkers(c.types.size)

/**
 * True when c begins with prev's constraints and adds no list markers beyond prev's count.
 */
fun extendsPrev(c: CommonMarkdownConstraints, prev: CommonMarkdownConstraints): Boolean =
    c.startsWith(prev) && !c.containsListMarkers(prev.types.size)

/**
 * Accepts radices 2 through 36; for example, 1 and 37 are both rejected.
 */
fun checkRadix(radix: Int) {
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

/**
 * Character.digit with radix 10 also accepts non-ASCII decimal digits and returns -1 for anything
 * else, which is turned into the exception.
 */
fun digitToInt(char: Char): Int {
    val digit: Int = Character.digit(char, 10)
    if (digit < 0) throw IllegalArgumentException("Char $char is not a decimal digit")
    return digit
}

/**
 * Also accepts space characters such as the no-break space, which Character.isWhitespace alone
 * rejects.
 */
fun isWhitespace(c: Char): Boolean =
        Character.isWhitespace(c) || Character.isSpaceChar(c)

/**
 * Folds the high 32 bits into the low ones before truncating, so 1L shl 32 hashes to 1 rather than
 * 0.
 */
fun hashCode(value: Long): Int = (value xor (value ushr 32)).toInt()

/**
 * Splits milliseconds into the comma-separated subtitle timestamp; for example 3723456 gives
 * 01:02:03,456, and hours are padded to at least two digits but not capped.
 */
fun formatSrtTime(timeMs: Long): String {
    val hours = timeMs / 3600000L
    val minutes = timeMs % 3600000L / 60000L
    val seconds = timeMs % 60000L / 1000L
    val millis = timeMs % 1000L
    // Locale.ROOT keeps the digits ASCII regardless of the device locale.
    return String.format(Locale.ROOT, "%02d:%02d:%02d,%03d", hours, minutes, seconds, millis)
}

/** Indentation-based folding; lines matching the folding markers open and close their own regions. */
@Throws(Exception::class)
fun computeRanges(
    content: Content,
    initialFoldFirstRegion: Boolean,
    analyzer: TextMateAnalyzer,
    foldRegExp: OnigRegExp?,
    cancellationChecker: AsyncIncrementalAnalyzeManager<*, *>.CodeBlockAnalyzeDelegate,
): FoldingRegions {
    // starts and ends share the counter index, so each folding range occupies the same slot in
    // both arrays.
    val starts = SparseIntArray()
    val ends = SparseIntArray()
    val previousRegions = ArrayList<PreviousRegion>()
    val lineCount = content.lines.size + 1
    // Bottom sentinel with indent -1: no real indent is below it, so the pop loop never removes
    // it, and the marker search stops above index 0 so it is never taken as a marker.
    previousRegions.add(PreviousRegion(-1, lineCount, lineCount))
    var index = 0
    // Lines are visited bottom-up, so ranges are recorded in order of decreasing start line.
    for (line in content.lines.size - 1 downTo 0) {
        // On cancellation the loop stops and the ranges found so far are still returned.
        if (!cancellationChecker.isNotCancelled()) break
        val indent = analyzer.getState(line).state.indent
        var previous = previousRegions[previousRegions.size - 1]
        if (indent == -1) {
            // blank line
            if (initialFoldFirstRegion) {
                // Only with initialFoldFirstRegion does a blank line extend the region below it
                // upward, letting a range end above trailing blank lines.
                previous.endAbove = line
            }
            continue
        }
        if (foldRegExp != null) {
            val foldingCache = analyzer.getState(line).state.foldingCache
            if (foldingCache != null) {
                // Fewer than two cache entries makes this line a closing marker, pushed with
                // indent -2; because -2 is below any real indent, it also stops the indentation
                // pops further down.
                if (foldingCache.count() < 2) {
                    previousRegions.add(PreviousRegion(-2, line, line))
                    continue
                }
                // Looks for the nearest marker under the top of the stack; entries above it stay
                // in place.
                var markerIndex = previousRegions.size - 1
                while (markerIndex > 0 && previousRegions[markerIndex].indent != -2) {
                    markerIndex--
                }
                if (markerIndex > 0) {
                    val region = previousRegions[markerIndex]
                    val endLine = region.line
                    // Lines above 0xFFFFFF are not recorded as ranges, but the stack is still
                    // updated.
                    if (line <= 0xFFFFFF && endLine <= 0xFFFFFF) {
                        starts.put(index, line)
                        ends.put(index, endLine)
                        index++
                    }
                    // The marker entry is reused as an ordinary region starting at this line with
                    // this line's indent.
                    region.line = line
                    region.indent = indent
                    region.endAbove = line
                    continue
                }
            }
        }
        if (previous.indent > indent) {
            do {
                previousRegions.removeAt(previousRegions.size - 1)
                previous = previousRegions[previousRegions.size - 1]
            } while (previous.indent > indent)
            val endLine = previous.endAbove - 1
            // A range needs at least two lines, so an endLine equal to line is dropped.
            if (endLine - line >= 1 && line <= 0xFFFFFF && endLine <= 0xFFFFFF) {
                starts.put(index, line)
                ends.put(index, endLine)
                index++
            }
        }
        // Equal indent extends the current region upward; a deeper indent starts a new region at
        // this line.
        if (previous.indent == indent) {
            previous.endAbove = line
        } else {
            previousRegions.add(PreviousRegion(indent, line, line))
        }
    }
    return FoldingRegions(starts, ends)
}

/**
 * Runs block in the caller's thread without dispatching and returns either COROUTINE_SUSPENDED or
 * the coroutine's final value, throwing its final exception instead when it failed.
 */
fun <R, T> startUndispatched(
    coroutine: ScopeCoroutine<in T>,
    alwaysRethrow: Boolean,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result: Any? = try {
        // A block that is not already a continuation implementation is wrapped so it can be
        // invoked with coroutine as its continuation.
        if (block !is BaseContinuationImpl) {
            block.wrapWithContinuationImpl(receiver, coroutine)
        } else {
            @Suppress("UNCHECKED_CAST")
            (block as Function2<R, Any?, Any?>).invoke(receiver, coroutine)
        }
    } catch (e: DispatchException) {
        val cause = e.cause
        coroutine.makeCompleting(CompletedExceptionally(cause, false))
        throw cause
    } catch (e: Throwable) {
        // Any other failure becomes an exceptional result, so it goes through the same completion
        // path as a normal return.
        CompletedExceptionally(e, false)
    }

    // If the block suspended, completion happens later through the continuation, not here.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // The coroutine still has unfinished children, so the caller sees a suspension until they
    // complete.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    coroutine.afterCompletionUndispatched()
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // a timeout of this very coroutine is only rethrown when asked to
        if (!alwaysRethrow && cause is TimeoutCancellationException && cause.coroutine === coroutine) {
            if (result is CompletedExceptionally) throw result.cause
            return result
        }
        throw state.cause
    }
    // Unwraps the completed state into the plain value the block produced.
    return state.unboxState()
}

/**
 * The length is summed as a Long, so a total above Int.MAX_VALUE fails the require instead of
 * overflowing into a wrong array size.
 */
fun concat(vararg arrays: LongArray): LongArray {
    val totalLength = arrays.fold(0L) {
            accumulator, array -> accumulator + array.size }
    require(totalLength == totalLength.toInt().toLong()) {
        "the total number of elements ($totalLength) in the arrays must fit in an int"
    }
    val result = LongArray(totalLength.toInt())
    var insertionIndex = 0
    // Arrays are copied in argument order, each element by element.
    arrays.forEach { it -> it.forEach { result[insertionIndex++] = it } }
    return result
}

/**
 * Walks root's subtree depth-first without recursion, calling head before a node's children and
 * tail after them, and copes with head() removing or replacing the current node.
 */
fun traverse(visitor: NodeVisitor, root: Node) {
    var node: Node = root
    // Captured before the walk so it ends at the root's original next sibling and never continues
    // into the root's siblings.
    val rootNext = root.nextSibling()
    var state = 0 // 0: visit head, 1: descend into children, 2: children done, visit tail
    var depth = 0

    while (true) {
        if (state == 0) {
            val parent = node.parentNode
            val next = node.nextSibling()
            // The sibling index and next sibling are taken before head() runs, so a removal or
            // replacement can be detected afterwards.
            val siblingIndex = if (parent != null) node.siblingIndex() else 0

            visitor.head(node, depth)
            if (parent != null && node.parentNode !== parent) {
                // head() removed or replaced the node: continue with whatever now sits in its place
                val replacement = if (siblingIndex < parent.childNodes.size) parent.childNode(siblingIndex) else null
                // If the slot is now empty or holds the old next sibling, the node was removed; at
                // depth 0 that means the root is gone and the walk ends.
                if (replacement == null || replacement === (if (depth == 0) rootNext else next)) {
                    if (depth == 0) {
                        return
                    }
                    // The old next sibling, if still under the same parent, gets its own head
                    // visit; otherwise the walk climbs to the parent's tail.
                    if (next != null && next.parentNode === parent) {
                        node = next
                        continue
                    }
                    depth--
                    state = 2
                    node = parent
                    continue
                }
                // A different node in the old slot means replacement: the walk continues into the
                // replacement's children without a head visit for it.
                node = replacement
            }
            state = 1
            continue
        }

        // State 1 with children descends to the first child; state 1 without children, or state 2,
        // visits the tail.
        if (state == 1 && node.childNodeSize() > 0) {
            node = node.childNode(0)
            depth++
        } else {
            visitor.tail(node, depth)
            val next = node.nextSibling()
            if (depth == 0) {
                // At depth 0 the walk stops when it runs out of siblings or reaches the root's
                // captured next sibling.
                if (next == null || next === rootNext) {
                    return
                }
            } else if (next == null) {
                // out of siblings, up to the parent's tail
                node = node.parentNode!!
                depth--
                state = 2
                continue
            }
            node = next
        }
        state = 0
    }
}

/**
 * Returns the first index in pos until limit whose character is a date character when invert is
 * false, or a non-date character when invert is true, and limit if none is found.
 */
fun dateCharacterOffset(pos: Int, limit: Int, input: String, invert: Boolean): Int {
    for (i in pos until limit) {
        val c = input[i]
        // Digits, ASCII letters, colon, control characters other than tab, and characters from DEL
        // upward count as date characters; spaces, commas and similar punctuation separate tokens.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
        if (dateCharacter == !invert) return i
    }
    return limit
}

/**
 * A host matches its own domain or any subdomain whose extra labels end in a dot, but an
 * IP-address host matches only exactly; for example "a.example.com" matches "example.com", while
 * "aexample.com" does not.
 */
fun domainMatch(urlHost: String, domain: String): Boolean =
    urlHost == domain ||
        urlHost.endsWith(domain) &&
        urlHost[urlHost.length - domain.length - 1] == '.' &&
        !VERIFY_AS_IP_ADDRESS.matches(urlHost)

/**
 * Scans tokens of date characters and fills each field from the first token that fits it, testing
 * time, then day of month, then month, then year; later tokens of an already-filled kind are
 * ignored.
 */
fun parseExpires(limit: Int, s: String): Long {
    // Skips leading separators to the start of the first token.
    var pos = dateCharacterOffset(0, limit, s, false)
    val matcher = Cookie.TIME_PATTERN.matcher(s)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1

    while (pos < limit) {
        val end = dateCharacterOffset(pos + 1, limit, s, true)
        // The pattern must match the whole token, not just part of it.
        matcher.region(pos, end)

        when {
            hour == -1 && matcher.usePattern(Cookie.TIME_PATTERN).matches() -> {
                hour = matcher.group(1).toInt()
                minute = matcher.group(2).toInt()
                second = matcher.group(3).toInt()
            }
            dayOfMonth == -1 && matcher.usePattern(Cookie.DAY_OF_MONTH_PATTERN).matches() -> {
                dayOfMonth = matcher.group(1).toInt()
            }
            month == -1 && matcher.usePattern(Cookie.MONTH_PATTERN).matches() -> {
                val monthString = matcher.group(1).lowercase(Locale.US)
                // The month is derived from where the lowercased match appears in the pattern
                // text, divided by 4, and then lowered by 1 below because Calendar months count
                // from zero.
                month = Cookie.MONTH_PATTERN.pattern().indexOf(monthString) / 4
            }
            year == -1 && matcher.usePattern(Cookie.YEAR_PATTERN).matches() -> {
                year = matcher.group(1).toInt()
            }
        }

        pos = dateCharacterOffset(end + 1, limit, s, false)
    }

    // two-digit years
    if (year in 70..99) year += 1900
    // Two-digit years get 1900 added from 70 to 99 and 2000 added from 0 to 69.
    if (year in 0..69) year += 2000

    // Any missing or out-of-range field throws IllegalArgumentException, which the cookie parser
    // treats as an unusable Expires attribute.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(UTC)
    // A non-lenient calendar rejects impossible dates, such as day 31 in a 30-day month, when the
    // time is read instead of rolling them over.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Builds a cookie from a Set-Cookie header value for url, returning null for a malformed
 * name=value pair, a Domain that does not match the host or is a public suffix, and otherwise
 * ignoring attributes that fail to parse.
 */
fun parse(url: HttpUrl, setCookie: String): Cookie? {
    val currentTimeMillis = System.currentTimeMillis()
    val cookiePairEnd = setCookie.delimiterOffset(';', 0, setCookie.length)
    val pairEqualsSign = setCookie.delimiterOffset('=', 0, cookiePairEnd)
    // The first semicolon-separated pair must contain '=', or there is no cookie.
    if (pairEqualsSign == cookiePairEnd) return null

    val cookieName = setCookie.trimSubstring(0, pairEqualsSign)
    // An empty name, or control or non-ASCII characters in the name or value, rejects the whole
    // cookie.
    if (cookieName.isEmpty() || cookieName.indexOfControlOrNonAscii() != -1) return null

    val cookieValue = setCookie.trimSubstring(pairEqualsSign + 1, cookiePairEnd)
    if (cookieValue.indexOfControlOrNonAscii() != -1) return null

    // latest date a cookie may expire: 9999-12-31T23:59:59.999Z
    var expiresAt = 253402300799999L
    // -1 means no Max-Age was seen; Long.MIN_VALUE means one asked for immediate expiry.
    var deltaSeconds = -1L
    var domain: String? = null
    var path: String? = null
    var secureOnly = false
    var httpOnly = false
    var hostOnly = true
    var persistent = false
    var sameSite: String? = null

    var pos = cookiePairEnd + 1
    val limit = setCookie.length
    while (pos < limit) {
        val attributePairEnd = setCookie.delimiterOffset(';', pos, limit)
        val attributeEqualsSign = setCookie.delimiterOffset('=', pos, attributePairEnd)
        val attributeName = setCookie.trimSubstring(pos, attributeEqualsSign)
        // An attribute without '=' gets an empty value, which still sets flags such as Secure and
        // HttpOnly.
        val attributeValue =
            if (attributeEqualsSign < attributePairEnd) {
                setCookie.trimSubstring(attributeEqualsSign + 1, attributePairEnd)
            } else {
                ""
            }

        when {
            attributeName.equals("expires", ignoreCase = true) -> {
                try {
                    expiresAt = parseExpires(attributeValue.length, attributeValue)
                    persistent = true
                } catch (_: IllegalArgumentException) {
                    // ignore this attribute
                }
            }
            attributeName.equals("max-age", ignoreCase = true) -> {
                try {
                    deltaSeconds = attributeValue.toLong()
                    // A zero or negative Max-Age means expire now.
                    if (deltaSeconds <= 0L) deltaSeconds = Long.MIN_VALUE
                    persistent = true
                } catch (_: NumberFormatException) {
                    // out-of-range numbers are clamped, anything else is ignored
                    if (Pattern.compile("-?\\d+").matcher(attributeValue).matches()) {
                        // Digit strings too long for a Long are clamped: negative ones expire now,
                        // positive ones become the largest delta.
                        deltaSeconds = if (attributeValue.startsWith("-")) Long.MIN_VALUE else Long.MAX_VALUE
                        persistent = true
                    }
                }
            }
            attributeName.equals("domain", ignoreCase = true) -> {
                try {
                    require(!attributeValue.endsWith("."))
                    // A leading dot is dropped and a trailing dot rejected; if canonicalising
                    // fails the Domain attribute is ignored and the cookie stays host-only.
                    domain = attributeValue.removePrefix(".").toCanonicalHost() ?: throw IllegalArgumentException()
                    hostOnly = false
                } catch (_: IllegalArgumentException) {
                    // ignore this attribute
                }
            }
            attributeName.equals("path", ignoreCase = true) -> {
                path = attributeValue
            }
            attributeName.equals("secure", ignoreCase = true) -> {
                secureOnly = true
            }
            attributeName.equals("httponly", ignoreCase = true) -> {
                httpOnly = true
            }
            attributeName.equals("samesite", ignoreCase = true) -> {
                sameSite = attributeValue
            }
        }

        pos = attributePairEnd + 1
    }

    // Max-Age, when present, overrides any Expires value, whatever their order in the header.
    if (deltaSeconds == Long.MIN_VALUE) {
        expiresAt = Long.MIN_VALUE
    } else if (deltaSeconds != -1L) {
        // 9223372036854775 is Long.MAX_VALUE divided by 1000, so the multiplication cannot
        // overflow; for example Max-Age=60 gives now plus 60000 ms.
        val deltaMilliseconds = if (deltaSeconds <= 9223372036854775L) deltaSeconds * 1000L else Long.MAX_VALUE
        val expires = currentTimeMillis + deltaMilliseconds
        // A sum that wrapped below the current time or passes the latest allowed date is set to
        // that latest date.
        expiresAt = if (expires >= currentTimeMillis && expires <= 253402300799999L) expires else 253402300799999L
    }

    val urlHost = url.host
    if (domain == null) {
        domain = urlHost
    } else if (!domainMatch(urlHost, domain)) {
        return null
    }

    // A Domain wider than the request host must leave at least one label below the public suffix,
    // so a Domain that is itself a public suffix rejects the cookie.
    if (urlHost.length != domain.length && PublicSuffixDatabase.get().getEffectiveTldPlusOne(domain) == null) {
        return null
    }

    // A missing Path, or one not starting with "/", defaults to the directory of the request path;
    // for example "/a/b/c" gives "/a/b" and "/a" gives "/".
    if (path == null || !path.startsWith("/")) {
        val encodedPath = url.encodedPath
        val lastSlash = encodedPath.lastIndexOf('/')
        path = if (lastSlash != 0) encodedPath.substring(0, lastSlash) else "/"
    }

    return Cookie(cookieName, cookieValue, expiresAt, domain, path, secureOnly, httpOnly, persistent, hostOnly, sameSite)
}

/**
 * Accepts "HTTP/1.0" or "HTTP/1.1", "ICY " (treated as HTTP/1.0) and "SOURCETABLE " (treated as
 * HTTP/1.1), followed by a three-character code and an optional message after one space; "HTTP/1.1
 * 404 Not Found" yields code 404 and message "Not Found".
 */
@Throws(ProtocolException::class)
fun parse(statusLine: String): UnsetAddrList {
    val codeStart: Int
    val protocol: Protocol
    if (statusLine.startsWith("HTTP/1.")) {
        // Index 7 holds the minor version digit and index 8 must be the space before the code.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        val httpMinorVersion = statusLine[7] - '0'
        codeStart = 9
        protocol = when (httpMinorVersion) {
            0 -> Protocol.HTTP_1_0
            1 -> Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
    } else if (statusLine.startsWith("ICY ")) {
        codeStart = 4
        protocol = Protocol.HTTP_1_0
    } else if (statusLine.startsWith("SOURCETABLE ")) {
        codeStart = 12
        protocol = Protocol.HTTP_1_1
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
        ?: throw ProtocolException("Unexpected status line: $statusLine")

    var message = ""
    // Nothing after the code leaves the message empty; anything after it must start with a space.
    if (statusLine.length > codeStart + 3) {
        if (statusLine[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        message = statusLine.substring(codeStart + 4)
    }

    return UnsetAddrList(protocol, code, message)
}

/**
 * Requires 16 to 64 characters, each a letter, digit, '-' or '_'; Character.isLetterOrDigit also
 * admits non-ASCII letters and digits.
 */
fun isValidAccountKey(key: String): Boolean {
    if (key.length !in 16..64) return false
    for (c in key) {
        if (!Character.isLetterOrDigit(c) && c != '-' && c != '_') return false
    }
    return true
}

/**
 * An empty extension passes; otherwise it must have at most 12 letters or digits.
 */
fun isValidExtension(extension: String): Boolean {
    if (extension.length > 12) return false
    for (c in extension) {
        if (!Character.isLetterOrDigit(c)) return false
    }
    return true
}

/**
 * Requires 1 to 20 digits; Character.isDigit also admits non-ASCII decimal digits.
 */
fun isValidStreamId(streamId: String): Boolean {
    if (streamId.isEmpty() || streamId.length > 20) return false
    for (c in streamId) {
        if (!Character.isDigit(c)) return false
    }
    return true
}

fun parseReference(value: String): XtreamPlaybackUri.Reference? =
    runCatching {
        val uri = URI(value)
        // A null scheme compares unequal here, so a URI without a scheme is rejected.
        if (!uri.scheme.equals("mpvrx-xtream", ignoreCase = true) ||
            uri.userInfo != null ||
            uri.port != -1 ||
            uri.query != null ||
            uri.fragment != null
        ) {
            return@runCatching null
        }
        val accountKey = uri.authority ?: return@runCatching null
        // Empty segments are dropped, so doubled or trailing slashes do not change the count of
        // three.
        val segments = (uri.path ?: "").split('/').filter { it.isNotEmpty() }
        if (!isValidAccountKey(accountKey) || segments.size != 3) {
            return@runCatching null
        }
        // The first path segment must equal some route's wireValue exactly, with case significant.
        val route = XtreamPlaybackUri.Route.entries.firstOrNull { it.wireValue == segments[0] }
            ?: return@runCatching null
        val streamId = segments[1]
        // "_" stands for an empty extension
        val extension = segments[2].takeUnless { it == "_" } ?: ""
        if (isValidStreamId(streamId) && isValidExtension(extension)) {
            XtreamPlaybackUri.Reference(accountKey, route, streamId, extension)
        } else {
            null
        }
    }.getOrNull()

/**
 * Builds the playback URL as the server URL's path followed by the route's optional prefix, the
 * username, the password and the stream id, with "." and the extension appended when the extension
 * is not blank.
 */
fun resolve(
    reference: XtreamPlaybackUri.Reference,
    serverUrl: String,
    username: String,
    password: String,
): String {
    val extension = reference.extension
    // Blank credentials or an unparseable server URL throw IllegalArgumentException rather than
    // producing a URL.
    require(!username.isBlank() && !password.isBlank()) { "Xtream credentials are incomplete" }
    val url = requireNotNull(serverUrl.toHttpUrlOrNull()) { "Invalid Xtream server URL" }
    val builder = url.newBuilder()
    val upstreamPrefix = reference.route.upstreamPrefix
    if (upstreamPrefix != null) {
        builder.addPathSegment(upstreamPrefix)
    }
    builder.addPathSegment(username)
    builder.addPathSegment(password)
    val streamId = reference.streamId
    // Each part is added as a single path segment, so a slash inside a credential is encoded
    // rather than splitting the path.
    builder.addPathSegment(if (!extension.isBlank()) "$streamId.$extension" else streamId)
    return builder.build().toString()
}

/**
 * Scans the whole map and keeps nodes exactly one level below path; a path with no storage key has
 * no children.
 */
fun getDirectChildren(path: String, allNodes: Map<String, FolderNode>): List<FolderNode> {
    val key = storagePathKey(path) ?: return emptyList()
    val prefix = "$key/"
    val result = mutableListOf<FolderNode>()

    for ((candidateKey, candidateNode) in allNodes) {
        // A key prefix with a trailing slash excludes siblings that merely share a name prefix,
        // such as "a/bc" for parent "a/b".
        if (!candidateKey.startsWith(prefix)) continue

        val candidatePath = candidateNode.path
        val parentKey = storagePathKey(path)
        val candidateParentKey = storagePathKey(candidatePath)

        // The candidate's own key, relative to the parent's, must have no further slash; for
        // parent "a", "a/b" qualifies and "a/b/c" does not.
        val isDirectChild =
            if (parentKey == null || candidateParentKey == null || candidateParentKey == parentKey) {
                false
            } else if (!candidateParentKey.startsWith("$parentKey/")) {
                false
            } else {
                val relativePath = candidateParentKey.removePrefix("$parentKey/")
                !relativePath.contains('/')
            }

        if (isDirectChild) {
            result.add(candidateNode)
        }
    }
    return result
}

/**
 * Replaces each flattened child with its own effective children; depth limits how many flattened
 * levels are expanded, 0 expands none and a negative depth is unlimited.
 */
fun getEffectiveChildren(
    path: String,
    allNodes: Map<String, FolderNode>,
    depth: Int,
): ArrayList<FolderNode> {
    val directChildren = getDirectChildren(path, allNodes)
    val visibleNodes = arrayListOf<FolderNode>()

    for (child in directChildren) {
        if (child.isFlattened && depth != 0) {
            // A negative depth stays -1 on recursion, so it never reaches 0; with depth 1 a
            // flattened child is expanded once and any flattened grandchild is then shown as
            // itself.
            val nextDepth = if (depth < 0) -1 else depth - 1
            val descendants = getEffectiveChildren(child.path, allNodes, nextDepth)
            visibleNodes.addAll(descendants)
        } else {
            visibleNodes.add(child)
        }
    }

    return visibleNodes
}

/**
 * Aggregates already-gathered video records into a folder node, counting new items only when the
 * new-badge setting is enabled and using 0 as the latest date for an empty list.
 */
fun createDirectNode(
    path: String,
    videos: List<VideoInfo>,
    newMediaConfig: NewBadgeConfig,
    now: Long,
): FolderNode {
    val newCount =
        if (newMediaConfig.enabled) {
            videos.sumOf { video ->
                if (isVideoNew(video.displayName, video.dateModified, now, newMediaConfig)) 1 else 0
            }
        } else {
            0
        }

    return FolderNode(
        path = path,
        name = leafStorageName(path),
        videoCount = videos.size,
        totalSize = videos.sumOf { it.size },
        totalDuration = videos.sumOf { it.duration },
        latestVideoDate = videos.maxOfOrNull { it.dateModified } ?: 0L,
        newCount = newCount,
    )
}

/**
 * A title already in the played list is never new; otherwise the item is new when its age in
 * milliseconds is at most the threshold.
 */
fun isVideoNew(
    videoTitle: String,
    dateModifiedSeconds: Long,
    nowMillis: Long,
    newMediaConfig: NewBadgeConfig,
): Boolean {
    if (!newMediaConfig.enabled) return false
    if (videoTitle in newMediaConfig.playedMediaTitles) return false
    // Seconds are turned into milliseconds first; with a 3600000 ms threshold, a file modified
    // 1800 seconds ago has age 1800000 and is new, and a file dated in the future has a negative
    // age and is also new.
    return nowMillis - dateModifiedSeconds * 1000L <= newMediaConfig.thresholdMillis
}

/**
 * Depth-first scan that adds a node for each readable folder holding matching media and then
 * recurses into its non-skipped subfolders.
 */
fun scanDirectoryRecursive(
    directory: File,
    folderMap: LinkedHashMap<String, FolderNode>,
    options: MediaScanOptions,
    filter: zzt,
    newMediaConfig: NewBadgeConfig,
    nowMillis: Long,
    depth: Int,
) {
    // Recursion stops at depth 20, on unreadable or non-directory paths, and on folders the filter
    // rules skip.
    if (depth >= 20 ||
        !directory.exists() ||
        !directory.canRead() ||
        !directory.isDirectory ||
        FileFilterUtils.shouldSkipFolder(directory, options, filter)
    ) {
        return
    }
    try {
        // listFiles returns null on an I/O failure, which ends this folder without a node.
        val files = directory.listFiles() ?: return
        val mediaFiles = ArrayList<File>()
        val subfolders = ArrayList<File>()

        for (file in files) {
            try {
                if (file.isDirectory) {
                    if (!FileFilterUtils.shouldSkipFolder(file, options, filter)) {
                        subfolders.add(file)
                    }
                } else if (file.isFile && !FileFilterUtils.shouldSkipFile(file, options, filter)) {
                    val isMedia = FileTypeUtils.isVideoFile(file) ||
                        (options.includeAudio && FileTypeUtils.isAudioFile(file))
                    if (isMedia) {
                        val isAudio = FileTypeUtils.isAudioFile(file)
                        // Only audio files get a duration, and only that duration is checked
                        // against the scan options; video files always pass.
                        val duration = if (isAudio) FileTypeUtils.getDurationMs(file) else 0L
                        if (!isAudio || options.includesAudioDuration(duration)) {
                            mediaFiles.add(file)
                        }
                    }
                }
            } catch (_: SecurityException) {
                // unreadable entry, skip it
            }
        }

        // A path that cannot be normalised or keyed is left out together with its whole subtree.
        val path = normalizeStoragePath(directory.absolutePath) ?: return
        val key = storagePathKey(path) ?: return

        if (mediaFiles.isNotEmpty()) {
            // Two paths with the same storage key share one node: the first creates it, and later
            // ones only update its path, name and subfolder flag, not its counts.
            val existing = folderMap[key]
            val newCount =
                if (newMediaConfig.enabled) {
                    mediaFiles.count { isVideoNew(it.name, it.lastModified() / 1000L, nowMillis, newMediaConfig) }
                } else {
                    0
                }
            if (existing == null) {
                val audioFiles = mediaFiles.filter { FileTypeUtils.isAudioFile(it) }
                folderMap[key] = FolderNode(
                    path = path,
                    name = leafStorageName(path),
                    videoCount = mediaFiles.size,
                    totalSize = mediaFiles.sumOf { it.length() },
                    totalDuration = audioFiles.sumOf { FileTypeUtils.getDurationMs(it) },
                    latestVideoDate = (mediaFiles.maxOfOrNull { it.lastModified() } ?: 0L) / 1000L,
                    newCount = newCount,
                    hasDirectSubfolders = subfolders.isNotEmpty(),
                )
            } else {
                existing.path = choosePreferredStoragePath(existing.path, path)
                existing.name = leafStorageName(existing.path)
                existing.hasDirectSubfolders = existing.hasDirectSubfolders || subfolders.isNotEmpty()
            }
        } else if (subfolders.isNotEmpty()) {
            // Subfolders without media here only mark a node that already exists under this key;
            // no node is created for them.
            folderMap[key]?.hasDirectSubfolders = true
        }

        // Subfolders are scanned after this folder's node is written, so a newly created parent
        // enters the LinkedHashMap before its descendants.
        for (subfolder in subfolders) {
            scanDirectoryRecursive(subfolder, folderMap, options, filter, newMediaConfig, nowMillis, depth + 1)
        }
    } catch (e: Exception) {
        // The exception is logged and swallowed, so a failure ends only this folder's subtree and
        // the caller's scan continues.
        Log.w("TreeViewScanner", "Error scanning: " + directory.absolutePath, e)
    }
}

/**
 * Shows the button's label in a card that can be clicked only when active and given a handler,
 * dims it to 40% alpha when inactive, and overlays a status icon only when both an icon and a tint
 * are supplied.
 */
@Composable
public fun PlayerButtonChip(
    button: PlayerButton,
    isActive: Boolean,
    onClick: (() -> Unit)?,
    statusIcon: AppIcon?,
    statusIconTint: Color?,
) {
    val label = button.getPlayerButtonLabel()
    Box(modifier = Modifier.padding(4.dp)) {
        Card(onClick = { onClick?.invoke() }, modifier = Modifier, enabled = isActive && onClick != null,
            shape = MaterialTheme.shapes.medium,
            colors =
                CardDefaults.cardColors(
                    containerColor = if (isActive) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f),
                    contentColor = if (isActive) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                ),
            elevation = CardDefaults.cardElevation(defaultElevation = if (isActive) 1.dp else 0.dp),
            content = {
                Text(text = label)
            })
        if (statusIcon != null && statusIconTint != null) {
            // The icon sits in the bottom-end corner on a circle of the surface colour, so it
            // stays visible over the card.
            Icon(statusIcon, contentDescription = null, modifier =
                Modifier
                    .size(20.dp)
                    .align(Alignment.BottomEnd)
                    .background(MaterialTheme.colorScheme.surface, CircleShape),
                tint = statusIconTint)
        }
    }
}

@JvmField
var cachedTreeViewData: Map<String, FolderNode>? = null

@JvmField
var cacheTimestamp: Long = 0

@JvmField
var cacheOptionsKey: String? = null
