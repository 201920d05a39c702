/*
 * Thin static wrappers, each making one Android framework call on the object it is given, for
 * notification channel setup, bitmap creation, foreground service start and broadcast receiver
 * registration. No state is kept, and the abstract class has only static members.
 * createNotificationChannel returns an unregistered channel that the setters here then adjust.
 * Those settings must be applied before the channel is submitted to NotificationManager, because
 * the system ignores most later changes to an existing channel.
 */
package com.galneto.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorSpace;

import androidx.fragment.app.z_2;

import com.google.android.gms.common.api.internal.f0_2;
import com.galneto.semv2.ActivityNotificationSEO;
import com.galneto.semv2.BeneficiaireActivity;
import com.galneto.semv2.BeneficiaireReceiver;
import com.galneto.semv2.DemandeSepamailActivity;
import com.galneto.semv2.FichierActivity;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.MainExportedReceiver;
import com.galneto.semv2.MainReceiver;
import com.galneto.semv2.TabbedFichierActivity;

import receiver.SharedReceiver;

/**
 * Permet de contourner les appels à des méthodes pas disponibles dans les versions antérieures.
 */
public abstract class NotificationHelper {

    public static void setRedLightColor(NotificationChannel mChannel) {
        mChannel.setLightColor(Color.RED);
    }

    public static void enableVibration(NotificationChannel mChannel) {
        mChannel.enableVibration(true);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // The ColorSpace overload needs API 26. Passing null for the DisplayMetrics argument means
        // the bitmap is not tied to any display's metrics.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static void doNothing() {
    }

    public static void setChannelDescription(NotificationChannel mChannel) {
        mChannel.setDescription("channel description");
    }

    public static void startForegroundService(Context context, Intent intent) {
        // A service started this way must call startForeground within a few seconds, or the system
        // stops the app with an error.
        context.startForegroundService(intent);
    }

    public static void registerFragmentReceiver(z_2 current, f0_2 receiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent by the app itself or by
        // the system. Android 14 and later require one of the two export flags when registering
        // for non-system broadcasts, and every registration in this class passes one.
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    public static void registerSeoReceiver(ActivityNotificationSEO current, SharedReceiver receiver, IntentFilter intentFilter) {
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    public static void registerBeneficiaireReceiver(BeneficiaireActivity current, BeneficiaireReceiver receiver, IntentFilter intentFilter) {
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSepamailReceiver(DemandeSepamailActivity current, SharedReceiver receiver, IntentFilter intentFilter) {
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    public static void registerFichierReceiver(FichierActivity current, f0_2 receiver, IntentFilter intentFilter) {
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    public static void registerMainExportedReceiver(MainActivity current, MainExportedReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver, unlike the
        // not-exported registrations around it. TabbedFichierActivity has one such exported
        // registration further down.
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
    public static void registerMainReceiver(MainActivity current, MainReceiver receiver, IntentFilter intentFilter) {
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    public static void registerTabbedFichierReceiver(TabbedFichierActivity current, f0_2 receiver, IntentFilter intentFilter) {
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerTabbedFichierExportedReceiver(TabbedFichierActivity current, SharedReceiver receiver, IntentFilter intentFilter) {
        current.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void setShowBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void checkBadgeSupport(NotificationChannel channel) {
        channel.canShowBadge();
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Each call builds a new, unregistered object with the same fixed id, so submitting it again
     * addresses the same system channel instead of adding a second one.
     */
    public static NotificationChannel createNotificationChannel() {
        String name = "channel_name";
        // IMPORTANCE_DEFAULT plays the notification sound but does not show a heads-up banner.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        return new NotificationChannel("channel_id", name, importance);
    }
}
