/*
 * Snaps a raw hold speed-boost value to the nearest entry in a fixed list of allowed multipliers,
 * or to 0 when the value is too small to count.
 */
package com.torrivex.app.ui.preferences;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.torrivex.compat.r8.AutoCloseableKt;

public abstract class GesturePreferencesScreenKt {
    /**
     * Allowed multipliers from 0.5 to 4.0 in steps of 0.5, kept in ascending order so ties resolve
     * to the lower value.
     */
    public static final List holdSpeedBoostValues = AutoCloseableKt.listOf(new Float[]{Float.valueOf(0.5f), Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(2.5f), Float.valueOf(3.0f), Float.valueOf(3.5f), Float.valueOf(4.0f)});

    public static final float snapHoldSpeedBoost(float f) {
        // Anything under 0.25 returns 0.0 and never snaps up to 0.5; for example, 0.2 gives 0.0
        // and 0.3 gives 0.5.
        if (f < 0.25f) {
            return 0.0f;
        }
        List list = holdSpeedBoostValues;
        Iterator it = list.iterator();
        Object next = null;
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            if (it.hasNext()) {
                float abs = Math.abs(((Number) next).floatValue() - f);
                do {
                    Object next2 = it.next();
                    float abs2 = Math.abs(((Number) next2).floatValue() - f);
                    // Replaces the best value only on a strictly smaller distance. So 1.25, being
                    // 0.25 from both 1.0 and 1.5, keeps the earlier 1.0, while 1.3 moves on to
                    // 1.5.
                    if (Float.compare(abs, abs2) > 0) {
                        next = next2;
                        abs = abs2;
                    }
                } while (it.hasNext());
            }
        }
        Float f2 = (Float) next;
        // The null branch falls back to the first list entry; with the list above, a nearest value
        // is always found.
        return f2 != null ? f2.floatValue() : ((Number) CollectionsKt.first(list)).floatValue();
    }
}
