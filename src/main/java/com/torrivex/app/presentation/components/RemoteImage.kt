package com.torrivex.app.presentation.components

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * An image loaded from [model]: an http(s) URL, or a content/file URI (as a [Uri] or its string).
 * The space stays empty while it loads and when it can't be read; callers draw their own fallback.
 */
@Composable
fun RemoteImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
) {
    val context = LocalContext.current
    val bitmap by produceState<ImageBitmap?>(null, model) {
        val source = model?.toString()?.takeIf { it.isNotBlank() } ?: return@produceState
        value = withContext(Dispatchers.IO) {
            runCatching {
                val stream = if (source.startsWith("http://") || source.startsWith("https://")) URL(source).openStream()
                else context.contentResolver.openInputStream(model as? Uri ?: Uri.parse(source))
                stream?.use(BitmapFactory::decodeStream)?.asImageBitmap()
            }.getOrNull()
        }
    }
    val image = bitmap
    if (image != null) Image(image, contentDescription, modifier, contentScale = contentScale, alpha = alpha) else Box(modifier)
}

/** The same for callers that name the address [url]. */
@Composable
fun RemoteImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
) = RemoteImage(model = url as Any?, contentDescription, modifier, contentScale, alpha)

/** Compiled form called from merged lambdas: the caller's composer and flags; bit 4 of [default]: no alpha given. */
@JvmName("RemoteImageCompiled")
fun RemoteImage(
    model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, alpha: Float,
    composer: Composer, changed: Int, default: Int,
) = invokeComposable(composer, changed, @Composable { RemoteImage(model, contentDescription, modifier, contentScale, if (default and 16 != 0) 1f else alpha) })
