/*
 * Holds the mutable state of the cuboid tunnel visualizer: a hundred rings, random pointer
 * position and colour phases, two colours and several flags. step hands the whole object to a
 * PlayerControlsLambda4 frame step, which can read or change any of these public fields.
 */
package com.torrivex.app.ui.player.visualizer;

import java.util.ArrayList;

import kotlin.random.Random;

public final class CuboidTunnelState {
    public boolean pointerActive;
    public boolean reverse;
    public float time;
    public final ArrayList rings;
    public float pointerX = Random.Default.nextFloat();
    public float pointerY = Random.Default.nextFloat();
    /**
     * Each of the six phases starts at a random value in [0, 6.2831855).
     */
    public float fastR = Random.Default.nextFloat() * 6.2831855f;
    public float fastG = Random.Default.nextFloat() * 6.2831855f;
    public float fastB = Random.Default.nextFloat() * 6.2831855f;
    public float slowR = Random.Default.nextFloat() * 6.2831855f;
    public float slowG = Random.Default.nextFloat() * 6.2831855f;
    public float slowB = Random.Default.nextFloat() * 6.2831855f;
    public CuboidRgb fastColor = new CuboidRgb(1.0f, 1.0f, 1.0f);
    public CuboidRgb slowColor = new CuboidRgb(0.45f, 0.45f, 0.45f);
    public float invertValue = 0.0f;

    public CuboidTunnelState() {
        float gap = 5.0f;
        float start = (-gap) * 50.0f;
        ArrayList list = new ArrayList(100);
        for (int i = 0; i < 100; i++) {
            // Ring i gets 5*i - 250, so ring 0 is at -250, ring 50 at 0 and ring 99 at 245.
            list.add(new CuboidRing(i, (i * gap) + start));
        }
        this.rings = list;
    }

    /** One frame of the tunnel deltaNanos after the last one (0 on the first: one whole frame), through the cuboid frame step PlayerControlsLambda4 20. */
    public void step(long deltaNanos) {
        kotlin.jvm.internal.Ref.LongRef last = new kotlin.jvm.internal.Ref.LongRef();
        // The reference and long state are new on every call, so only this object's fields carry
        // over between frames. For example, 0 gives 0 and invoke(1), and 16000000 gives 1 and
        // invoke(16000001).
        last.element = deltaNanos == 0L ? 0L : 1L;
        new com.torrivex.app.ui.player.controls.PlayerControlsLambda4(last, this, (Object) androidx.compose.runtime.SnapshotLongStateKt.mutableLongStateOf(0L), 20).invoke(1L + deltaNanos);
    }
}
