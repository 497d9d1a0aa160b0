// Compat for R8 names: caches of built material icons (ImageVector) that R8 placed in stdlib facades
// (kotlin.collections.SetsKt, MapsKt__MapsJVMKt, kotlin.io.TextStreamsKt, kotlin.text.StringsKt__IndentKt;
// see the typealiases under stubs/kotlin; the last in r8/StringsKt__IndentKt.kt). Each field is set
// once the icon is built, then read.
package com.torrivex.compat

import androidx.compose.ui.graphics.vector.ImageVector

object SetsKtShim {
    @JvmField
    var _Tune: ImageVector? = null

    @JvmField
    var _Vignette: ImageVector? = null
}

object MapsKtMapsJVMKtShim {
    @JvmField
    var _View_quilt: ImageVector? = null
}

object TextStreamsKtShim {
    @JvmField
    var _Timer: ImageVector? = null

    /** Reorderable's ReorderableCollectionItemScope.draggableHandle(modifier), merged here, every parameter after the modifier left at its default. */
    @JvmStatic
    fun `draggableHandle$default`(scope: sh.calvin.reorderable.ReorderableCollectionItemScope, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        with(scope) { modifier.draggableHandle() }

    @JvmField
    var _View_list: ImageVector? = null

    /** The app's segmented choice row (the appearance screen's dark mode), merged here by R8. */
    @JvmStatic
    fun MultiChoiceSegmentedButton(
        options: List<*>, selected: List<*>, onSelect: Any?, modifier: androidx.compose.ui.Modifier?,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = com.torrivex.app.ui.components.MultiChoiceSegmentedButton(options, selected, onSelect, modifier, composer, changed)
}

/** The icon caches that R8 placed in com.torrivex.app.merged.text.CharsKt, reached from Kotlin through this object. */
object CharsKtIconShim {
    var _Update: ImageVector?
        get() = com.torrivex.app.merged.text._Update
        set(value) { com.torrivex.app.merged.text._Update = value }

    var _Volume_down: ImageVector?
        get() = com.torrivex.app.merged.text._Volume_down
        set(value) { com.torrivex.app.merged.text._Volume_down = value }
}

/** The icon caches that R8 placed in okhttp3.CredentialsMerged (that file is still out of the build). */
object CredentialsIconShim {
    @JvmField
    var _Usb: ImageVector? = null

    @JvmField
    var _Volume_down_alt: ImageVector? = null
}
