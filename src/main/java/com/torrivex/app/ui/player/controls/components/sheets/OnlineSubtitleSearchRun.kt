package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torrivex.app.utils.media.ParsedMediaInfo

/**
 * The online subtitle search field's search action (TextFieldPreferenceKt$$ExternalSyntheticLambda4 id 2),
 * as [OnlineSubtitleSearchSheetContent]'s keyboard action runs it: hides the keyboard and reports [info]
 * with the typed title ([searchText]) to [onMediaInfoParsed].
 */
fun runOnlineSubtitleSearch(
    info: ParsedMediaInfo,
    onMediaInfoParsed: (Any?) -> Any?,
    keyboardController: SoftwareKeyboardController?,
    searchText: MutableState<Any?>,
) {
    keyboardController?.hide()
    onMediaInfoParsed(info.copy(title = searchText.value as String))
}
