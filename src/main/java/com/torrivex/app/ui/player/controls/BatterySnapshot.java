/*
 * Holds four ready-to-show battery strings for percentage, rate, watts and temperature, with value
 * equality over all four.
 */
package com.torrivex.app.ui.player.controls;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

public final class BatterySnapshot {
    public final String percentageText;
    public final String rateText;
    public final String tempText;
    public final String wattsText;

    /**
     * Parameter order is percentage, rate, watts, temperature, unlike the field order above, so
     * positional callers must follow this list.
     */
    public BatterySnapshot(String percentageText, String rateText, String wattsText, String tempText) {
        this.percentageText = percentageText;
        this.rateText = rateText;
        this.wattsText = wattsText;
        this.tempText = tempText;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Strings compare by content; all four must match, and none may be null, since equals
            // and hashCode call methods on each.
            return (obj instanceof BatterySnapshot) && this.percentageText.equals(((BatterySnapshot) obj).percentageText) && this.rateText.equals(((BatterySnapshot) obj).rateText) && this.wattsText.equals(((BatterySnapshot) obj).wattsText) && this.tempText.equals(((BatterySnapshot) obj).tempText);
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Draws on the same four strings that equals compares, so equal snapshots hash alike.
        return this.tempText.hashCode() + ChipKt$$ExternalSyntheticOutline0.m(ChipKt$$ExternalSyntheticOutline0.m(this.percentageText.hashCode() * 31, 31, this.rateText), 31, this.wattsText);
    }

    public final String toString() {
        // Labels each value in constructor order and closes with a parenthesis.
        return IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m("BatterySnapshot(percentageText=", this.percentageText, ", rateText=", this.rateText, ", wattsText="), this.wattsText, ", tempText=", this.tempText, ")");
    }
}
