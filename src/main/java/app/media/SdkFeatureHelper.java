/*
 * Gathers static one-call wrappers over platform APIs: configuring an ImageReader.Builder (private
 * format, GPU-sampled usage, image caps), building PackageManager flag objects, reading typed
 * parcelable extras and registering back-invocation callbacks. createImageReaderBuilder returns a
 * builder that the set* methods change in place and return nothing, so they must run before that
 * builder builds its reader.
 */
package app.media;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

import app.back.BackInvokedHandler;

public abstract class SdkFeatureHelper {

    /**
     * PRIVATE format leaves the buffer layout to the device, so the images suit GPU or other
     * consumers rather than CPU reads.
     */
    public static void setImageFormatPrivate(ImageReader.Builder builder) {
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    public static void setUsageFlags(ImageReader.Builder builder) {
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    /**
     * Caps at 4 how many images the reader can hold acquired at once; setMaxImagesFive sets 5, and
     * whichever runs last on a builder wins.
     */
    public static void setMaxImagesFour(ImageReader.Builder builder) {
        builder.setMaxImages(4);
    }

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }

    /**
     * A flag value of 0 applies no match filters.
     */
    public static PackageManager.ResolveInfoFlags getDefaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities that accept the default category.
     */
    public static PackageManager.ResolveInfoFlags getAllResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static ImageReader.Builder createImageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    /**
     * Plain cast: any object that is not an OnBackInvokedCallback throws ClassCastException.
     */
    public static OnBackInvokedCallback asBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static void noop() {}

    /**
     * Blocks the calling thread, with no timeout, until the fence signals.
     */
    public static void awaitFence(SyncFence fence) {
        fence.awaitForever();
    }

    public static void setMaxImagesFive(ImageReader.Builder builder) {
        builder.setMaxImages(5);
    }

    /**
     * The typed lookup returns null when the extra is absent.
     */
    public static Object getChosenComponent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.class);
    }

    public static void disableAutoHandwriting(View view) {
        view.setAutoHandwritingEnabled(false);
    }

    public static ArrayList getSelectedItems(Bundle bundle) {
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }

    /**
     * BackInvokedHandler is passed where an OnBackInvokedCallback is expected, so it must
     * implement that interface; overlay priority puts it ahead of callbacks registered at default
     * priority, such as those from registerDefaultBackCallback.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackInvokedHandler callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
