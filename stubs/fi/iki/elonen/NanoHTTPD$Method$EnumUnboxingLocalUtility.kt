// Compat for R8 names: shared snippets R8 outlined into a class named after NanoHTTPD's Method
// (no jar holds this name): a string shown under a gap, and a short toast.
package fi.iki.elonen

import androidx.compose.runtime.invokeComposable
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Suppress("ClassName", "UNCHECKED_CAST")
object `NanoHTTPD$Method$EnumUnboxingLocalUtility` {
    /** A [height] dp gap, then the string [resId]: the text under a title. */
    @JvmStatic
    fun m(height: Float, resId: Int, composer: Composer, content: Composer, modifier: Modifier): String {
        compose(composer) { Spacer(modifier.height(height.dp)) }
        var text = ""
        compose(content) { text = stringResource(resId) }
        return text
    }

    private fun compose(composer: Composer, content: @Composable () -> Unit) =
        invokeComposable(composer, 0, content)

    /** Shows the string [resId] of [resources] as a toast in [context] for [duration]. */
    @JvmStatic
    fun m(context: Context, resId: Int, resources: Context, duration: Int) {
        Toast.makeText(context, resources.getString(resId), duration).show()
    }
}
