package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.preference.Preference
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * R8's merged function reference class of `LuaScriptsScreenContent`: a bound reference
 * (receiver, owner, name, signature, flags) whose call is picked by [classId]. Id 15 is
 * `Preference::set` on the bound preference (the audio settings' autoplay switch,
 * AudioPreferencesScreenLambda21).
 */
class LuaScriptsScreenContentReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    private val classId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (classId) {
            15 -> (receiver as Preference<Any?>).set(value)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
        return Unit
    }
}
