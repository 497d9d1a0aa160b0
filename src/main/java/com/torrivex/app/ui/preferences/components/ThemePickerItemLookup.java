/*
 * Maps an index to null for every classId. The entry lookup still runs first, so an index outside
 * the stored EnumEntries fails before any null is returned.
 */
package com.torrivex.app.ui.preferences.components;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;

public final class ThemePickerItemLookup implements Function1 {
    public final int classId;
    public final EnumEntries items;

    /**
     * classId is stored but does not change the result, since all four switch branches return
     * null.
     */
    public ThemePickerItemLookup(EnumEntries enumEntriesList, int i) {
        this.classId = i;
        this.items = enumEntriesList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Looks up the entry at the given index; no value is provided for it
        this.items.get(((Number) obj).intValue());
        switch (this.classId) {
            default:
                return null;
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
        }
    }
}
