// Compat for R8 names: R8's merged lambda class NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7
// (no library holds it; the app's lambdas R8 put beside NavDisplay), picked by classId. Id 2 is the
// playlists grid's cell at an index: the playlist's card, tapped or long-pressed. The Up-next
// sheet's reorderable row (id 3) is not written.
package androidx.navigation3.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.ui.browser.music.MusicPlaylistCard
import com.torrivex.app.ui.browser.playlist.PlaylistWithCount
import com.torrivex.app.ui.browser.selection.SelectionManager

class `NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7`(
    private val items: List<*>,
    private val selectionManager: SelectionManager,
    private val onItemClick: (Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
    private val classId: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        when (classId) {
            2 -> {
                val item = items[index] as PlaylistWithCount
                val content: @Composable () -> Unit = {
                    MusicPlaylistCard(item.playlist, item.count, emptyList<Any>(), isSelected = selectionManager.isSelected(item),
                        onClick = { onItemClick(item) }, onLongClick = { onItemLongClick(item) })
                }
                invokeComposable(composer, changed, content)
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
