// Compat for R8 names: R8's merged lambda class CoreTextFieldKt$$ExternalSyntheticLambda14 (no library
// holds it), picked by classId. Id 23 is the appearance settings' thumbnail quality row
// (AppearancePreferencesScreenLambda13): a new quality is stored and the thumbnail cache cleared.
// Id 26 (the script editor's change handler, RenameDialogContentLambda kind 2, which no screen
// constructs) refuses.
package androidx.compose.foundation.text

import androidx.compose.runtime.State
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.ThumbnailQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class `CoreTextFieldKt$$ExternalSyntheticLambda14`(
    private val scope: CoroutineScope?,
    private val state: State<*>?,
    private val preferences: BrowserPreferences?,
    private val repository: ThumbnailRepository?,
    private val classId: Int,
) : (Any?) -> Unit {
    constructor(originalScript: String, errorState: State<*>, messageState: State<*>, loadingState: State<*>, classId: Int) :
        this(null, null, null, null, classId)

    override fun invoke(value: Any?) {
        when (classId) {
            23 -> if (value != state!!.value) {
                preferences!!.thumbnailQuality.set(value as ThumbnailQuality)
                scope!!.launch { repository!!.deleteAllCache() }
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
