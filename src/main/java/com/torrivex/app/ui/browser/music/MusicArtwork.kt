package com.torrivex.app.ui.browser.music

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Album art read from a content or file [artworkUri] (MediaStore's album-art URIs); a music note
 * stands in while it loads and when the album has none.
 */
@Composable
fun LocalAlbumArtImage(artworkUri: Uri?, contentDescription: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val bitmap by produceState<ImageBitmap?>(null, artworkUri) {
        value = artworkUri?.let { uri ->
            withContext(Dispatchers.IO) {
                runCatching {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
                }.getOrNull()
            }
        }
    }
    val image = bitmap
    if (image != null) {
        Image(image, contentDescription, modifier, contentScale = ContentScale.Crop)
    } else {
        Box(modifier, contentAlignment = Alignment.Center) {
            Icon(Icons.Shared.Audiotrack, contentDescription, Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Compiled form called from merged lambdas: the caller's composer and flags. */
@JvmName("LocalAlbumArtImageCompiled")
fun LocalAlbumArtImage(artworkUri: Uri?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) =
    callComposable(composer, changed) { LocalAlbumArtImage(artworkUri, contentDescription, modifier) }

/** A round avatar with the first letter of the artist's [name]; [letterSize] sizes the letter. */
@Composable
fun ArtistAvatarImage(name: String, modifier: Modifier = Modifier, letterSize: Dp? = null) {
    Box(modifier.clip(CircleShape).background(MaterialTheme.colorScheme.secondaryContainer), contentAlignment = Alignment.Center) {
        Text(
            name.trim().firstOrNull()?.uppercase() ?: "?",
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontWeight = FontWeight.Bold,
            fontSize = (letterSize ?: 20.dp).value.sp,
        )
    }
}

/** Compiled form of [ArtistAvatarImage] (bit 2 of [default]: no letter size given). */
fun ArtistAvatarImage_Fy0Xqo0(name: String, modifier: Modifier, letterSize: Dp?, composer: Composer, changed: Int, default: Int) =
    callComposable(composer, changed) { ArtistAvatarImage(name, modifier, if (default and 4 != 0) null else letterSize) }

/** Runs [content] with a caller's composer and flags, as compiled code calls a composable. */
internal fun callComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) = invokeComposable(composer, changed, content)
