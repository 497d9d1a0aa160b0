// Compat for R8 names: Compose UI's painterResource, which R8 merged into Koin's NoClass and called
// with the Composer alone (its $changed, always 0, dropped). Java callers import this class in place of
// Koin's NoClass; Kotlin callers import the typealias NoClassShim (../NoClassShim.kt) as NoClass.
package org.koin.core.instance.r8

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import com.torrivex.compat.RealCall

object NoClass {
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter =
        RealCall.call("androidx.compose.ui.res.PainterResources_androidKt", "painterResource", id, composer, 0)
}
