/*
 * A composable body chosen by lambdaId and run through invokeComposable when the holder is called
 * with a composer and changed flags. Id 13 fills its parent with the bitmap in first, cropped.
 * When first is null it shows a centred 22 dp audio icon instead, and flag picks the icon's tint.
 * Id 10 is an icon button, enabled only while flag is true, that copies the clipboard's first item
 * as text into the MutableState in second. Any other id composes nothing.
 */
package androidx.compose.material3

import androidx.compose.runtime.invokeComposable
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * The merged lambda R8 named TimePickerKt$$ExternalSyntheticLambda36, selected by [lambdaId]:
 * 13 is a playlist row's thumbnail (the bitmap, or a note icon while there is none; [flag] marks the
 * playing row), 10 a link field's paste button (clipboard text into the field's state).
 */
class `TimePickerKt$$ExternalSyntheticLambda36`(
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val lambdaId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Built once per instance, so first, second, flag and lambdaId are fixed for its whole life;
     * different values need a new instance.
     */
    private val content: @Composable () -> Unit = {
        when (lambdaId) {
            13 -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val bitmap = first as Bitmap?
                if (bitmap != null) {
                    Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    val colors = MaterialTheme.colorScheme
                    // flag true tints the icon onPrimary; false tints it onSurfaceVariant.
                    Icon(Icons.Shared.Audiotrack, null, Modifier.size(22.dp), if (flag) colors.onPrimary else colors.onSurfaceVariant)
                }
            }
            // Here first must be a Context, whereas id 13 reads it as a Bitmap. The state is left
            // untouched when there is no clip, the clip has no items, or the text is null or
            // blank. Otherwise the text is stored trimmed, so " abc\n" becomes "abc".
            10 -> IconButton(onClick = {
                val clipboard = (first as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(first)?.toString()
                @Suppress("UNCHECKED_CAST")
                if (!text.isNullOrBlank()) (second as MutableState<String>).value = text.trim()
            }, enabled = flag) {
                Icon(Icons.Shared.ContentPaste, null)
            }
        }
    }

    /**
     * Returns Unit only because the Function2 signature requires an Any? result.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as Composer, changed as Int, content)
        return Unit
    }
}
