/*
 * A seek indicator's optional text, its amount, and whether it moves forwards.
 */
package com.torrivex.app.ui.player

data class SeekState(
    val text: String?,
    val amount: Int,
    val isForwards: Boolean
)
