package androidx.compose.runtime

import android.content.Context
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.ui.browser.medialibrary.playRecentlyPlayedOrFirst
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The merged click lambda R8 named Recomposer$runRecomposeAndApplyChanges$2$$ExternalSyntheticLambda0: the media
 * library's quick-play toggle (MediaLibraryFabLambda). In direct mode ([direct]) it plays the last played item of
 * [items], or the first, at once; otherwise it opens or closes the menu ([expanded]).
 */
class `Recomposer$runRecomposeAndApplyChanges$2$$ExternalSyntheticLambda0`(
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val direct: State<Boolean>,
    private val items: List<*>,
    private val mediaItems: List<*>,
    private val context: Context,
    private val lastPlayRequestIndex: MutableIntState,
    private val playlistMode: State<Boolean>,
    private val type: MediaLibraryType,
) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Boolean) {
        if (direct.value) {
            scope.launch {
                playRecentlyPlayedOrFirst(
                    items as List<VideoWithPlaybackInfo>, mediaItems as List<VideoWithPlaybackInfo>, context, lastPlayRequestIndex, playlistMode, type,
                )
            }
        } else {
            expanded.value = !expanded.value
        }
    }
}
