// Compat for R8 names: the project's icon composable (an AppIcon drawn through material3's Icon),
// which R8 merged into kotlin.uuid.UuidKt (see stubs/kotlin/uuid). It lives outside kotlin.*, whose
// classes Robolectric loads outside its sandbox. $changed / $default pass through to
// IconKt."Icon-ww6aTOc", whose parameters (imageVector, contentDescription, modifier, tint) stand in
// the same places; the tint comes as a Color or as its packed Long.
package com.torrivex.compat.r8

import com.torrivex.compat.RealCall
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.icons.AppIcon

object UuidKt {
    /** The cache of a built icon, kept here by R8 (set once, then read). */
    @JvmField
    var _View_array: ImageVector? = null

    @JvmStatic
    fun Icon_ww6aTOc(
        imageVector: AppIcon, contentDescription: String?, modifier: Modifier?, tint: Any,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.IconKt", "Icon-ww6aTOc", imageVector.ltrImageVector, contentDescription, modifier,
        tint, composer, `$changed`, `$default`,
    )

    /**
     * The project's check behind the renderer notice, which R8 merged here too: whether the device
     * has a Vulkan-capable GPU (the gpu-next renderer's Vulkan context needs it).
     */
    @JvmStatic
    fun isDeviceSupported(context: android.content.Context): Boolean =
        context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_VULKAN_HARDWARE_LEVEL)

    /** Guava's checkArgument, merged here with its arguments reordered: fails with [template] filled in unless [expression]. */
    @JvmStatic
    fun checkArgument(template: String, expression: Boolean, value: Long) =
        com.google.common.base.Preconditions.checkArgument(expression, template, value)

    /** The two-value form of [checkArgument], merged here in the order the byte readers pass it. */
    @JvmStatic
    fun checkArgument(first: Int, second: Int, template: String, expression: Boolean) =
        com.google.common.base.Preconditions.checkArgument(expression, template, first, second)
}
