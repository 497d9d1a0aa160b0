package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.preference.Preference
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * R8's merged function reference PlayerSheets$PlayerSheets$81: a bound Preference's set, picked by classId.
 * 23 is the recently-played switch (AdvancedPreferencesScreenLambda31), 24 the verbose-logging switch
 * (AdvancedPreferencesScreenLambda32); both store the switch's Boolean.
 */
class PlayerSheetsPlayerSheets81(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (classId) {
        23, 24 -> (receiver as Preference<Boolean>).set(p1 as Boolean)
        else -> throw IllegalArgumentException("no reference $classId")
    }
}
