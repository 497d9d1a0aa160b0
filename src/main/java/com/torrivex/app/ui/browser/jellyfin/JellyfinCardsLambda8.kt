/*
 * Draws one of five unrelated pieces of Compose UI from a single callable class: a Jellyfin item
 * list row, a compressor bottom bar, a tappable label chip, a text preset button or an equalizer
 * preset chip. Each public constructor fixes an integer selector and packs its arguments into two
 * untyped slots and two booleans. The content lambda switches on that selector and casts the slots
 * back to the types the matching constructor stored. invoke passes the caller's Composer and
 * change mask straight through, so an instance fits wherever a (Composer, Int) composable function
 * is expected.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.isAudio
import com.torrivex.app.domain.jellyfin.qualityBadge
import com.torrivex.app.presentation.components.RemoteImage
import com.torrivex.app.ui.browser.dialogs.CompressorBottomBar
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.player.controls.components.sheets.PresetChip
import com.torrivex.app.ui.player.controls.components.sheets.ExpressivePresetButton

// Several composable lambdas sharing one class, selected by classId.
class JellyfinCardsLambda8 private constructor(
    private val classId: Int,
    private val value0: Any?,
    private val value1: Any?,
    private val flag2: Boolean,
    private val flag3: Boolean,
) : Function2<Composer, Int, Unit> {

    /**
     * Selector 0: the item goes to value0, the image URL to value1, downloaded to flag2 and
     * favorite to flag3.
     */
    constructor(item: JellyfinItem, imageUrl: String, downloaded: Boolean, favorite: Boolean) :
        this(0, item, imageUrl, downloaded, favorite)

    /**
     * Selector 4 has no branch of its own and is handled by the else case. onClick is stored in
     * value1 and the changed argument is not kept.
     */
    constructor(preset: EqualizerPreset, selected: Boolean, enabled: Boolean, onClick: Function0<Unit>, changed: Int) :
        this(4, preset, onClick, selected, enabled)

    /**
     * Selector 3 uses the opposite slot order to the preset constructor: onClick goes in value0
     * and text in value1. The casts in branch 3 depend on this order.
     */
    constructor(text: String, selected: Boolean, enabled: Boolean, onClick: Function0<Unit>, changed: Int) :
        this(3, onClick, text, selected, enabled)

    /**
     * Selector 2: visible lands in flag2 and decides whether branch 2 draws anything at all.
     */
    constructor(visible: Boolean, expanded: MutableState<Boolean>, label: String, highlighted: Boolean) :
        this(2, expanded, label, visible, highlighted)

    /**
     * Selector 1: onCompress goes to value0, modifier to value1, and the two booleans to flag2 and
     * flag3.
     */
    constructor(isEnabled: Boolean, onCompress: Function0<Unit>, isCompressing: Boolean, modifier: Modifier, changed: Int) :
        this(1, onCompress, modifier, isEnabled, isCompressing)

    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda compiles to (Composer, Int) -> Unit, so it runs with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The when below reads the slots by selector. Any selector other than 0 to 3 falls to else,
     * which casts value0 to EqualizerPreset.
     */
    private val content: @Composable () -> Unit = {
        when (this.classId) {
            0 -> {
                val item = (value0 as JellyfinItem)
                val baseUrl = (value1 as String)
                val downloaded = flag2
                val fav = flag3
                // isPlayed controls two things: it hides the progress bar and it allows the check
                // badge.
                val watched = item.isPlayed
                Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier
                        .size(width = 84.dp, height = 120.dp)
                        .clip(shape = RoundedCornerShape(8.dp))
                        .background(color = MaterialTheme.colorScheme.surfaceContainerHighest)) {
                        // Only the tag is checked, not the URL. Items without a tag get a
                        // placeholder icon chosen by type.
                        if (!item.primaryImageTag.isNullOrBlank()) {
                            RemoteImage(url = baseUrl, contentDescription = item.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        } else {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                // The order of the checks sets the priority. An item that is both
                                // a folder and a series shows the folder icon.
                                Icon(imageVector = when {
        item.isAudio -> Icons.Shared.Audiotrack
        item.isFolder -> Icons.Shared.Folder
        item.isSeries -> Icons.Shared.Tv
        else -> Icons.Shared.Movie
    }, contentDescription = null, modifier = Modifier.size(34.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                        }
                        // The bar appears only above 2 percent and only for items not yet played.
                        // For example, 0.01 shows nothing, while 0.5 passes 0.5 to the bar.
                        if (item.progressPercent > 0.02f && !watched) {
                            WatchProgressOverlayBar(fraction = item.progressPercent, modifier = Modifier
                                .fillMaxWidth()
                                .align(alignment = Alignment.BottomCenter))
                        }
                        // The downloaded badge sits bottom-right, in the same bottom area the
                        // progress bar spans.
                        if (downloaded) {
                            DownloadedBadge(modifier = Modifier
                                .align(alignment = Alignment.BottomEnd)
                                .padding(6.dp))
                        }
                        // The favorite and watched badges share the top-end corner. Favorite wins,
                        // so the check appears only on non-favorite played items.
                        if (fav) {
                            Surface(modifier = Modifier
                                .padding(6.dp)
                                .size(22.dp)
                                .align(alignment = Alignment.TopEnd), shape = CircleShape, color = MaterialTheme.colorScheme.primary) {
                                Icon(imageVector = Icons.Shared.Favorite, contentDescription = null, modifier = Modifier
                                    .fillMaxSize()
                                    .padding(4.dp), tint = MaterialTheme.colorScheme.onPrimary)
                            }
                        } else {
                            if (watched) {
                                Surface(modifier = Modifier
                                    .padding(6.dp)
                                    .size(18.dp)
                                    .align(alignment = Alignment.TopEnd), shape = CircleShape, color = MaterialTheme.colorScheme.primary.copy(alpha = 0.85f)) {
                                    Icon(imageVector = Icons.Shared.CheckCircle, contentDescription = null, modifier = Modifier
                                        .fillMaxSize()
                                        .padding(3.dp), tint = MaterialTheme.colorScheme.onPrimary)
                                }
                            }
                        }
                    }
                    // weight(1f) gives the text all the remaining width, which keeps the chevron
                    // at the row's end.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start) {
                        Text(text = item.name, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Bold)
                        // For a series, the subtitle parts are the year and "N Seasons" from
                        // childCount. If that chain gives null, type is used only when there is no
                        // year. Examples: a series from 2020 with childCount 3 gives ["2020", "3
                        // Seasons"]; a movie from 2019 gives ["2019"]; a movie with no year gives
                        // [type]. listOfNotNull drops the null parts.
                        Text(text = buildStarSubtitle(listOfNotNull(
                            item.productionYear?.toString(), item.childCount?.takeIf {
        item.isSeries
    }?.let { "$it Seasons" } ?: if (item.productionYear == null) item.type else null
                        ), item.communityRating, item.criticRating, listOfNotNull(item.qualityBadge)), style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        val ov = item.overview
                        // The overview line is composed only for non-blank text and is cut to two
                        // lines.
                        if (!ov.isNullOrBlank()) {
                            Text(text = ov, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis, color = MaterialTheme.colorScheme.outline)
                        }
                    }
                    Icon(imageVector = Icons.Shared.ChevronRight, contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            1 -> {
                // This branch only forwards the stored values, casting them back from the slots.
                CompressorBottomBar(isEnabled = flag2, onCompress = (value0 as Function0<Unit>), isCompressing = flag3, modifier = (value1 as Modifier))
            }
            2 -> {
                // When visible is false, the branch leaves composition, so the remembered
                // interaction source is dropped and a new one is created when the chip shows
                // again.
                if (flag2) {
                    val expanded = this.value0 as MutableState<Boolean>
                    val label = (value1 as String)
                    val helpSource = remember { MutableInteractionSource() }
                    // A tap flips the caller-owned expanded state, so whoever reads that state
                    // reacts. indication = null removes the ripple.
                    Surface(modifier = Modifier.clickable(interactionSource = helpSource, indication = null) { expanded.value = !expanded.value }, shape = RoundedCornerShape(4.dp), color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.6f), border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))) {
                        Text(text = label, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
            3 -> {
                // value0 holds onClick and value1 holds the text, matching the selector-3
                // constructor.
                ExpressivePresetButton(text = (value1 as String), selected = flag2, enabled = flag3, onClick = (value0 as Function0<Unit>))
            }
            else -> {
                // This is reached by selector 4. Here value1 holds onClick and value0 the preset,
                // the reverse of branch 3.
                PresetChip(preset = (value0 as EqualizerPreset), selected = flag2, enabled = flag3, onClick = (value1 as Function0<Unit>))
            }
        }
    }
}
