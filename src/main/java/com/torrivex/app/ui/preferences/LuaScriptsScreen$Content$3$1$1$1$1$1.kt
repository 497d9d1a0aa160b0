package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.preference.Preference
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to a preference's set (`preference::set`), built with the reference's arity,
 * receiver, owner, name and signature as the compiled callers pass them; [classId] only tells the
 * call sites apart (ids 5 to 11: the appearance screen's navigation switches; in the player settings'
 * cards, under the names [PlayerPreferencesScreenLambda23] calls, ids 3 to 14 and 21 to 28; as R8's
 * PlayerSheets$PlayerSheets$81, 23 and 24: Advanced's recently-played and verbose-logging switches). Invoking it stores
 * the value in the bound preference.
 */
class `LuaScriptsScreen$Content$3$1$1$1$1$1`(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = (boundReceiver as Preference<Any?>).set(value)
}
