/*
 * A grab bag of static helpers on one companion, grouped by the data they handle. SwitchPreference
 * lays out a clickable settings row with an optional icon, a title and summary column, and a
 * switch. findArtwork walks a Matroska file's EBML elements through readElementHeader and
 * readString to locate an image attachment, which decode then reads and downsamples. Other helpers
 * cover a public-suffix binary search, blank-line counting for a markdown parser, coroutine
 * wrapping, polymorphic serializer lookup, jsoup selection and small value conversions. The file
 * helpers all move the shared RandomAccessFile pointer with seek, so callers must not rely on its
 * position after a call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package okhttp3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`CheckboxKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`TabKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import com.google.android.material.shape.ShapePath
import com.torrivex.app.domain.thumbnail.MatroskaEmbeddedArtworkExtractor
import com.torrivex.app.ui.components.IconSwitchKt
import com.torrivex.app.ui.player.controls.components.TvFocusKt
import com.torrivex.app.ui.preferences.components.SwitchPreferenceLambda
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.Locale
import java.util.stream.Collectors
import java.util.stream.Stream
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import com.torrivex.compat.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`
import com.torrivex.compat.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`
import com.torrivex.compat.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`
import com.torrivex.compat.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jdk7.AutoCloseableKt
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.TypeIntrinsics
import org.intellij.markdown.parser.constraints.getCharsEaten
import org.intellij.markdown.parser.constraints.upstreamWith
import kotlin.text.Charsets
import kotlin.uuid.UuidKt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.PolymorphicErrorsShim as PlatformKt
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass
import org.intellij.markdown.parser.constraints.`applyToNextLine$1`
import okio.`Buffer$$ExternalSyntheticBUOutline0`
import okio.ByteString
import org.intellij.markdown.MarkdownParsingException
import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParserShim as StrikeThroughDelimiterParser
import org.intellij.markdown.parser.LookaheadText
import org.intellij.markdown.parser.constraints.CommonMarkdownConstraints
import org.jsoup.helper.Validate
import org.jsoup.nodes.Element
import org.jsoup.nodes.`Entities$$ExternalSyntheticLambda0`
import org.jsoup.select.Elements
import org.jsoup.select.`Evaluator$$ExternalSyntheticLambda0`
import org.jsoup.select.QueryParser

/**
 * All behaviour lives in the static companion. The only instance member is the abstract
 * getCornerPath, which subclasses implement.
 */
