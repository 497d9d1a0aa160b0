package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer

/**
 * Merged composable lambda; id 7 is the script editor's app-bar title (RenameDialogContentLambda
 * kind 2), which no screen constructs: it refuses.
 */
class AiIntegrationScreenTextLambda(text: String, private val classId: Int, marker: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit = throw IllegalArgumentException("no lambda $classId")
}
