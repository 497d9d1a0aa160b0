package com.torrivex.app

import androidx.compose.runtime.invokeComposable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Shared composable lambda; [lambdaId] selects the body. Id 0 is the renderer notice's text for
 * [MainActivity] (captured); [flag] says whether the device supports Vulkan.
 */
class MainActivityLambda12(
    private val captured: Any?,
    private val flag: Boolean,
    private val lambdaId: Int,
) : Function2<Any?, Any?, Any?> {
    private val content: @Composable () -> Unit = {
        when (lambdaId) {
            0 -> {
                val activity = captured as MainActivity
                Text(activity.getString(if (flag) R.string.renderer_build_notice_vulkan else R.string.renderer_build_notice_no_vulkan))
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as Composer, changed as Int, content)
        return Unit
    }
}