abstract class CredentialsMerged {
    abstract fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float)

    companion object {
        // Public, mutable ImageVector slot through @JvmField. It starts as null.
        @JvmField
        var _Usb: ImageVector? = null

        // A second nullable, mutable ImageVector slot, exposed the same way as _Usb.
        @JvmField
        var _Volume_down_alt: ImageVector? = null

        // Composable settings row. It fills the width, draws a TV focus highlight, and is
        // clickable as a whole when enabled. It shows an optional icon box, a weighted column with
        // the title and an optional summary, and then IconSwitch. The defaults bit mask marks
        // omitted arguments: bit 8 summary, 0x10 icon, 0x20 enabled, 0x100 switchModifier, 0x200
        // modifier. The changed mask carries the caller's per-parameter change knowledge, and
        // dirty is built from both.
        @JvmStatic
        fun SwitchPreference(
            checked: Boolean,
            onCheckedChange: Function1<Boolean, Unit>,
            title: Function2<GapComposer, Int, Unit>,
            summary: Function2<GapComposer, Int, Unit>?,
            icon: Function2<GapComposer, Int, Unit>?,
            enabled: Boolean,
            titleStyle: TextStyle?,
            summaryStyle: TextStyle?,
            switchModifier: Modifier?,
            modifier: Modifier?,
            composer: GapComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Opens the restart group whose scope is read at endRestartGroup. Every start call
            // below is matched by an end call before that point, so the slot table stays balanced.
            composer.startRestartGroup(834180352)
            // dirty packs change state per parameter. checked adds 4 when the composer reports a
            // change and 2 otherwise; onCheckedChange adds 32 or 16. The caller's changed bits are
            // ORed in as they are.
            var dirty = (if (composer.changed(checked)) 4 else 2) or changed or
                (if (composer.changedInstance(onCheckedChange)) 32 else 16)
            // An omitted summary is treated as unchanging, so its slot is filled with a constant
            // instead of asking the composer.
            val summaryDefault = defaults and 8
            if (summaryDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                // The composer is consulted only when the caller's changed bits leave this slot
                // undecided.
                dirty = dirty or (if (composer.changedInstance(summary)) 2048 else 1024)
            }
            val iconDefault = defaults and 0x10
            var currentIcon = icon
            if (iconDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(icon)) 16384 else 8192)
            }
            val enabledDefault = defaults and 0x20
            // An omitted enabled gets a constant slot. Otherwise a changed enabled adds 131072 and
            // an unchanged one adds 65536.
            val enabledDirty = if (enabledDefault != 0) {
                dirty or 0x30000
            } else {
                dirty or (if (composer.changed(enabled)) 131072 else 65536)
            }
            // titleStyle and summaryStyle are never compared by the composer here; a fixed pattern
            // is ORed in for them instead.
            var stylesDirty = 0x480000 or enabledDirty
            val switchModifierDefault = defaults and 0x100
            if (switchModifierDefault != 0) {
                stylesDirty = 0x6480000 or enabledDirty
            } else if ((0x6000000 and changed) == 0) {
                stylesDirty = stylesDirty or (if (composer.changed(switchModifier)) 67108864 else 33554432)
            }
            val modifierDefault = defaults and 0x200
            var currentModifier = modifier
            // The same pattern is applied to modifier: constant when omitted, otherwise 536870912
            // if changed and 268435456 if not.
            val fullDirty = if (modifierDefault != 0) {
                stylesDirty or 0x30000000
            } else {
                stylesDirty or (if (composer.changed(modifier)) 536870912 else 268435456)
            }
            var currentEnabled = enabled
            val currentTitleStyle: TextStyle?
            val currentSummaryStyle: TextStyle?
            val currentSummary: Function2<GapComposer, Int, Unit>?
            val currentSwitchModifier: Modifier?
            if (composer.shouldExecute(fullDirty and 1, (fullDirty and 0x12492493) != 306783378)) {
                composer.startDefaults()
                val dirtyAfterDefaults: Int
                // Bit 1 of changed, with defaults still valid, means the defaults were resolved on
                // an earlier pass. The defaults group is skipped and the incoming values are
                // reused.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    currentSummary = summary
                    currentTitleStyle = titleStyle
                    currentSummaryStyle = summaryStyle
                    dirtyAfterDefaults = fullDirty and 0xfe07ffff.toInt()
                    currentSwitchModifier = switchModifier
                } else {
                    // On a fresh pass, an omitted summary and icon become null, an omitted enabled
                    // becomes true, and omitted modifiers become the empty Modifier.
                    currentSummary = if (summaryDefault != 0) null else summary
                    if (iconDefault != 0) {
                        currentIcon = null
                    }
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                    // Both text styles are read from the current MaterialTheme typography through
                    // its composition local: bodyLarge for the title and bodyMedium for the
                    // summary.
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    currentTitleStyle = (composer.consume(localTheme) as MaterialTheme.Values).typography.bodyLarge
                    currentSummaryStyle = (composer.consume(localTheme) as MaterialTheme.Values).typography.bodyMedium
                    dirtyAfterDefaults = fullDirty and 0xfe07ffff.toInt()
                    currentSwitchModifier = if (switchModifierDefault != 0) Modifier.Companion else switchModifier
                    if (modifierDefault != 0) {
                        currentModifier = Modifier.Companion
                    }
                }
                // endDefaults must close the defaults group before any layout node is emitted.
                composer.endDefaults()
                // currentModifier is non-null here when bit 0x200 replaced an omitted modifier.
                // The row always spans the full available width.
                val fillModifier = SizeKt.fillMaxWidth(currentModifier!!, 1.0f)
                val localTheme = MaterialThemeKt._localMaterialTheme
                // Adds the TV focus highlight over the full-width modifier, using the theme's
                // medium shape, the resolved enabled state and a 1.01 factor.
                val highlightModifier = TvFocusKt.tvFocusHighlight(
                    fillModifier,
                    (composer.consume(localTheme) as MaterialTheme.Values).shapes.medium,
                    currentEnabled,
                    1.01f,
                )
                // invalid is set when the checked slot reads 4 or the onCheckedChange slot reads
                // 32. Those are the values written above when the composer reported a change.
                val invalid = (if ((dirtyAfterDefaults and 0xe) == 4) 1 else 0) or
                    (if ((dirtyAfterDefaults and 0x70) == 32) 1 else 0)
                // The click lambda is cached in the slot table. It is rebuilt only when invalid is
                // set or nothing was stored yet, so an unchanged row keeps the same instance
                // across recompositions.
                var onClick = composer.rememberedValue()
                if (invalid != 0 || onClick === Composer.Companion.Empty) {
                    onClick = `CheckboxKt$$ExternalSyntheticLambda0`(onCheckedChange, checked, 8)
                    composer.updateRememberedValue(onClick)
                }
                // The clickable area covers the highlighted row. Padding of 16 horizontally and 12
                // vertically is then applied inside it.
                @Suppress("UNCHECKED_CAST")
                val rowModifier = OffsetKt.padding_VpY3zN4(
                    ImageKt.`clickable_oSLSa3U$default`(14, highlightModifier, null, onClick as Function0<Unit>, currentEnabled),
                    16.0f,
                    12.0f,
                )
                val vertical = Alignment.Companion.CenterVertically
                // Row children are laid out from the start edge and centred vertically.
                val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
                val rowHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalScope()
                val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                // Emits the row's LayoutNode. The first composition creates a node, later ones
                // reuse the existing node. Then the measure policy, composition locals, key hash
                // and modifier are written into it through Updater.
                composer.startReusableNode()
                val inserting = composer.inserting
                val constructor = LayoutNode.Constructor
                if (inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                val setResolvedLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                Updater.set_impl(composer, rowLocals, setResolvedLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                Updater.reconcile_impl(composer)
                val setModifier = ComposeUiNode.Companion.SetModifier
                Updater.set_impl(composer, rowMaterialized, setModifier)
                // Separate replace-group keys for the icon and no-icon branches keep their slot
                // contents apart when the icon appears or disappears between compositions.
                if (currentIcon != null) {
                    composer.startReplaceGroup(-1014685236)
                    // The icon box gets its third padding value, 16, so space separates the icon
                    // from the text column; the other edges stay at their defaults.
                    val iconPadding = OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 16.0f, 0.0f, 11)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, iconPadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, boxLocals, setResolvedLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(boxHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, boxMaterialized, setModifier)
                    // The icon lambda receives its own slot of the dirty bits, shifted down to the
                    // low position a composable parameter expects.
                    currentIcon.invoke(composer, (dirtyAfterDefaults shr 12) and 0xe)
                    // Closes the box node first and then the replace group, in that order.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1014544930)
                    composer.end(false)
                }
                // The text column takes the remaining row width through weight 1 with fill. Its 16
                // of padding separates it from the switch that follows.
                val columnPadding = OffsetKt.`padding_qDBjuR0$default`(
                    LayoutWeightElement(1.0f, true), 0.0f, 0.0f, 16.0f, 0.0f, 11,
                )
                val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                val columnHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalScope()
                val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnPadding)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                Updater.set_impl(composer, columnLocals, setResolvedLocals)
                `ChipKt$$ExternalSyntheticOutline0`.m(columnHash, composer, setCompositeKeyHash, composer)
                Updater.set_impl(composer, columnMaterialized, setModifier)
                // The title lambda is remembered under a fixed key, so the same composable
                // instance is reused across recompositions instead of being reallocated.
                val titleContent = Expect_jvmKt.rememberComposableLambda(
                    -508413877,
                    `TabKt$$ExternalSyntheticLambda0`(title, 10, 0.toByte()),
                    composer,
                )
                // The switch-related dirty bits are captured here, before the column is closed,
                // for the IconSwitch call below.
                val switchDirty = dirtyAfterDefaults shr 18
                TextKt.ProvideTextStyle(currentTitleStyle!!, titleContent as (Composer, Int) -> Unit, composer, 48)
                // The summary uses the summary style with its colour replaced by the theme's
                // outline colour. The remaining copy arguments are passed as defaults.
                if (currentSummary != null) {
                    composer.startReplaceGroup(-1703532256)
                    TextKt.ProvideTextStyle(
                        TextStyle.`copy_p1EtxEg$default`(
                            currentSummaryStyle!!,
                            (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, 0L, null, null, 0L, null, 16777214,
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -286112026,
                            `TabKt$$ExternalSyntheticLambda0`(currentSummary, 11, 0.toByte()),
                            composer,
                        ) as (Composer, Int) -> Unit,
                        composer,
                        48,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1703401560)
                    composer.end(false)
                }
                // Closes the column node before the switch is emitted, so the switch becomes the
                // row's last child.
                composer.end(true)
                // The switch receives checked and onCheckedChange directly, along with the
                // resolved switch modifier and enabled state. Its change flags are assembled from
                // slices of dirtyAfterDefaults.
                IconSwitchKt.IconSwitch(
                    checked,
                    onCheckedChange,
                    currentSwitchModifier,
                    currentEnabled,
                    null,
                    composer,
                    (switchDirty and 0x380) or (dirtyAfterDefaults and 0x7e) or ((dirtyAfterDefaults shr 6) and 0x1c00),
                    16,
                )
                // Closes the row node opened before the icon branch.
                composer.end(true)
            } else {
                // Skip path: nothing is emitted, and the caller's arguments are kept so the
                // restart lambda can pass them on unchanged.
                composer.skipToGroupEnd()
                currentSummary = summary
                currentTitleStyle = titleStyle
                currentSummaryStyle = summaryStyle
                currentSwitchModifier = switchModifier
            }
            // When a restart scope exists, it gets a lambda holding the resolved arguments plus
            // the original changed and defaults. A recomposition of just this scope can then call
            // SwitchPreference again.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SwitchPreferenceLambda(
                    checked, onCheckedChange, title, currentSummary, currentIcon, currentEnabled,
                    currentTitleStyle, currentSummaryStyle, currentSwitchModifier, currentModifier, changed, defaults,
                ) as (Composer, Int) -> Unit)
            }
        }

        // Picks an audio MediaType from the file name's extension through
        // StrikeThroughDelimiterParser.get. Any extension other than wav or webm, including none,
        // maps to audio/mp4.
        @JvmStatic
        fun audioMediaType(file: File): MediaType {
            val name = file.name
            // Takes the text after the last dot, lowercased with the root locale. For example,
            // "take.WAV" gives "wav", and "noext" gives an empty string, which falls to the else
            // branch.
            val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
            return when (extension) {
                "wav" -> StrikeThroughDelimiterParser.get("audio/wav")
                "webm" -> StrikeThroughDelimiterParser.get("audio/webm")
                else -> StrikeThroughDelimiterParser.get("audio/mp4")
            }
        }

        // Builds an HTTP Basic authorization value from "username:password" encoded in ISO-8859-1
        // and then base64. For example, username "a" and password "b" give "a:b" and the result
        // "Basic YTpi".
        @JvmStatic
        fun `basic$default`(username: String, password: String): String {
            // Latin-1 maps each character to one byte. Characters outside that charset are
            // replaced during encoding rather than rejected.
            val charset: Charset = Charsets.ISO_8859_1
            val usernameAndPassword = "$username:$password"
            return "Basic " + ByteString(usernameAndPassword.toByteArray(charset)).base64()
        }

        /**
         * Searches the sorted, newline-separated suffix list in [bytes] for the dot-joined [labels]
         * starting at [labelIndex].
         */
        @JvmStatic
        fun binarySearch(bytes: ByteString, labels: Array<ByteString>, labelIndex: Int): String? {
            // low and high are byte offsets into bytes, not line numbers. Each probe expands mid
            // to the whole line around it.
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // Steps back to the newline before mid. A value of -1 means mid lies on the first
                // line, which then starts at offset 0.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1
                // The forward scan starts one byte past start, so every line is at least one byte
                // long. Every line, the last included, must end in a newline for this loop to stop
                // inside the data.
                var end = 1
                while (bytes[start + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = start + end
                val publicSuffixLength = lineEnd - start

                // The labels from labelIndex on are compared as if joined by dots, byte by byte
                // and as unsigned values, against the current line.
                var currentLabelIndex = labelIndex
                var currentLabelByteIndex = 0
                var publicSuffixByteIndex = 0
                var expectDot = false
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }
                    val suffixByte = bytes[start + publicSuffixByteIndex].toInt() and 0xff
                    compareResult = labelByte - suffixByte
                    // The first differing byte decides the order: a negative result means the
                    // joined labels sort before this line.
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixByteIndex++
                    currentLabelByteIndex++
                    if (publicSuffixByteIndex == publicSuffixLength) {
                        break
                    }
                    if (labels[currentLabelIndex].size != currentLabelByteIndex) {
                        continue
                    }
                    // Running out of the last label also stops the loop with compareResult at 0.
                    if (currentLabelIndex == labels.size - 1) {
                        break
                    }
                    currentLabelIndex++
                    currentLabelByteIndex = -1
                    expectDot = true
                }

                // Example: labels "co","uk" against the line "co.uk". The bytes c, o, the dot, u
                // and k all match, and the line ends with 0 bytes left on both sides, so "co.uk"
                // is returned.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    val publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex
                    var labelBytesLeft = labels[currentLabelIndex].size - currentLabelByteIndex
                    for (i in currentLabelIndex + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    // Labels with more bytes left than the line continue the search after this
                    // line. Equal counts mean an exact match, which is decoded as UTF-8.
                    if (labelBytesLeft >= publicSuffixBytesLeft) {
                        if (labelBytesLeft <= publicSuffixBytesLeft) {
                            return bytes.substring(start, publicSuffixLength + start).string(Charsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // A negative comparison, or labels that are a strict prefix of the line, keep the
                // search in the lower half before this line.
                high = mid
            }
            return null
        }

        // Counts how many consecutive line ends start at pos, treating a line as blank when the
        // current constraints still hold and nothing but whitespace follows them. The count starts
        // at 1, stops at the first non-blank line, and is capped so at most 5 is returned. Running
        // out of text adds one to the current count.
        @JvmStatic
        fun calcNumberOfConsequentEols(pos: LookaheadText.Position, constraints: CommonMarkdownConstraints): Int {
            // Only a position with localPos -1 is accepted. Any other position throws
            // MarkdownParsingException with an empty message.
            if (pos.localPos != -1) {
                throw MarkdownParsingException("")
            }
            var position = pos
            var result = 1
            do {
                val nextConstraints = constraints.`applyToNextLine$1`(position)
                val currentLine = position.currentLine
                var charsEaten = nextConstraints.getCharsEaten(currentLine)
                val isBlank: Boolean
                // A line that breaks the current constraints is never blank. One that keeps them
                // is blank when its whole text is eaten, or when no non-whitespace follows the
                // eaten prefix plus one more character.
                if (nextConstraints.upstreamWith(constraints)) {
                    if (charsEaten < currentLine.length) {
                        charsEaten++
                        val shifted = position.nextPosition(charsEaten)
                        isBlank = shifted?.charsToNonWhitespace() == null
                    } else {
                        isBlank = true
                    }
                } else {
                    isBlank = false
                }
                if (!isBlank) {
                    return result
                }
                // With no next line, the count is returned one higher than the current result.
                position = position.nextLinePosition() ?: return result + 1
            } while (++result <= 4)
            return result
        }

        // Accepts only values whose bits above the lowest eight are all zero, that is 0 to 255.
        // Other values fail checkArgument with the value in the message.
        @JvmStatic
        fun checkedCast(value: Long): Byte {
            UuidKt.checkArgument("out of range: %s", (value shr 8) == 0L, value)
            return value.toByte()
        }

        // Wraps block so it can run with completion. A block that is itself a BaseContinuationImpl
        // builds its own continuation through create; any other block goes into one of two wrapper
        // classes, chosen by whether completion's context is EmptyCoroutineContext.
        @JvmStatic
        fun createCoroutineUnintercepted(
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>,
            block: Function2<Any?, Any?, Any?>,
        ): Continuation<*> {
            if (block is BaseContinuationImpl) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                return `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`(
                    completion, receiver, block,
                )
            }
            return `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`(
                completion, context, block, receiver,
            )
        }

        // Reads an attachment's bytes and decodes them as a Bitmap, downsampled for thumbnails. It
        // returns null for a negative offset or a size outside 1 byte to 20 MiB. The decoded
        // Bitmap can itself be null when BitmapFactory fails.
        @JvmStatic
        @Throws(IOException::class)
        fun decode(attachment: MatroskaEmbeddedArtworkExtractor.Attachment, file: RandomAccessFile): Bitmap? {
            val dataOffset = attachment.dataOffset
            if (dataOffset >= 0L) {
                val dataSize = attachment.dataSize
                // Attachments above 20 MiB are skipped.
                if (dataSize > 0L && dataSize <= 20971520L) {
                    val size = dataSize.toInt()
                    val bytes = ByteArray(size)
                    // The whole payload is read into memory once and decoded twice: first for
                    // bounds only, then for pixels. readFully throws EOFException when the file
                    // ends early.
                    file.seek(dataOffset)
                    file.readFully(bytes)
                    val boundsOptions = BitmapFactory.Options()
                    var sampleSize = 1
                    // inJustDecodeBounds fills only outWidth and outHeight without allocating
                    // pixels. On failure those stay non-positive, so sampleSize remains 1.
                    boundsOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(bytes, 0, size, boundsOptions)
                    val width = boundsOptions.outWidth
                    val height = boundsOptions.outHeight
                    // Downsample by powers of two until the larger side fits about 512 px.
                    if (width > 512 || height > 512) {
                        val max = Math.max(width, height)
                        while (true) {
                            val nextSampleSize = sampleSize * 2
                            if (max / nextSampleSize < 512) {
                                break
                            }
                            sampleSize = nextSampleSize
                        }
                    }
                    val options = BitmapFactory.Options()
                    options.inSampleSize = sampleSize
                    // RGB_565 uses two bytes per pixel and drops alpha, halving memory against
                    // ARGB_8888.
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    return BitmapFactory.decodeByteArray(bytes, 0, size, options)
                }
            }
            return null
        }

        // When bit 2 is set in flags, bit 0x40 is added. For example, 2 becomes 0x42, and flags
        // without bit 2 are returned unchanged.
        @JvmStatic
        fun ensureUnicodeCase(flags: Int): Int {
            return if ((flags and 2) != 0) flags or 0x40 else flags
        }

        /** Walks the EBML tree between [start] and [end] looking for an image attachment. */
        @JvmStatic
        @Throws(IOException::class)
        fun findArtwork(
            file: RandomAccessFile,
            start: Long,
            end: Long,
            depth: Int,
        ): MatroskaEmbeddedArtworkExtractor.Attachment? {
            // position always holds the end of the element just read, clamped to end. The next
            // header is read from there, so elements are visited in file order.
            var position = start
            // Nesting is limited to depth 4. Deeper containers are not searched, and the call
            // returns null.
            if (depth <= 4) {
                // Stops when fewer than three bytes remain before end, since the loop then expects
                // no further header.
                while (position < end - 2L) {
                    file.seek(position)
                    val header = readElementHeader(file) ?: return null
                    val size = header.size
                    // An unknown size of -1 makes the element run to end; a known size is clamped
                    // to end.
                    position = if (size < 0L) end else Math.min(end, header.dataOffset + size)
                    val dataOffset = header.dataOffset
                    // A header whose data would start past its own end, or an end beyond the
                    // parent, stops the whole search with null rather than skipping the element.
                    if (position < dataOffset || position > end) {
                        return null
                    }
                    val id = header.id
                    var isImage = true
                    // Segment and Attachments are containers; descend into them.
                    if (id != 408125543L && id != 423732329L) {
                        // AttachedFile
                        if (id == 24999L) {
                            // Scans the AttachedFile's children within its bounds and keeps the
                            // last FileName, FileMimeType and FileData seen. Any other child ids
                            // are skipped.
                            var childPosition = dataOffset
                            var fileDataOffset = -1L
                            var fileDataSize = -1L
                            var fileName: String? = null
                            var mimeType: String? = null
                            var attachment: MatroskaEmbeddedArtworkExtractor.Attachment? = null
                            while (true) {
                                if (childPosition < position - 2L) {
                                    file.seek(childPosition)
                                    val child = readElementHeader(file)
                                    if (child == null) {
                                        attachment = null
                                        break
                                    }
                                    val childDataOffset = child.dataOffset
                                    val childSize = child.size
                                    // Child ends follow the same rule as elements: unknown size
                                    // runs to the parent's end, and known size is clamped to it.
                                    childPosition = if (childSize < 0L) {
                                        position
                                    } else {
                                        Math.min(position, childDataOffset + childSize)
                                    }
                                    // A child that fails the bounds check falls through to the
                                    // code below the if, which drops this attachment without
                                    // ending the outer scan.
                                    if (childPosition >= childDataOffset && childPosition <= position) {
                                        when (child.id) {
                                            // FileName
                                            18030L -> fileName = readString(file, childDataOffset, childSize)
                                            // FileMimeType
                                            18016L -> mimeType = readString(file, childDataOffset, childSize)
                                            // FileData
                                            18012L -> {
                                                fileDataSize = childSize
                                                fileDataOffset = childDataOffset
                                            }
                                        }
                                        continue
                                    }
                                } else {
                                    // Once the children are used up, the attachment is built with
                                    // empty strings for a missing name or MIME type and -1 offset
                                    // and size for missing FileData.
                                    val name = fileName ?: ""
                                    val mime = mimeType ?: ""
                                    attachment = MatroskaEmbeddedArtworkExtractor.Attachment(
                                        fileDataOffset, fileDataSize, name, mime,
                                    )
                                    val locale = Locale.ROOT
                                    // A MIME type starting with "image/" qualifies directly.
                                    // Otherwise the name's extension must be jpg, jpeg, png or
                                    // webp, so "cover.JPG" with an empty MIME type qualifies.
                                    if (!mime.lowercase(locale).startsWith("image/", false)) {
                                        val extension = name.substringAfterLast('.', "").lowercase(locale)
                                        isImage = arrayOf("jpg", "jpeg", "png", "webp").toSet().contains(extension)
                                    }
                                    // Only a qualifying image of 1 byte to 20 MiB ends the child
                                    // loop with the attachment kept. Anything else ends it with
                                    // null, and the scan moves on to the next element.
                                    if (isImage && 1L <= fileDataSize && fileDataSize < 20971521L) {
                                        break
                                    }
                                }
                                attachment = null
                                break
                            }
                            if (attachment != null) {
                                return attachment
                            }
                        }
                    } else {
                        // Segment and Attachments are searched depth-first within their own data
                        // range, and the first match found is returned straight up the recursion.
                        val attachment = findArtwork(file, dataOffset, position, depth + 1)
                        if (attachment != null) {
                            return attachment
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findPolymorphicSerializer(
            serializer: PolymorphicSerializer<*>,
            encoder: Encoder,
            value: Any,
        ): KSerializer<*> {
            // With the encoder variant, the lookup uses the runtime value. It is tried only when
            // the value is an instance of baseClass; otherwise result stays null.
            val serializersModule = encoder.serializersModule
            val baseClass = serializer.baseClass
            var result: KSerializer<*>?
            if (baseClass.isInstance(value)) {
                @Suppress("UNCHECKED_CAST")
                result = serializersModule.getPolymorphic(baseClass as KClass<Any>, value) as KSerializer<*>?
            } else {
                result = null
            }
            // A missing serializer is reported through throwSubtypeNotRegistered, named by the
            // value's simple class name or, when that is null, by its class description.
            if (result == null) {
                val valueClass = Reflection.getOrCreateKotlinClass(value.javaClass)
                val simpleName = valueClass.simpleName
                PlatformKt.throwSubtypeNotRegistered(simpleName ?: valueClass.toString(), baseClass)
            }
            return result
        }

        // Moves forward eolsToSkip minus one lines, then returns the first position whose line has
        // non-whitespace. It returns null when the text ends first. For example, eolsToSkip 3
        // skips two lines before testing; 0 or 1 skips none.
        @JvmStatic
        fun getFirstNonWhitespaceLinePos(pos: LookaheadText.Position, eolsToSkip: Int): LookaheadText.Position? {
            val linesToSkip = eolsToSkip - 1
            var currentPos = pos
            for (i in 0 until linesToSkip) {
                currentPos = currentPos.nextLinePosition() ?: return null
            }
            var linePos: LookaheadText.Position? = currentPos
            while (linePos != null) {
                if (linePos.charsToNonWhitespace() != null) {
                    return linePos
                }
                linePos = linePos.nextLinePosition()
            }
            return null
        }

        // Only ContinuationImpl instances are asked for their intercepted continuation. Any other
        // continuation is returned unchanged.
        @JvmStatic
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            val impl = continuation as? ContinuationImpl
            return if (impl != null) impl.intercepted() else continuation
        }

        // Maps a repeat-mode name to its integer code, 0 to 3. Null and any other string give
        // null.
        @JvmStatic
        fun mediaRepeatModeFromString(value: String?): Int? {
            return when (value) {
                "REPEAT_ALL_AND_SHUFFLE" -> 3
                "REPEAT_SINGLE" -> 2
                "REPEAT_ALL" -> 1
                "REPEAT_OFF" -> 0
                else -> null
            }
        }

        /** Parses `#RRGGBB` or `#RRGGBBAA` (or a named color) into an ARGB int. */
        @JvmStatic
        fun parseRGBAToARGB(color: String): Int {
            // Strings not starting with '#' go to Color.parseColor. An empty string fails at
            // color[0].
            if (color[0] != '#') {
                return Color.parseColor(color)
            }
            // Everything after '#' is parsed as hexadecimal into a Long, so eight digits fit
            // without overflow.
            val value = color.substring(1).toLong(16)
            if (color.length == 7) {
                return (0xff000000L or value).toInt()
            }
            if (color.length == 9) {
                // For RRGGBBAA the low alpha byte moves to the top. For example, "#11223344" gives
                // 0x44112233, while the seven-character "#112233" gets full alpha, 0xFF112233.
                return ((value and 0xffL).toInt() shl 24) or
                    (((value shr 24).toInt() and 0xff) shl 16) or
                    (((value shr 16).toInt() and 0xff) shl 8) or
                    ((value shr 8).toInt() and 0xff)
            }
            // Any other length after '#' goes to this "Unknown color" call; 0 is returned if the
            // call comes back.
            `Buffer$$ExternalSyntheticBUOutline0`.m("Unknown color")
            return 0
        }

        /** Reads an EBML element id (kept with its marker bit) and data size at the current file position. */
        @JvmStatic
        @Throws(IOException::class)
        fun readElementHeader(file: RandomAccessFile): MatroskaEmbeddedArtworkExtractor.ElementHeader? {
            // startPointer lets the header's byte length be reported as the distance the file
            // pointer moved.
            val startPointer = file.filePointer
            val first = file.read()
            val id: Long? = run {
                // The id's length is one more than the number of leading zero bits in the first
                // byte. The marker bit stays in the value, so first bytes 0x42 and 0x86 give the
                // id 0x4286. Ids of 5 to 8 bytes, or a zero first byte, yield null.
                if (first >= 0) {
                    var marker = 128
                    var length = 1
                    while (true) {
                        if (length >= 9) {
                            length = -1
                            break
                        }
                        if ((first and marker) != 0) {
                            break
                        }
                        marker = marker ushr 1
                        length++
                    }
                    if (length in 1..4) {
                        var value = first.toLong()
                        for (i in 0 until length - 1) {
                            val next = file.read()
                            if (next < 0) {
                                return@run null
                            }
                            // End of file partway through a multi-byte id gives null for the whole
                            // header.
                            value = (value shl 8) or next.toLong()
                        }
                        return@run value
                    }
                }
                null
            }
            if (id != null) {
                // The size uses the same length rule, up to 8 bytes, but its marker bit is masked
                // off. For example, 0x81 gives length 1 and size 1, and 0xFF gives 127, all bits
                // set, which becomes -1.
                val second = file.read()
                val size: Long? = run {
                    if (second >= 0) {
                        var sizeLength = -1
                        var marker = 128
                        for (i in 1 until 9) {
                            if ((second and marker) != 0) {
                                sizeLength = i
                                break
                            }
                            marker = marker ushr 1
                        }
                        if (sizeLength in 1..8) {
                            var value = (second and ((1 shl (8 - sizeLength)) - 1)).toLong()
                            for (i in 0 until sizeLength - 1) {
                                val next = file.read()
                                if (next < 0) {
                                    return@run null
                                }
                                value = (value shl 8) or next.toLong()
                            }
                            // All value bits set means "unknown size".
                            return@run if (value == (1L shl (sizeLength * 7)) - 1L) -1L else value
                        }
                    }
                    null
                }
                if (size != null) {
                    // The data offset is the file pointer right after the size bytes, and the last
                    // argument is how many header bytes were consumed. The pointer is left at the
                    // element's data.
                    return MatroskaEmbeddedArtworkExtractor.ElementHeader(
                        id, size, file.filePointer, file.filePointer - startPointer,
                    )
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readString(file: RandomAccessFile, offset: Long, size: Long): String? {
            // Reads only payloads of 1 to 4096 bytes as UTF-8. It trims NUL, space, tab and
            // line-break characters from both ends, and returns null for empty or larger sizes.
            if (1L <= size && size < 4097L) {
                val bytes = ByteArray(size.toInt())
                file.seek(offset)
                file.readFully(bytes)
                return String(bytes, Charsets.UTF_8).trim('\u0000', ' ', '\t', '\n', '\r')
            }
            return null
        }

        // Returns every element under root matching the CSS query, in the order of root's node
        // stream. Validate.notEmpty rejects an empty query.
        @JvmStatic
        fun select(query: String, root: Element): Elements {
            Validate.notEmpty(query)
            val evaluator = QueryParser.parse(query)
            val stream: Stream<Element>
            // The evaluator is reset before filtering and again after collecting, so any state it
            // keeps does not leak between uses.
            if (evaluator.wantsNodes()) {
                evaluator.reset()
                stream = root.nodeStream(Element::class.java)
                    .filter(`Evaluator$$ExternalSyntheticLambda0`(evaluator, root, 0))
            } else {
                evaluator.reset()
                stream = root.nodeStream(Element::class.java)
                    .filter(`Evaluator$$ExternalSyntheticLambda0`(evaluator, root, 1))
            }
            // The stream is collected into an Elements instance supplied by the collection
            // factory.
            val elements = stream.collect(Collectors.toCollection(`Entities$$ExternalSyntheticLambda0`(7))) as Elements
            evaluator.reset()
            return elements
        }

        // Returns the first element in root's node stream that matches the query, or null when
        // none does. The evaluator is reset before and after the search, as in select.
        @JvmStatic
        fun selectFirst(query: String, root: Element): Element? {
            Validate.notEmpty(query)
            val evaluator = QueryParser.parse(query)
            evaluator.reset()
            val first = root.nodeStream(Element::class.java)
                .filter(`Evaluator$$ExternalSyntheticLambda0`(evaluator, root, 1))
                .findFirst()
                .orElse(null)
            evaluator.reset()
            return first
        }

        // Wraps completion in one of two BaseContinuationImpl classes, chosen by whether its
        // context is EmptyCoroutineContext. It then invokes block with receiver and that wrapper,
        // returning whatever block returns.
        @JvmStatic
        fun wrapWithContinuationImpl(
            block: Function2<Any?, Any?, Any?>,
            receiver: Any?,
            completion: Continuation<Any?>,
        ): Any? {
            val context = completion.context
            val continuation: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
                `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`(completion)
            } else {
                `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`(completion, context)
            }
            return block.invoke(receiver, continuation)
        }

        // With the decoder variant, the serializer is looked up by the class name read from the
        // input. A null or unregistered name is reported through throwSubtypeNotRegistered with
        // baseClass.
        @JvmStatic
        fun findPolymorphicSerializer(
            serializer: PolymorphicSerializer<*>,
            decoder: CompositeDecoder,
            className: String?,
        ): KSerializer<*> {
            val serializersModule = decoder.serializersModule
            val baseClass = serializer.baseClass
            val result = serializersModule.getPolymorphic(baseClass, className) as KSerializer<*>?
            if (result == null) {
                PlatformKt.throwSubtypeNotRegistered(className, baseClass)
            }
            return result
        }
    }
}
