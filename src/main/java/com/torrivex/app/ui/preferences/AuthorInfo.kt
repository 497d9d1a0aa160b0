package com.torrivex.app.ui.preferences

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** The author shown on the About screen; no avatar address is known, so the initial is drawn. */
object AuthorInfo {
    const val name = "Developer"
    val github = GithubProfile(avatarUrl = "")

    class GithubProfile(val avatarUrl: String)
}

/**
 * A square avatar of [size]: the picture at [imageUrl] once it has loaded, else the first letter
 * of [authorName] on the primary container colour. Callers clip it to a shape.
 */
@Composable
fun UserProfileAvatar(modifier: Modifier = Modifier, imageUrl: String, authorName: String, size: Dp) {
    val bitmap by produceState<Bitmap?>(null, imageUrl) {
        if (imageUrl.isNotBlank()) {
            value = withContext(Dispatchers.IO) {
                runCatching { URL(imageUrl).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            }
        }
    }
    val loaded = bitmap
    if (loaded != null) {
        Image(loaded.asImageBitmap(), contentDescription = authorName, modifier.size(size), contentScale = ContentScale.Crop)
    } else {
        Box(modifier.size(size).background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
            Text(authorName.take(1).uppercase(), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.titleMedium)
        }
    }
}
