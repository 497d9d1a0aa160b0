/*
 * Draws the row of small badges for one media item inside a card: codec indicator, subtitle codec
 * chips, file size, resolution or frame rate, and modified date. The constructor captures the item
 * and the show flags. `invoke` gets the composer as its second argument and the change mask as its
 * third. Both `classId` blocks draw the same badges in the same order and differ only in the
 * integer keys given to `startReplaceGroup`. Each optional badge opens a replaceable group whether
 * it is shown or hidden, so the group sequence stays in line when flags or item data change
 * between recompositions.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.foundation.background_bw27NRU
import androidx.compose.foundation.layout.padding_VpY3zN4
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.theme.AppShapeScale
import java.time.Instant

/** Metadata badges shown in a video card's flow row. */
class VideoCardLambda3(
    val showCodec: Boolean,
    val item: Video,
    val showSubtitles: Boolean,
    val showSize: Boolean,
    val showResolution: Boolean,
    val showFps: Boolean,
    val showDate: Boolean,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // `classId` 0 uses the first set of group keys. Any other value falls through to the
        // second block below, which has the same logic.
        if (classId == 0) {
            val composer = p2 as GapComposer
            val changed = p3 as Int
            // The first argument is bit 0 of the mask. The second is false only when bit 4 is set
            // and bit 0 is clear. For example, 16 gives (0, false), 17 gives (1, true) and 0 gives
            // (0, true). When `shouldExecute` returns false, the badges are not rebuilt.
            if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                // Badge 1: Codec / Subtitles
                if (showCodec && !item.isAudio && item.videoCodec.isNotBlank()) {
                    // The codec indicator needs all three: `showCodec`, a non-audio item and a
                    // non-blank `videoCodec`. It receives the whole item.
                    composer.startReplaceGroup(-544731623)
                    CodecSupportIndicator(item, null, false, composer, 0, 6)
                    composer.endReplaceGroup()
                } else {
                    // An empty group stands in for the hidden codec badge, so the groups after it
                    // keep their positions.
                    composer.startReplaceGroup(-544664353)
                    composer.endReplaceGroup()
                }
                // Subtitles use two nested groups. The outer one is opened for non-audio items and
                // the inner one records whether any subtitle chips were drawn.
                if (showSubtitles) {
                    if (!item.isAudio) {
                        composer.startReplaceGroup(-544582606)
                        // Chips need both the embedded-subtitle flag and a non-blank
                        // `subtitleCodec`. Either one alone gives the empty group below.
                        if (item.hasEmbeddedSubtitles && item.subtitleCodec.isNotBlank()) {
                            composer.startReplaceGroup(-544500456)
                            // The codec text is split on single spaces and each piece becomes its
                            // own chip. For example, "srt ass" gives two chips, "srt" and "ass".
                            val subMods = item.subtitleCodec.split(" ")
                            var i = 0
                            while (i < subMods.size) {
                                val s = subMods[i]
                                // Subtitle chips use the `primary`/`onPrimary` pair, which sets
                                // them apart from the `surfaceContainerHigh`/`onSurface` badges
                                // further on. The background is applied before the padding, so the
                                // colored shape also covers the padded area around the text.
                                Text_Nvy7gAk(
                                    s,
                                    padding_VpY3zN4(
                                        background_bw27NRU(
                                            Modifier,
                                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                                            AppShapeScale.small,
                                        ), 8.0f, 4.0f,
                                    ),
                                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary,
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                                    composer,
                                    0,
                                    0,
                                    131064,
                                )
                                // A plain index loop draws the chips in the order the pieces
                                // appear in `subtitleCodec`.
                                i++
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-543909441)
                            composer.endReplaceGroup()
                        }
                        // Closes the non-audio group opened at the top of this branch. It must
                        // pair with that start whether or not chips were drawn.
                        composer.endReplaceGroup()
                    } else {
                        // Audio items and hidden subtitles use the same empty-group key, so
                        // switching between these two cases does not change the group identity.
                        composer.startReplaceGroup(-543893569)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(-543893569)
                    composer.endReplaceGroup()
                }
                // Badge 2: Size
                if (showSize && item.sizeFormatted != "0 B" && item.sizeFormatted != "--") {
                    // The size badge is hidden only when `sizeFormatted` is exactly "0 B" or "--".
                    // Any other text, such as "1.2 GB", is shown as it is.
                    composer.startReplaceGroup(-543766004)
                    val sizeText = item.sizeFormatted
                    Text_Nvy7gAk(
                        sizeText,
                        padding_VpY3zN4(
                            background_bw27NRU(
                                Modifier,
                                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                                AppShapeScale.small,
                            ), 8.0f, 4.0f,
                        ),
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                        composer,
                        0,
                        0,
                        131064,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-543301345)
                    composer.endReplaceGroup()
                }
                // The resolution and date are read once here, before the badge branches that use
                // them.
                val displayRes = item.resolution
                val displayDate = item.dateModified
                // The frame rate is the text after the first "@". For example, "1920x1080@30"
                // gives "30" and `hasFps` is true, while "1920x1080" gives "" and `hasFps` is
                // false.
                val fps = item.resolution.substringAfter("@", "")
                val hasFps = fps.isNotEmpty()
                // Badge 3: Resolution OR FPS
                if (showResolution && !item.isAudio) {
                    // The resolution branch wins over the frame-rate one. The FPS badge below is
                    // only reached when `showResolution` is false or the item is audio, so an
                    // audio item whose resolution has an "@" can still get an FPS badge.
                    composer.startReplaceGroup(-543100930)
                    // A resolution of "--" gives an empty inner group. It does not fall back to
                    // the FPS badge, because the else-if below is skipped.
                    if (displayRes != "--") {
                        composer.startReplaceGroup(-543055298)
                        // When `showFps` is off, the "@" part is cut away. For example,
                        // "1920x1080@30" shows as "1920x1080". When it is on, the full
                        // "1920x1080@30" is shown.
                        val resText = if (!showFps) item.resolution.substringBefore("@") else item.resolution
                        Text_Nvy7gAk(
                            resText,
                            padding_VpY3zN4(
                                background_bw27NRU(
                                    Modifier,
                                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                                    AppShapeScale.small,
                                ), 8.0f, 4.0f,
                            ),
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                            composer,
                            0,
                            0,
                            131064,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-542316289)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else if (showFps && hasFps) {
                    // Shown only when the resolution branch was not taken. "30" becomes the badge
                    // text "30 FPS".
                    composer.startReplaceGroup(-542221615)
                    val fpsText = "$fps FPS"
                    Text_Nvy7gAk(
                        fpsText,
                        padding_VpY3zN4(
                            background_bw27NRU(
                                Modifier,
                                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                                AppShapeScale.small,
                            ), 8.0f, 4.0f,
                        ),
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                        composer,
                        0,
                        0,
                        131064,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-541761761)
                    composer.endReplaceGroup()
                }
                // `dateModified` is read as epoch seconds. A value of 0 or below hides the date
                // badge.
                if (showDate && displayDate > 0) {
                    composer.startReplaceGroup(-541669567)
                    // `CARD_DATE_FORMATTER` turns the `Instant` into the badge text.
                    val dateFormatted = CARD_DATE_FORMATTER.format(Instant.ofEpochSecond(displayDate))
                    Text_Nvy7gAk(
                        dateFormatted,
                        padding_VpY3zN4(
                            background_bw27NRU(
                                Modifier,
                                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                                AppShapeScale.small,
                            ), 8.0f, 4.0f,
                        ),
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                        composer,
                        0,
                        0,
                        131064,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-541194337)
                    composer.endReplaceGroup()
                }
            } else {
                // Keeps the badges from the last composition when `shouldExecute` returns false.
                composer.skipToGroupEnd()
            }
            return Unit
        }
        // Same badges and conditions as the `classId == 0` block, with its own group keys.
        val composer = p2 as GapComposer
        val changed = p3 as Int
        // Same mask test as in the first block. For example, 16 skips to the end of the group.
        if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
            // Badge 1: Codec / Subtitles
            if (showCodec && !item.isAudio && item.videoCodec.isNotBlank()) {
                // The codec indicator appears under the same three conditions as in the first
                // block.
                composer.startReplaceGroup(-1551440889)
                CodecSupportIndicator(item, null, false, composer, 0, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1551373619)
                composer.endReplaceGroup()
            }
            if (showSubtitles) {
                if (!item.isAudio) {
                    // Outer non-audio subtitle group. It has to be closed after the inner presence
                    // group.
                    composer.startReplaceGroup(-1551291872)
                    if (item.hasEmbeddedSubtitles && item.subtitleCodec.isNotBlank()) {
                        composer.startReplaceGroup(-1551209722)
                        // Splits on single spaces, one chip per piece, as in the first block.
                        val subMods = item.subtitleCodec.split(" ")
                        var i = 0
                        while (i < subMods.size) {
                            val s = subMods[i]
                            Text_Nvy7gAk(
                                s,
                                padding_VpY3zN4(
                                    background_bw27NRU(
                                        Modifier,
                                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                                        AppShapeScale.small,
                                    ), 8.0f, 4.0f,
                                ),
                                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                                composer,
                                0,
                                0,
                                131064,
                            )
                            i++
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1550618707)
                        composer.endReplaceGroup()
                    }
                    // Closes the outer subtitle group for non-audio items.
                    composer.endReplaceGroup()
                } else {
                    // Audio items and hidden subtitles share this empty-group key.
                    composer.startReplaceGroup(-1550602835)
                    composer.endReplaceGroup()
                }
            } else {
                composer.startReplaceGroup(-1550602835)
                composer.endReplaceGroup()
            }
            // Badge 2: Size
            if (showSize && item.sizeFormatted != "0 B" && item.sizeFormatted != "--") {
                // Same exact-text exclusions: "0 B" and "--" hide the size badge.
                composer.startReplaceGroup(-1550475270)
                val sizeText = item.sizeFormatted
                Text_Nvy7gAk(
                    sizeText,
                    padding_VpY3zN4(
                        background_bw27NRU(
                            Modifier,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                            AppShapeScale.small,
                        ), 8.0f, 4.0f,
                    ),
                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                    composer,
                    0,
                    0,
                    131064,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1550010611)
                composer.endReplaceGroup()
            }
            // Badge 3: Resolution OR FPS
            val displayRes = item.resolution
            val displayDate = item.dateModified
            // Text after "@", or empty when the resolution has no "@".
            val fps = item.resolution.substringAfter("@", "")
            val hasFps = fps.isNotEmpty()
            // Resolution takes priority here too. FPS is only reached when this branch is skipped.
            if (showResolution && !item.isAudio) {
                composer.startReplaceGroup(-1549751668)
                if (displayRes != "--") {
                    composer.startReplaceGroup(-1549706036)
                    // Drops the "@" part unless `showFps` is set.
                    val resText = if (!showFps) item.resolution.substringBefore("@") else item.resolution
                    Text_Nvy7gAk(
                        resText,
                        padding_VpY3zN4(
                            background_bw27NRU(
                                Modifier,
                                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                                AppShapeScale.small,
                            ), 8.0f, 4.0f,
                        ),
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                        composer,
                        0,
                        0,
                        131064,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1548967027)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else if (showFps && hasFps) {
                // FPS badge, for example "30 FPS", drawn only when `showResolution` is off or the
                // item is audio.
                composer.startReplaceGroup(-1548784065)
                val fpsText = "$fps FPS"
                Text_Nvy7gAk(
                    fpsText,
                    padding_VpY3zN4(
                        background_bw27NRU(
                            Modifier,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                            AppShapeScale.small,
                        ), 8.0f, 4.0f,
                    ),
                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                    composer,
                    0,
                    0,
                    131064,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1548324211)
                composer.endReplaceGroup()
            }
            // Positive epoch-second dates only. Zero hides the badge.
            if (showDate && displayDate > 0) {
                composer.startReplaceGroup(-1548232017)
                val dateFormatted = CARD_DATE_FORMATTER.format(Instant.ofEpochSecond(displayDate))
                Text_Nvy7gAk(
                    dateFormatted,
                    padding_VpY3zN4(
                        background_bw27NRU(
                            Modifier,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                            AppShapeScale.small,
                        ), 8.0f, 4.0f,
                    ),
                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                    composer,
                    0,
                    0,
                    131064,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1547756787)
                composer.endReplaceGroup()
            }
        } else {
            // Skipped compositions keep the badges drawn last time.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
