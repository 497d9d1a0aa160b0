package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetLambda0
import com.torrivex.app.ui.player.controls.components.sheets.MoreSheetLambda0

/** The panels' composable singletons that R8 moved into this class, each a body of the sheets' merged lambdas. */
object DraggablePanelKt {
    /** The video filters card's reset button label. */
    @JvmField val `_lambda$_992683948`: ComposableLambda = composableLambdaInstance(-992683948, false, MoreSheetLambda0(14))

    /** The video filters card's footer: filters may slow playback (shown while gpu-next is off). */
    @JvmField val `_lambda$_1505633613`: ComposableLambda = composableLambdaInstance(-1505633613, false, LyricsSheetLambda0(2))

    /** The deband card's reset button label. */
    @JvmField val `_lambda$_265778438`: ComposableLambda = composableLambdaInstance(-265778438, false, MoreSheetLambda0(11))
}
