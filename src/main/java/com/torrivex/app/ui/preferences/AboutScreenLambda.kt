/*
 * Maps a fixed numeric id to one small piece of UI, such as an icon, a styled text label or an
 * empty body, or to a key function for list items. Each instance acts as a two-argument function:
 * when it draws UI, the first argument is the Composer and the second the change flags, and
 * renderContent passes both to the chosen composable body. Cases 24 and 25 draw nothing. They
 * treat the two arguments as plain data and return a value.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.domain.lyrics.SyncedLine
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * classId is set once at construction, so a given instance always yields the same piece of UI or
 * the same kind of key on every call.
 */
class AboutScreenLambda(val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any classId outside 0 through 28, including negative ones, falls to the else branch,
        // which draws a white, padded, title-small label.
        return when (this.classId) {
            // This heading is the only label here that gets settingsSearchTarget, which is passed
            // the same string resource the label shows.
            0 -> renderContent(p1, p2) { Text(text = stringResource(R.string.pref_about_title), modifier = settingsSearchTarget(R.string.pref_about_title), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.headlineSmall) }
            1 -> renderContent(p1, p2) { Icon(Icons.Shared.AutoAwesome, contentDescription = "Format with AI", tint = MaterialTheme.colorScheme.tertiary) }
            2 -> renderContent(p1, p2) { Icon(Icons.Shared.Search, contentDescription = null, tint = MaterialTheme.colorScheme.primary) }
            3 -> renderContent(p1, p2) { Icon(Icons.Shared.Download, contentDescription = stringResource(R.string.ui_download), modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary) }
            4 -> renderContent(p1, p2) { Icon(Icons.Shared.Close, contentDescription = null, modifier = Modifier.size(18.dp)) }
            5 -> renderContent(p1, p2) { Icon(Icons.Shared.Remove, contentDescription = null, modifier = Modifier.size(24.dp)) }
            6 -> renderContent(p1, p2) { Icon(Icons.Shared.Add, contentDescription = null, modifier = Modifier.size(24.dp)) }
            7 -> renderContent(p1, p2) { Text(text = stringResource(R.string.pref_audio_pitch_correction_title), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium) }
            8 -> renderContent(p1, p2) { Text(text = stringResource(R.string.pref_audio_pitch_correction_summary), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
            9 -> renderContent(p1, p2) { Icon(Icons.Shared.PlaylistAdd, contentDescription = stringResource(R.string.save_queue_as_playlist), tint = MaterialTheme.colorScheme.onSurfaceVariant) }
            // Case 10 still needs a Composer and an Int in the two arguments, because
            // renderContent casts them, but its body emits nothing.
            10 -> renderContent(p1, p2) {}
            11 -> renderContent(p1, p2) { Icon(Icons.Shared.ZoomOutMap, contentDescription = stringResource(R.string.scopes_expand)) }
            12 -> renderContent(p1, p2) { Icon(Icons.Shared.Close, contentDescription = stringResource(R.string.ui_close)) }
            13 -> renderContent(p1, p2) { Icon(Icons.Shared.Close, contentDescription = stringResource(R.string.ui_cancel_translation), modifier = Modifier.size(20.dp)) }
            14 -> renderContent(p1, p2) { Icon(Icons.Shared.Translate, contentDescription = stringResource(R.string.ui_translate)) }
            15 -> renderContent(p1, p2) { Icon(Icons.Shared.Delete, contentDescription = null) }
            16 -> renderContent(p1, p2) { Text(text = stringResource(R.string.ui_translate_to)) }
            17 -> renderContent(p1, p2) { Text(text = stringResource(R.string.ui_search_language)) }
            18 -> renderContent(p1, p2) { Icon(Icons.Shared.Search, contentDescription = null) }
            19 -> renderContent(p1, p2) { Icon(Icons.Shared.Subtitles, contentDescription = stringResource(R.string.ui_include_auto_generated_subtitles)) }
            20 -> renderContent(p1, p2) { Icon(Icons.Shared.Palette, contentDescription = null) }
            21 -> renderContent(p1, p2) { Icon(Icons.Shared.AvTimer, contentDescription = null) }
            22 -> renderContent(p1, p2) { Icon(Icons.Shared.Remove, contentDescription = stringResource(R.string.ui_decrease_zoom), modifier = Modifier.size(18.dp)) }
            23 -> renderContent(p1, p2) { Icon(Icons.Shared.Add, contentDescription = stringResource(R.string.ui_increase_zoom), modifier = Modifier.size(18.dp)) }
            // Case 24 expects an Int and a String and returns the Int unchanged. The String is
            // only type-checked, and either cast throws ClassCastException on another type.
            24 -> { p1 as Int
              p2 as String
              p1 }
            // Case 25 joins the line's time and the symbol index with an underscore, so a time of
            // 1500 and index 3 give "1500_3". Symbols in one line differ by index, but two lines
            // with equal times would produce the same keys.
            25 -> { val symbolIndex = p1 as Int
              val syncedLine = p2 as SyncedLine
              "${syncedLine.time}_$symbolIndex" }
            26 -> renderContent(p1, p2) { Text(text = stringResource(R.string.pref_about_oss_libraries), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.headlineSmall) }
            27 -> renderContent(p1, p2) { Icon(Icons.Shared.ArrowBack, contentDescription = null, tint = MaterialTheme.colorScheme.primary) }
            28 -> renderContent(p1, p2) { Icon(Icons.Shared.ArrowBack, contentDescription = null, tint = MaterialTheme.colorScheme.secondary) }
            else -> renderContent(p1, p2) { Text(text = stringResource(R.string.ui_by_fahim), modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp), color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall) }
        }
    }

    /** Runs a composable body with the composer and change flags handed to [invoke]. */
    private fun renderContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        // The composable body is called as a function of a Composer and an Int of change flags. So
        // composer must be a Composer and changed an Int, or the casts throw ClassCastException
        // before anything is drawn.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
