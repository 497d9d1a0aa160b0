package com.torrivex.app.ui.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** The forwarding collector of this flow is the view model's classId collector. */
typealias PlayerViewModelSpecialFlowCollector = PlayerViewModelFlowCollector

class PlayerViewModelSpecialFlow(
    private val flow: StateFlow<Any?>,
    private val classId: Int
) : Flow<Any?> {
    // classId picks which mapping the forwarding collector applies to each value
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call subscribes anew to the state flow through a new forwarding collector.
        when (classId) {
            0 -> {
                flow.collect(PlayerViewModelSpecialFlowCollector(collector, 0))
            }

            1 -> {
                flow.collect(PlayerViewModelSpecialFlowCollector(collector, 10))
            }

            2 -> {
                flow.collect(PlayerViewModelSpecialFlowCollector(collector, 13))
            }

            else -> {
                // Any other classId, negatives included, gets mode 14, so an unknown id never
                // throws here.
                flow.collect(PlayerViewModelSpecialFlowCollector(collector, 14))
            }
        }
    }
}
