// The choosable buttons as Kotlin callers import them; the list itself is built in PlayerButtonKt.
@file:JvmName("PlayerButtonList")

package com.torrivex.app.preferences

@Suppress("UNCHECKED_CAST")
val allPlayerButtons: List<PlayerButton>
    get() = PlayerButtonKt.allPlayerButtons as List<PlayerButton>
