// The titles and summaries of the appearance screen's navigation switches
// (AppearancePreferencesScreenLambda14), thumbnails card (AppearancePreferencesScreenLambda13) and file
// browser card (AppearancePreferencesScreenLambda12), as
// the compiled title and summary slots they read.
@file:JvmName("AppearanceNavigationPieces")

package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

/** A text of [AudioPreferencesLambda] as a compiled slot. */
private fun audioPiece(id: Int): (Composer, Int) -> Unit {
    val piece: @Composable () -> Unit = { AudioPreferencesLambda(id)() }
    return { composer, changed -> invokeComposable(composer, changed, piece) }
}

/** Music, recents, playlists, network and Jellyfin tabs: title, summary. */
val `lambda$437458874` = AiIntegrationScreenLambda(49)
val `lambda$217678267` = AiIntegrationScreenLambda(50)
val `lambda$389585137` = AiIntegrationScreenLambda(51)
val `_lambda$_366180686` = AiIntegrationScreenLambda(52)
val `_lambda$_1453164110` = AiIntegrationScreenLambda(53)
val `lambda$2086037363` = AiIntegrationScreenLambda(54)
val `lambda$999053939` = AiIntegrationScreenLambda(56)
val `lambda$243288116` = AiIntegrationScreenLambda(57)
val `_lambda$_843695308` = AiIntegrationScreenLambda(58)
val `_lambda$_1599461131` = audioPiece(2)

/** The quick-play button and its direct mode: title, summary. */
val `lambda$1608522741` = audioPiece(3)
val `lambda$852756918` = audioPiece(4)
val `_lambda$_234226506` = audioPiece(5)
val `_lambda$_989992329` = audioPiece(6)

/** The thumbnails card (AppearancePreferencesScreenLambda13): show thumbnails title and summary, the generation, quality and position titles, tap to select title and summary, network thumbnails title and summary. */
val `_lambda$_426311240` = AiIntegrationScreenLambda(39)
val `_lambda$_646091847` = AiIntegrationScreenLambda(40)
val `_lambda$_1137560605` = AiIntegrationScreenLambda(41)
val `_lambda$_1085024678` = AiIntegrationScreenLambda(42)
val `_lambda$_1172504702` = AiIntegrationScreenLambda(43)
val `_lambda$_474184977` = AiIntegrationScreenLambda(44)
val `_lambda$_1229950800` = AiIntegrationScreenLambda(45)
val `lambda$1978033072` = AiIntegrationScreenLambda(47)
val `lambda$1222267249` = AiIntegrationScreenLambda(48)

/** The file browser card (AppearancePreferencesScreenLambda12): unlimited name lines, old unplayed label (title, summary), its days, auto scroll (title, summary), folder tree depth, dual pane (title, summary), watched threshold, folder deletion. */
val `_lambda$_1290081354` = audioPiece(15)
val `_lambda$_1509861961` = audioPiece(16)
val `_lambda$_1337955091` = AiIntegrationScreenLambda(46)
val `_lambda$_2093720914` = AiIntegrationScreenLambda(55)
val `_lambda$_804618523` = audioPiece(7)
val `lambda$1114262958` = audioPiece(17)
val `lambda$358497135` = audioPiece(18)
val `_lambda$_2001330719` = audioPiece(19)
val `_lambda$_728486289` = audioPiece(20)
val `_lambda$_1484252112` = audioPiece(21)
val `lambda$1335357532` = audioPiece(22)
val `lambda$1723731760` = AiIntegrationScreenLambda(37)
