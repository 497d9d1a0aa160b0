package com.torrivex.app.ui.browser.cards

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.torrivex.app.domain.thumbnail.networkPathThumbnail
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * A video on a network share: a thumbnail-sized placeholder with the file name, its size and the
 * share's name. [isGrid] stacks them as a grid cell; otherwise they form a list row.
 */
@Composable
fun NetworkVideoCard(file: NetworkFile, connection: NetworkConnection, onClick: () -> Unit, isGrid: Boolean) {
    val context = LocalContext.current
    val details = listOfNotNull(
        file.size.takeIf { it > 0 }?.let { Formatter.formatShortFileSize(context, it) },
        connection.name,
    ).joinToString(" • ")
    val thumbnail: @Composable (Modifier) -> Unit = { modifier ->
        // A frame of the file when network thumbnails are on (networkPathThumbnail checks the setting).
        val thumbnails = org.koin.compose.koinInject<com.torrivex.app.domain.thumbnail.ThumbnailRepository>()
        val frame = androidx.compose.runtime.produceState<android.graphics.Bitmap?>(null, file.path, connection.id) {
            value = thumbnails.networkPathThumbnail(this, file.path, connection, file.size, file.lastModified, 480, 270, file.mimeType ?: "video/*")
        }.value
        Surface(modifier, shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceContainerHighest) {
            Box(contentAlignment = Alignment.Center) {
                if (frame != null) {
                    androidx.compose.foundation.Image(frame.asImageBitmap(), contentDescription = null, contentScale = androidx.compose.ui.layout.ContentScale.Crop)
                } else {
                    Icon(Icons.Shared.Movie, contentDescription = null, modifier = Modifier.size(32.dp))
                }
            }
        }
    }
    val text: @Composable () -> Unit = {
        Text(file.name, style = MaterialTheme.typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(details, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
    }
    if (isGrid) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            thumbnail(Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            text()
        }
    } else {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            thumbnail(Modifier.width(128.dp).aspectRatio(16f / 9f))
            Column(Modifier.weight(1f)) { text() }
        }
    }
}

/** Compiled form of [NetworkVideoCard], for callers that pass the composer and flags. */
@Suppress("UNCHECKED_CAST")
@JvmName("NetworkVideoCardCompiled")
fun NetworkVideoCard(file: NetworkFile, connection: NetworkConnection, onClick: Function0<*>, isGrid: Boolean, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { NetworkVideoCard(file, connection, { onClick() }, isGrid) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

object NetworkVideoCardKt {
    @JvmStatic
    fun NetworkVideoCard(file: NetworkFile, connection: NetworkConnection, onClick: Function0<*>, isGrid: Boolean, composer: Composer, changed: Int) =
        com.torrivex.app.ui.browser.cards.NetworkVideoCard(file, connection, onClick, isGrid, composer, changed)
}
