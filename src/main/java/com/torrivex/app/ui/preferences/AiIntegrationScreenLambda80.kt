package com.torrivex.app.ui.preferences

/** A hidden marker row's remove button: hands the set less [marker] to [onMarkersChange]. */
class AiIntegrationScreenLambda80(
    private val onMarkersChange: Any?,
    private val markers: Set<*>,
    private val marker: String,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onMarkersChange as (Set<String>) -> Unit)((markers as Set<String>) - marker)
    }
}
