/*
 * Acts as a Compose content function with two arguments, a composer and a changed-flags value. It
 * captures an open animation, a float value and the animation state. On invoke it checks that the
 * flags argument is an Integer. It then calls PlayerUtilsKt.VideoOpenAnimationOverlay with the
 * captured values, the composer cast to GapComposer, and a flags value computed by Updater. The
 * fourth constructor int is not stored. Both switch branches make the same call, so classId does
 * not change the result.
 */
package com.torrivex.app.ui.player;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class AnimationStylesKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ VideoOpenAnimation animation;
    public final /* synthetic */ float value;
    public final /* synthetic */ VideoOpenAnimationState state;

    public /* synthetic */ AnimationStylesKt$$ExternalSyntheticLambda0(VideoOpenAnimation videoOpenAnimation, float value, VideoOpenAnimationState videoOpenAnimationState, int unused, int classId) {
        this.classId = classId;
        this.animation = videoOpenAnimation;
        this.value = value;
        this.state = videoOpenAnimationState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int id = this.classId;
        Unit unit = Unit.INSTANCE;
        VideoOpenAnimationState videoOpenAnimationState = this.state;
        VideoOpenAnimation videoOpenAnimation = this.animation;
        ((Integer) changed).getClass();
        float value = this.value;
        switch (id) {
            case 0:
                PlayerUtilsKt.VideoOpenAnimationOverlay(videoOpenAnimation, value, videoOpenAnimationState, (GapComposer) composer, Updater.updateChangedFlags(1));
                break;
            default:
                PlayerUtilsKt.VideoOpenAnimationOverlay(videoOpenAnimation, value, videoOpenAnimationState, (GapComposer) composer, Updater.updateChangedFlags(1));
                break;
        }
        // Returns Unit.INSTANCE whichever branch ran.
        return unit;
    }
}
