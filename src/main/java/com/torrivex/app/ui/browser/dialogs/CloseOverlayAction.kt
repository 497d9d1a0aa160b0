/*
 * Turns a call to closeOverlay into a no-argument callback. The constructor captures the view
 * model, the dismiss callback and the info-dialog flag, and invoke passes all three on for every
 * classId value.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * The superclass records arity zero, the name closeOverlay and a signature that lists the same
 * three parameter types as the captured fields.
 */
class CloseOverlayAction(
    private val viewModel: VideoCompressorViewModel,
    private val onDismiss: () -> Unit,
    private val showInfoDialog: MutableState<Boolean>,
    private val classId: Int
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "closeOverlay",
    "VideoCompressorOverlay\$closeOverlay(Lcom/torrivex/app/ui/browser/dialogs/VideoCompressorViewModel;Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;)V",
    0
), () -> Any? {
    override fun invoke() {
        when (classId) {
            0 -> closeOverlay(viewModel, onDismiss, showInfoDialog)
            1 -> closeOverlay(viewModel, onDismiss, showInfoDialog)
            else -> closeOverlay(viewModel, onDismiss, showInfoDialog)
        }
    }
}
