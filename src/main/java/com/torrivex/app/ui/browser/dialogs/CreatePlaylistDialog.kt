package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.Composable

/** The playlists tab's name for the create-playlist dialog; the one copy is `ui.browser.music.CreatePlaylistDialog`. */
@Composable
fun CreatePlaylistDialog(onDismiss: () -> Unit, onCreate: (String) -> Unit) =
    com.torrivex.app.ui.browser.music.CreatePlaylistDialog(onDismiss, onCreate)
