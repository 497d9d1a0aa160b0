package com.torrivex.app.ui.cast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions$Builder;
import com.google.android.gms.internal.cast.zzba;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger$$ExternalSyntheticBUOutline0;

public final class TorriVexCastOptionsProvider {

    public List<zzba> getAdditionalSessionProviders(Context context) {
        // Throws NullPointerException on a null context, so a missing context fails at once.
        context.getClass();
        // Always null, so no extra session providers are supplied.
        return null;
    }

    public CastOptions getCastOptions(Context context) {
        context.getClass();
        NotificationOptions$Builder notificationOptions$Builder = new NotificationOptions$Builder();
        // Notification taps open CastRemoteControllerActivity, named by its full class name.
        notificationOptions$Builder.zza = CastRemoteControllerActivity.class.getName();
        NotificationOptions notificationOptionsBuild = notificationOptions$Builder.build();
        NotificationOptions$Builder notificationOptions$Builder2 = new NotificationOptions$Builder();
        notificationOptions$Builder2.build();
        // Media actions go to the receiver named by this full class name. The remote-controller
        // activity is passed by name here too.
        CastMediaOptions castMediaOptions = new CastMediaOptions("com.google.android.gms.cast.framework.media.MediaIntentReceiver", CastRemoteControllerActivity.class.getName(), null, notificationOptionsBuild, false, true);
        ArrayList arrayList = new ArrayList();
        LaunchOptions launchOptions = new LaunchOptions();
        ArrayList arrayList2 = new ArrayList();
        // When CastOptions.zzc is null, this logs and returns null, so callers can get no options.
        if (CastOptions.zzc != null) {
            return new CastOptions("CC1AD845", arrayList, false, launchOptions, true, castMediaOptions, true, 0.05000000074505806d, false, false, true, arrayList2, true, false, CastOptions.zza, CastOptions.zzb, false, false);
        }
        Logger$$ExternalSyntheticBUOutline0.m("use Optional.orNull() instead of Optional.or(null)");
        return null;
    }
}
