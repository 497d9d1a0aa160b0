/*
 * Wraps a StateFlow so that, on each collection, every value passes through a
 * PlayerViewModelSpecialMapCollector selected by classId before it reaches the downstream
 * collector.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.flow.StateFlow

class PlayerViewModelSpecialMap(
    private val flow: StateFlow<Any?>,
    private val model: PlayerViewModel,
    private val classId: Int
) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        flow.collect(PlayerViewModelSpecialMapCollector(collector, model, classId))
    }
}
