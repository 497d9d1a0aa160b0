package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video

/**
 * An M3U entry as a row ([M3UVideoCardRowContent]): its logo ([thumbnailUrl]), [title], [subtitle] and
 * chips (group [chipText], DRM, UA, saved); [showOverlay] tints the row, [isHighlighted] marks the title.
 */
@Composable
fun M3UVideoCard(
    title: String, subtitle: String, thumbnailUrl: String?, chipText: String?, showOverlay: Boolean, fillImage: Boolean,
    onClick: () -> Unit, modifier: Modifier = Modifier, onLongClick: () -> Unit = {}, onMoreClick: (() -> Unit)? = null,
    isHighlighted: Boolean = false, isSaved: Boolean = false, hasDrm: Boolean = false, video: Video? = null, hasUa: Boolean = false,
) {
    val thumbnail = remember(video?.path) { mutableStateOf<Bitmap?>(null) }
    Column(modifier) {
        M3UVideoCardRowContent(
            showOverlay, onClick, onLongClick, onMoreClick, thumbnailUrl, fillImage, thumbnail, isHighlighted, isSaved,
            title, 2, subtitle, chipText, hasDrm, hasUa,
        ).invoke(this)
    }
}

/**
 * An M3U playlist entry as the playlist screen's rows call it ([com.torrivex.app.ui.browser.playlist.PlaylistVideoItemContent]):
 * [sortType] is the entry's logo, [groupTitle] its chip, a long press toggles the favourite ([isFavorite] shows "Saved").
 */
@Composable
fun M3UVideoCard(
    itemName: String, itemPath: String, sortType: String?, groupTitle: String?, hasLicense: Boolean, hasUserAgent: Boolean,
    onClick: () -> Unit, modifier: Modifier = Modifier, onMoreClick: (() -> Unit)? = null, onFavoriteClick: (() -> Unit)? = null,
    selectedOverride: Boolean = false, hasPlaylist: Boolean = false, isFavorite: Boolean = false, cachedItem: Video? = null,
) = M3UVideoCard(
    itemName, itemPath, sortType, groupTitle, selectedOverride, false, onClick, modifier, onFavoriteClick ?: {}, onMoreClick,
    hasPlaylist, isFavorite, hasLicense, cachedItem, hasUserAgent,
)

/** A small rounded label under an M3U entry. */
@Composable
fun M3UMetadataChip(text: String, containerColor: Color, textColor: Color) {
    Surface(shape = RoundedCornerShape(6.dp), color = containerColor) {
        Text(text, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = textColor, style = MaterialTheme.typography.labelSmall)
    }
}
