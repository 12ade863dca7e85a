/*
 * Exercises PlatformApiHelper, plus a few PlatformTextHelper calls, against Robolectric's
 * framework classes. The tests cover notification channels and builder resets, location accuracy
 * checks, view configuration values, dynamic broadcast receivers with export flags, and menu item
 * setters. Each test applies a helper to a real framework object and reads the outcome through the
 * platform's getters. The receiver tests share one BroadcastReceiver that appends each action to a
 * list, and send() broadcasts and then idles the main looper so delivery is complete before the
 * list is compared.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlatformApiHelperTest {

    /**
     * Robolectric's application for the current test. It serves as the context and, through its
     * shadow, as the place where permissions are granted.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Holds actions in delivery order. JUnit builds a new test instance for each test, so this
     * list starts empty every time.
     */
    private final List<String> received = new ArrayList<>();

    /**
     * Records only the action string, so assertions compare actions in the order they arrived.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent.getAction());
        }
    };

    @Test
    public void notificationsGetTheirChannelAndDefaults() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        PlatformApiHelper.createChannel(manager, new NotificationChannel("news", "News", 4));
        // Reading the channel back by id proves that createChannel registered it with the manager.
        assertEquals("News", manager.getNotificationChannel("news").getName());

        // Every field is first set to a non-default value so each helper's reset can be seen. The
        // large badge becomes none, the summary alert becomes all, the settings text and shortcut
        // become null, and the 5000 ms timeout becomes zero.
        Notification.Builder builder = PlatformApiHelper.createBuilder(context, "news")
                .setBadgeIconType(Notification.BADGE_ICON_LARGE).setSettingsText("Settings")
                .setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY)
                .setShortcutId("shortcut").setTimeoutAfter(5000);
        PlatformApiHelper.disableBadgeIcon(builder);
        PlatformApiHelper.setGroupAlertDefault(builder);
        PlatformApiHelper.clearSettingsText(builder);
        PlatformApiHelper.clearShortcutId(builder);
        PlatformApiHelper.setTimeoutAfterZero(builder);
        Notification notification = builder.build();
        // The channel id comes from the second argument given to createBuilder.
        assertEquals("news", notification.getChannelId());
        assertEquals(Notification.BADGE_ICON_NONE, notification.getBadgeIconType());
        assertEquals(Notification.GROUP_ALERT_ALL, notification.getGroupAlertBehavior());
        assertNull(notification.getSettingsText());
        assertNull(notification.getShortcutId());
        assertEquals(0, notification.getTimeoutAfter());

        // The action starts as a reply so the helper's change to SEMANTIC_ACTION_NONE is visible.
        Notification.Action.Builder action = new Notification.Action.Builder((Icon) null, "Reply", null)
                .setSemanticAction(Notification.Action.SEMANTIC_ACTION_REPLY);
        PlatformTextHelper.setSemanticActionNone(action);
        assertEquals(Notification.Action.SEMANTIC_ACTION_NONE, action.build().getSemanticAction());
    }

    @Test
    public void locationAccuraciesAreReadOnceSet() {
        Location location = new Location("gps");
        // A fresh Location has none of the three accuracies, so every has-check is false before
        // any setter runs.
        assertFalse(PlatformApiHelper.hasBearingAccuracy(location) || PlatformApiHelper.hasSpeedAccuracy(location)
                || PlatformApiHelper.hasVerticalAccuracy(location));
        location.setBearingAccuracyDegrees(3f);
        location.setSpeedAccuracyMetersPerSecond(2f);
        location.setVerticalAccuracyMeters(7f);
        assertTrue(PlatformApiHelper.hasBearingAccuracy(location) && PlatformApiHelper.hasSpeedAccuracy(location)
                && PlatformApiHelper.hasVerticalAccuracy(location));
        // A delta of zero demands exact float equality. This holds because the same float literals
        // are stored and read back.
        assertEquals(3f, PlatformApiHelper.getBearingAccuracy(location), 0f);
        assertEquals(2f, PlatformApiHelper.getSpeedAccuracy(location), 0f);
        assertEquals(7f, PlatformApiHelper.getVerticalAccuracy(location), 0f);
    }

    @Test
    public void viewConfigurationValuesAreRead() {
        ViewConfiguration config = ViewConfiguration.get(context);
        // The expected values come from the same ViewConfiguration, so these checks only show that
        // the helpers pass the platform values through unchanged.
        assertEquals(config.getScaledHorizontalScrollFactor(), PlatformApiHelper.getHorizontalScrollFactor(config), 0f);
        assertEquals(config.getScaledVerticalScrollFactor(), PlatformApiHelper.getVerticalScrollFactor(config), 0f);
        assertEquals(config.getScaledHoverSlop(), PlatformTextHelper.getScaledHoverSlop(config));
        assertEquals(config.shouldShowMenuShortcutsWhenKeyboardPresent(), PlatformTextHelper.shouldShowMenuShortcuts(config));
    }

    @Test
    public void notExportedReceiverNeedsTheDynamicReceiverPermission() {
        // The first registration with RECEIVER_NOT_EXPORTED must throw with a message naming this
        // permission, which is built from the package name. Once the shadow grants it, the same
        // call succeeds.
        String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        IntentFilter filter = new IntentFilter("a");
        RuntimeException refused = assertThrows(RuntimeException.class, () -> PlatformApiHelper
                .registerReceiverCompat(context, receiver, filter, Context.RECEIVER_NOT_EXPORTED));
        assertTrue(refused.getMessage().contains(permission));

        shadowOf(context).grantPermissions(permission);
        PlatformApiHelper.registerReceiverCompat(context, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        // A broadcast sent by this same app reaches the non-exported receiver once registration
        // has succeeded.
        assertEquals(List.of("a"), send("a"));
    }

    @Test
    public void exportedAndFlaggedReceiversDeliver() {
        // The two registration helpers are bound to different actions, so the list shows each one
        // delivered once, in send order.
        PlatformApiHelper.registerReceiverCompat(context, receiver, new IntentFilter("a"), Context.RECEIVER_EXPORTED);
        PlatformApiHelper.registerReceiverWithFlags(context, receiver, new IntentFilter("b"), Context.RECEIVER_EXPORTED);
        assertEquals(List.of("a", "b"), send("a", "b"));
    }

    /**
     * Sends each action in order, then idles the main looper so the receiver has run. It returns
     * the shared list itself, so assertions see everything recorded so far in the test.
     */
    private List<String> send(String... actions) {
        List.of(actions).forEach(action -> context.sendBroadcast(new Intent(action)));
        ShadowLooper.idleMainLooper();
        return received;
    }

    @Test
    public void menuItemSettersReachTheItem() {
        // The set-up activity supplies the context and anchor view for PopupMenu, whose menu
        // yields a real MenuItem to modify.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuItem item = new PopupMenu(activity, new View(activity)).getMenu().add("Open");
        ColorStateList tint = ColorStateList.valueOf(0xffff0000);
        PlatformApiHelper.setAlphabeticShortcut(item, 'o', KeyEvent.META_CTRL_ON);
        PlatformApiHelper.setNumericShortcut(item, '1', KeyEvent.META_ALT_ON);
        PlatformApiHelper.setItemContentDescription(item, "Open file");
        PlatformApiHelper.setItemIconTintList(item, tint);
        PlatformApiHelper.setItemIconTintMode(item, PorterDuff.Mode.SRC_ATOP);
        PlatformApiHelper.setTooltipText(item, "Opens a file");
        // The shortcut character and its modifier mask are checked separately, so a helper that
        // dropped the modifiers would fail here.
        assertEquals('o', item.getAlphabeticShortcut());
        assertEquals(KeyEvent.META_CTRL_ON, item.getAlphabeticModifiers());
        assertEquals('1', item.getNumericShortcut());
        assertEquals(KeyEvent.META_ALT_ON, item.getNumericModifiers());
        assertEquals("Open file", item.getContentDescription());
        assertEquals(tint, item.getIconTintList());
        assertEquals(PorterDuff.Mode.SRC_ATOP, item.getIconTintMode());
        assertEquals("Opens a file", item.getTooltipText());
    }
}
