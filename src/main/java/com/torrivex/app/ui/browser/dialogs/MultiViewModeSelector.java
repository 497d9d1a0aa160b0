/*
 * Value wrapper around the list of options for a view-mode picker. Equality and hash follow the
 * list, so two selectors with equal option lists are interchangeable.
 */
package com.torrivex.app.ui.browser.dialogs;

import java.util.List;

public final class MultiViewModeSelector {
    public final List options;

    public MultiViewModeSelector(List list) {
        this.options = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiViewModeSelector)) {
            return false;
        }
        MultiViewModeSelector multiViewModeSelector = (MultiViewModeSelector) obj;
        return this.options.equals(multiViewModeSelector.options);
    }

    @Override
    public final int hashCode() {
        return this.options.hashCode() - 1364859518;
    }

    @Override
    public final String toString() {
        // The label in the text form is fixed text, not a field, so it never varies between
        // instances.
        return "MultiViewModeSelector(label=View Mode, options=" + this.options + ")";
    }
}
