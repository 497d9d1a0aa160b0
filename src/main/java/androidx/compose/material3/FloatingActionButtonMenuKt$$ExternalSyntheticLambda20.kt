/*
 * Feeds the secure folder's lazy list. When Compose builds the list's interval content, invoke
 * adds one item for each entry of the captured videos list. Each item is keyed by the id of the
 * SecureMediaEntity in the pair's first slot. Every row is drawn by one SecureFolderListItem,
 * wrapped in a ComposableLambdaImpl, which gets the whole list, the selection state, the view
 * model, the context, the card config and the scrollbar drag state. classId is stored but never
 * read here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package androidx.compose.material3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.securefolder.SecureFolderListItem
import com.torrivex.app.ui.securefolder.SecureFolderViewModel

/**
 * App code R8 merged under a library name. [classId] 10: the secure folder's list, one
 * [SecureFolderListItem] row per (entity, video) pair, keyed by the entity's id.
 */
class `FloatingActionButtonMenuKt$$ExternalSyntheticLambda20`(
    private val videos: List<*>,
    private val isInSelectionMode: State<*>,
    private val viewModel: SecureFolderViewModel,
    private val context: Context,
    private val cardConfig: VideoCardUiConfig,
    private val selectedIds: State<*>,
    private val isScrollbarDragging: MutableState<*>,
    private val classId: Int,
) : (LazyListIntervalContent) -> Unit {
    override fun invoke(content: LazyListIntervalContent) {
        val list = videos
        // Every element must be a Pair whose first value is a SecureMediaEntity, or the key
        // lambda's casts throw. Two pairs with the same entity id give duplicate keys, which the
        // lazy list rejects. The content-type lambda returns null for every row, so all rows share
        // one type.
        content.items(
            list.size,
            { index: Int -> ((list[index] as Pair<*, *>).first as SecureMediaEntity).id },
            { _: Int -> null },
            ComposableLambdaImpl(
                802480018, true,
                SecureFolderListItem(
                    list, isInSelectionMode as State<Boolean>, viewModel, context, cardConfig,
                    selectedIds as State<Set<Any?>>, isScrollbarDragging as MutableState<Boolean>,
                ),
            ),
        )
    }
}
