/*
 * Answers the Cast framework's requests for configuration: getCastOptions builds notification
 * options, nests them in media options, and returns those inside the final cast options, while
 * getAdditionalSessionProviders adds no session providers and returns null.
 */
package com.torrivex.app.ui.cast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

/** The Cast framework's options: the default media receiver, with notification and controller opening CastRemoteControllerActivity. */
public final class TorriVexCastOptionsProvider implements OptionsProvider {

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // getClass() is called only so that a null context throws NullPointerException; the
        // context is otherwise unused.
        context.getClass();
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        // Same null check on context; nothing else here reads it.
        context.getClass();
        NotificationOptions.Builder notificationOptions$Builder = new NotificationOptions.Builder();
        notificationOptions$Builder.setTargetActivityClassName(CastRemoteControllerActivity.class.getName());
        NotificationOptions notificationOptionsBuild = notificationOptions$Builder.build();
        // Media actions go to the framework's receiver. The remote-controller activity is passed by
        // name here too.
        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder().setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
            .setExpandedControllerActivityClassName(CastRemoteControllerActivity.class.getName()).setNotificationOptions(notificationOptionsBuild).build();
        // An empty list declares no extra message namespaces for the receiver.
        ArrayList arrayList = new ArrayList();
        // Default launch options, with no setting changed.
        LaunchOptions launchOptions = new LaunchOptions();
        // The receiver application keeps running when a session ends, a saved session is resumed,
        // and the reconnection service is switched on.
        return new CastOptions.Builder().setReceiverApplicationId("CC1AD845").setSupportedNamespaces(arrayList).setStopReceiverApplicationWhenEndingSession(false)
            .setLaunchOptions(launchOptions).setResumeSavedSession(true).setCastMediaOptions(castMediaOptions).setEnableReconnectionService(true)
            .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806d).build();
    }
}
