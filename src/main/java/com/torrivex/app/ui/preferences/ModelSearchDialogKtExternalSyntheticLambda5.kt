/*
 * Acts as a one-argument callback whose four captured values and argument are cast according to
 * classId. Case 0 and the final case fill a lazy list from captured lists, and case 1 handles an
 * integer chosen for a player preference. A slot holding the wrong type fails at its cast only
 * when the callback is invoked, not at construction.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.downloads.`DownloadsScreen$Content$lambda$14$0$0$$inlined$items$default$16`
import com.torrivex.app.ui.utils.`ScreenNavigationKt$$ExternalSyntheticLambda6`
import `is`.xyz.mpv.`Utils$$ExternalSyntheticLambda0`

class ModelSearchDialogKtExternalSyntheticLambda5(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val classId: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        val obj2 = this.first
        val obj3 = this.second
        val obj4 = this.third
        val obj5 = this.fourth
        when (this.classId) {
            0 -> {
                val list = obj2 as List<*>
                val str = obj3 as String
                val function1 = obj4 as Function1<*, *>
                val function0 = obj5 as Function0<*>
                val LazyColumn = obj as LazyListIntervalContent
                val keySelector = `CodecInspector$$ExternalSyntheticLambda0`(19)
                // The size sets the row count. The key, content-type and item-content factories
                // all capture this same list, and the item content also receives str and both
                // callbacks.
                val size = list.size
                val keyFactory = `FoldersPreferencesScreen$Content$2$1$4$1$2$2$1`(7, keySelector, list)
                val contentTypeFactory = `LibrariesScreen$Content$lambda$1$0$0$$inlined$items$default$3`(list, 4)
                val itemContent = `DownloadsScreen$Content$lambda$14$0$0$$inlined$items$default$16`(list, str, function1, function0, 6)
                LazyColumn.items(size, keyFactory, contentTypeFactory, ComposableLambdaImpl(802480018, true, itemContent))
            }
            1 -> {
                val playerPreferences = obj2 as PlayerPreferences
                val state = obj3 as MutableState<*>
                val inputState = obj4 as MutableState<String>
                val showDialogState = obj5 as MutableState<Boolean>
                // The argument is the chosen option as an Int, and -1 is the only value that does
                // not go straight to the preference.
                val intValue = obj as Int
                // -1 asks for a custom value: prefill the input with the current one and open the dialog
                if (intValue == -1) {
                    // The current value is read as any Number, so a stored 5 becomes the input
                    // text "5" before the dialog opens.
                    val currentValue = (state.value as Number).toInt()
                    inputState.value = currentValue.toString()
                    showDialogState.value = true
                } else {
                    // For example, choosing 3 stores 3 and leaves the input and dialog states
                    // untouched.
                    playerPreferences.playerTimeToDisappear.set(intValue)
                }
            }
            else -> {
                val firstList = obj2 as ArrayList<*>
                val secondList = obj3 as ArrayList<*>
                val subtitlesPreferences = obj4 as SubtitlesPreferences
                val state = obj5 as State<*>
                val LazyColumn = obj as LazyListIntervalContent
                // The header row is always added first, even when both lists are empty.
                val header = `ScreenNavigationKt$$ExternalSyntheticLambda6`(1, subtitlesPreferences, state)
                LazyColumn.item(content = ComposableLambdaImpl(-387450309, true, header))
                // A non-empty list adds a heading item and then one row per element, while an
                // empty list adds neither.
                if (!firstList.isEmpty()) {
                    LazyColumn.item(content = CardPreferencesKt.`_lambda$_455709248`)
                    val size = firstList.size
                    val keyFactory = `Utils$$ExternalSyntheticLambda0`(11, firstList)
                    val itemContent = `SubtitlesPreferencesScreen$$ExternalSyntheticLambda60`(firstList, state, subtitlesPreferences, 0)
                    LazyColumn.items(size, key = keyFactory, itemContent = ComposableLambdaImpl(1690596951, true, itemContent))
                }
                // This section always comes after the first, so with both lists filled the order
                // is header, first heading, first rows, second heading, second rows.
                if (!secondList.isEmpty()) {
                    LazyColumn.item(content = CardPreferencesKt.`_lambda$_1683069015`)
                    val size = secondList.size
                    val keyFactory = `Utils$$ExternalSyntheticLambda0`(12, secondList)
                    val itemContent = `SubtitlesPreferencesScreen$$ExternalSyntheticLambda60`(secondList, state, subtitlesPreferences, 1)
                    LazyColumn.items(size, key = keyFactory, itemContent = ComposableLambdaImpl(-667113856, true, itemContent))
                }
            }
        }
    }
}
