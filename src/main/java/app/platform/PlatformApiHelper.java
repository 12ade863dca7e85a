/*
 * Wraps platform calls for notifications, location accuracy, view configuration, menu items and
 * broadcast receivers in static one-call methods, except registerReceiverCompat, which turns
 * receiver flags into a permission-guarded registration. Methods taking a Notification.Builder or
 * MenuItem change it in place and return nothing. The Location accessors come in pairs: each get*
 * value is meaningful only when the matching has* method returns true.
 */
package app.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import app.compat.ContextHelper;

public abstract class PlatformApiHelper {

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static float getBearingAccuracy(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static float getHorizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }

    public static float getSpeedAccuracy(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static float getVerticalAccuracy(Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static boolean hasBearingAccuracy(Location location) {
        return location.hasBearingAccuracy();
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return location.hasSpeedAccuracy();
    }

    public static boolean hasVerticalAccuracy(Location location) {
        return location.hasVerticalAccuracy();
    }

    // Not-exported receivers are guarded by the app's own dynamic receiver permission.
    public static Intent registerReceiverCompat(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int flags) {
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0) {
            // With RECEIVER_NOT_EXPORTED set, a package named a.b needs the permission
            // a.b.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION; if the check does not report
            // PERMISSION_GRANTED, the method throws before registering anything.
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (ContextHelper.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException(
                        "Permission " + permission + " is required by your application to receive"
                                + " broadcasts, please add it to your manifest");
            }
            // This overload takes no flags, so the permission alone limits senders and every other
            // flag bit, including RECEIVER_VISIBLE_TO_INSTANT_APPS, is dropped; the null scheduler
            // runs onReceive on the main thread, and the result is a matching sticky intent or
            // null.
            return context.registerReceiver(receiver, filter, permission, null);
        } else {
            // Only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit survives the mask: flags of
            // RECEIVER_EXPORTED | RECEIVER_VISIBLE_TO_INSTANT_APPS pass just the latter, and
            // RECEIVER_EXPORTED alone passes 0.
            return context.registerReceiver(receiver, filter, null, null,
                    flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
        }
    }

    /**
     * Unlike registerReceiverCompat, hands flags to the platform unchanged, with no sender
     * permission and the main-thread scheduler.
     */
    public static Intent registerReceiverWithFlags(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int flags) {
        return context.registerReceiver(receiver, filter, null, null, flags);
    }

    /**
     * metaKeys is a KeyEvent meta-state mask that must be held together with the shortcut
     * character.
     */
    public static void setAlphabeticShortcut(MenuItem item, char shortcut, int metaKeys) {
        item.setAlphabeticShortcut(shortcut, metaKeys);
    }

    /**
     * BADGE_ICON_NONE asks the launcher to show no icon on this notification's badge.
     */
    public static void disableBadgeIcon(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void setItemContentDescription(MenuItem item, CharSequence description) {
        item.setContentDescription(description);
    }

    public static void setGroupAlertDefault(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void setItemIconTintList(MenuItem item, ColorStateList tintList) {
        item.setIconTintList(tintList);
    }

    public static void setItemIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setNumericShortcut(MenuItem item, char shortcut, int metaKeys) {
        item.setNumericShortcut(shortcut, metaKeys);
    }

    /**
     * Passing null clears any settings text set earlier on this builder; clearShortcutId does the
     * same for the shortcut ID.
     */
    public static void clearSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void clearShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void setTimeoutAfterZero(Notification.Builder builder) {
        builder.setTimeoutAfter(0);
    }

    public static void setTooltipText(MenuItem item, CharSequence text) {
        item.setTooltipText(text);
    }
}
