/*
 * Holds six Compose lambda wrappers, built once when the class loads and then shared by every
 * caller. Each ComposableLambdaImpl gets a fixed int key that matches the number in its field
 * name. Each also gets false as its tracked flag, and a lambda object picked out by a small
 * integer.
 */
package com.torrivex.app.ui.mediainfo;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.torrivex.app.ui.player.PlayerActivity$$ExternalSyntheticLambda16;
import com.torrivex.app.ui.player.controls.components.TvFocusKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$MediaInfoActivityKt {
    /**
     * Four wrappers here reuse one lambda class and differ only by the argument 7, 8, 9 or 10.
     */
    public static final ComposableLambdaImpl _lambda$_224092988 = new ComposableLambdaImpl(-224092988, false, new PlayerActivity$$ExternalSyntheticLambda16(7));
    public static final ComposableLambdaImpl _lambda$_1372695622 = new ComposableLambdaImpl(-1372695622, false, new PlayerActivity$$ExternalSyntheticLambda16(8));
    public static final ComposableLambdaImpl _lambda$_1394637853 = new ComposableLambdaImpl(-1394637853, false, new PlayerActivity$$ExternalSyntheticLambda16(9));
    public static final ComposableLambdaImpl _lambda$_1886500056 = new ComposableLambdaImpl(-1886500056, false, new PlayerActivity$$ExternalSyntheticLambda16(10));
    /**
     * This wrapper and the next use a second lambda class with the arguments 17 and 18.
     */
    public static final ComposableLambdaImpl lambda$394703705 = new ComposableLambdaImpl(394703705, false, new TvFocusKt$$ExternalSyntheticLambda0(17));
    public static final ComposableLambdaImpl _lambda$_1374767909 = new ComposableLambdaImpl(-1374767909, false, new TvFocusKt$$ExternalSyntheticLambda0(18));
}
