/*
 * Exercises SdkFeatureHelper's static wrappers against Robolectric's framework classes. The tests
 * cover an ImageReader builder configured step by step, PackageManager flag objects, back-callback
 * registration on a window dispatcher, parcelable extras read from an Intent and a Bundle, and
 * auto handwriting on an EditText. Each test calls a helper and then reads the result back through
 * the platform's own getters. The helpers are therefore judged only by their effect on real
 * framework objects.
 */
package app.media;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.EditText;
import android.window.OnBackInvokedCallback;
import android.window.WindowOnBackInvokedDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.back.BackInvokedHandler;

@RunWith(RobolectricTestRunner.class)
public class SdkFeatureHelperTest {

    @Test
    public void imageReaderBuilderIsConfigured() {
        ImageReader.Builder builder = SdkFeatureHelper.createImageReaderBuilder(640, 480);
        SdkFeatureHelper.setImageFormatPrivate(builder);
        SdkFeatureHelper.setUsageFlags(builder);
        SdkFeatureHelper.setMaxImagesFour(builder);
        ImageReader reader = builder.build();
        assertEquals(640, reader.getWidth());
        assertEquals(480, reader.getHeight());
        assertEquals(ImageFormat.PRIVATE, reader.getImageFormat());
        assertEquals(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE, reader.getUsage());
        assertEquals(4, reader.getMaxImages());
        // The same builder is reused after the first build. The later max-images setting replaces
        // the earlier four, and the second build reports five.
        SdkFeatureHelper.setMaxImagesFive(builder);
        assertEquals(5, builder.build().getMaxImages());
    }

    @Test
    public void packageManagerFlagsHoldTheirValues() {
        assertEquals(PackageManager.GET_META_DATA, SdkFeatureHelper.getApplicationInfoFlags().getValue());
        assertEquals(PackageManager.GET_PERMISSIONS, SdkFeatureHelper.getPackageInfoFlags().getValue());
        // The default variant wraps zero, with no bits set, while the other wraps
        // MATCH_DEFAULT_ONLY alone.
        assertEquals(0, SdkFeatureHelper.getDefaultResolveInfoFlags().getValue());
        assertEquals(PackageManager.MATCH_DEFAULT_ONLY, SdkFeatureHelper.getAllResolveInfoFlags().getValue());
    }

    @Test
    public void backCallbacksAreRegisteredAtTheirPriorities() {
        // Turns on the application's back-callback opt-in before the activity is built.
        RuntimeEnvironment.getApplication().getApplicationInfo().setEnableOnBackInvokedCallback(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowOnBackInvokedDispatcher dispatcher = new WindowOnBackInvokedDispatcher(activity, Looper.getMainLooper());
        BackInvokedHandler overlay = () -> { };
        OnBackInvokedCallback fallback = () -> { };
        SdkFeatureHelper.registerBackCallback(dispatcher, overlay);
        SdkFeatureHelper.registerDefaultBackCallback(dispatcher, fallback);
        // The overlay is registered first, yet it ends up on top. Its priority must therefore
        // outrank the fallback's, because the fallback was registered later. The top callback
        // passes through asBackCallback before the identity check.
        assertSame(overlay, SdkFeatureHelper.asBackCallback(dispatcher.getTopCallback()));
        dispatcher.unregisterOnBackInvokedCallback(overlay);
        // Removing the overlay leaves the fallback on top, which shows the fallback stayed
        // registered beneath it the whole time.
        assertSame(fallback, dispatcher.getTopCallback());
    }

    @Test
    public void parcelableExtrasAreReadOrNull() {
        ComponentName chosen = new ComponentName("app.share", "app.share.Target");
        Intent intent = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen);
        assertEquals(chosen, SdkFeatureHelper.getChosenComponent(intent));
        // An intent without the chosen-component extra yields null rather than throwing.
        assertNull(SdkFeatureHelper.getChosenComponent(new Intent()));

        ArrayList<Parcelable> items = new ArrayList<>(List.of(chosen));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedItems", items);
        assertEquals(items, SdkFeatureHelper.getSelectedItems(bundle));
        // An empty bundle gives null, and a bundle holding a list under the "selectedItems" key
        // gives back an equal list.
        assertNull(SdkFeatureHelper.getSelectedItems(new Bundle()));
    }

    @Test
    public void autoHandwritingIsDisabled() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The default is confirmed enabled first, so the later false can only come from the helper
        // call.
        assertTrue(editText.isAutoHandwritingEnabled());
        SdkFeatureHelper.disableAutoHandwriting(editText);
        assertFalse(editText.isAutoHandwritingEnabled());
    }
}
