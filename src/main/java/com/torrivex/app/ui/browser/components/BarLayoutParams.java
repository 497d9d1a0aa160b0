package com.torrivex.app.ui.browser.components;

/**
 * Sizes of the floating selection bar, in dp: its buttons and icons, the space between buttons, the
 * row's padding inside the surface and the surface's padding around it. Written from its callers
 * (`FloatingBottomBarKt$$ExternalSyntheticLambda3` picks one, `...Lambda6` lays the row out by it).
 */
public final class BarLayoutParams {
    public final float buttonSize;
    public final float iconSize;
    public final float spacing;
    public final float rowPaddingHorizontal;
    public final float rowPaddingVertical;
    public final float surfacePaddingHorizontal;
    public final float surfacePaddingVertical;

    public BarLayoutParams(float buttonSize, float iconSize, float spacing, float rowPaddingHorizontal,
            float rowPaddingVertical, float surfacePaddingHorizontal, float surfacePaddingVertical) {
        this.buttonSize = buttonSize;
        this.iconSize = iconSize;
        this.spacing = spacing;
        this.rowPaddingHorizontal = rowPaddingHorizontal;
        this.rowPaddingVertical = rowPaddingVertical;
        this.surfacePaddingHorizontal = surfacePaddingHorizontal;
        this.surfacePaddingVertical = surfacePaddingVertical;
    }
}
