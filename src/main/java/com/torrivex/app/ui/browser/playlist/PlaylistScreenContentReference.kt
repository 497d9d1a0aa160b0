package com.torrivex.app.ui.browser.playlist

import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/* Bound function reference used by the playlist screen content:
   classId 0 creates an Xtream playlist through PlaylistViewModel,
   any other classId connects to Seerr with credentials through SeerrViewModel. */
/** Its compiled name, as the continuation [PlaylistScreenContent1121] names its owner. */
internal typealias PlaylistScreenContent111 = PlaylistScreenContentReference

internal class PlaylistScreenContentReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String,
    signature: String, flags: Int, private val classId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Arguments are cast without checks, so a wrong type throws ClassCastException. For classId 0,
     * p4 must be the caller's continuation, and the result may be COROUTINE_SUSPENDED instead of a
     * value.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        when (classId) {
            // PlaylistViewModel.createXtreamPlaylist(String, String, String) is suspend:
            0 -> invoke_BWLJW6A(
                p1 as String, p2 as String, p3 as String,
                p4 as Continuation<Any?>
            )
            // SeerrViewModel.connectWithCredentials(String, String, String, Boolean) launches in viewModelScope
            else -> {
                (receiver as SeerrViewModel).connectWithCredentials(
                    p1 as String, p2 as String, p3 as String, p4 as Boolean
                )
                // Unit gives this branch a value for Any?, and whatever connectWithCredentials
                // returns is dropped.
                Unit
            }
        }

    // Runs the suspend call on the given continuation; returns the Result or COROUTINE_SUSPENDED.
    fun invoke_BWLJW6A(s: String?, s2: String?, s3: String?, c: Continuation<Any?>): Any? =
        suspend { (receiver as PlaylistViewModel).createXtreamPlaylist(s!!, s2!!, s3!!) }
            .startCoroutineUninterceptedOrReturn(c)
}
