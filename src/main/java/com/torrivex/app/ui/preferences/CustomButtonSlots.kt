/*
 * Serializable holder for a list of optional custom buttons, eight null slots by default.
 */
package com.torrivex.app.ui.preferences

import kotlinx.serialization.Serializable

@Serializable
data class CustomButtonSlots(
  val slots: List<CustomButton?> = List(8) { null },
)
