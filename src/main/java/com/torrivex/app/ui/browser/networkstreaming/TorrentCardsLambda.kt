package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.runtime.Composable

/**
 * The fixed Syncplay card body of this file group (the link sheet's Syncplay card and a list's single item show it):
 * the Syncplay panel. Typed on any receiver, so a card's column and a lazy list's item both take it.
 */
val torrentCardsLambda: @Composable Any.() -> Unit = { SyncPlayContent() }
