/*
 * Defers a call to a two-argument function until it is invoked with no arguments, passing the two
 * strings it holds. Both classId values make the same call and return Unit.
 */
package com.torrivex.app.ui.mediainfo

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class MediaInfoActivityLambda1(
    private val function: Function2<Any?, Any?, Any?>,
    private val firstArg: String,
    private val secondArg: String,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.classId) {
            0 -> {
                function.invoke(this.firstArg, this.secondArg)
                return Unit
            }
            else -> {
                function.invoke(this.firstArg, this.secondArg)
                return Unit
            }
        }
    }
}
