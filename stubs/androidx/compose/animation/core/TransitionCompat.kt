// Compat for R8 names: compiled lambdas read a Transition's target state through its private
// backing field `targetState$delegate`; this reads the public targetState each time.
@file:JvmName("TransitionCompatFile")

package androidx.compose.animation.core

import androidx.compose.runtime.State

val <S> Transition<S>.`targetState$delegate`: State<S>
    get() = object : State<S> {
        override val value: S get() = this@`targetState$delegate`.targetState
    }
