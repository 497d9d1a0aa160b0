package androidx.compose.material3

import androidx.compose.ui.layout.Placeable

/**
 * Merged placement block: id 23 places the child of AiIntegrationScreenLambda49's measure policy
 * (id 9), which was measured with width and height swapped, centred in the swapped layout.
 */
class `BadgeKt$$ExternalSyntheticLambda2`(private val placeable: Placeable, private val classId: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place((placeable.height - placeable.width) / 2, (placeable.width - placeable.height) / 2)
        }
    }
}
