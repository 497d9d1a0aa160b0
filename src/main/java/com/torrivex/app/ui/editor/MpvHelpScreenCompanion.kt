/*
 * Exposes MpvHelpScreenSerializer as the serializer for MpvHelpScreen.
 */
package com.torrivex.app.ui.editor

import kotlinx.serialization.KSerializer

object MpvHelpScreenCompanion {
    fun serializer(): KSerializer<MpvHelpScreen> = MpvHelpScreenSerializer
}
