/*
 * Checks PlatformTextHelper's icon getters, digit strings, text metrics parameters and
 * first-baseline setter against Robolectric's framework classes, along with PlatformApiHelper's
 * adaptive-icon factory. Each assertion compares a helper's output with the value the test put
 * into the framework object.
 */
package app.platform;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.text.Layout;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.widget.CompatTextView;

@RunWith(RobolectricTestRunner.class)
public class PlatformTextHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void iconsAreCreatedAndRead() {
        // An 8 by 8 ARGB bitmap is enough for the factory, and only the resulting icon type is
        // checked.
        Icon adaptive = PlatformApiHelper.createAdaptiveIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals(Icon.TYPE_ADAPTIVE_BITMAP, PlatformTextHelper.getIconType(adaptive));
        // The resource id and package must come back exactly as they were given to
        // createWithResource.
        Icon resource = Icon.createWithResource("app.icons", 0x7f020001);
        assertEquals(0x7f020001, PlatformTextHelper.getIconResId(resource));
        assertEquals("app.icons", PlatformTextHelper.getIconResPackage(resource));
        Uri uri = Uri.parse("content://app.icons/1");
        assertEquals(uri, PlatformTextHelper.getIconUri(Icon.createWithContentUri(uri)));
    }

    @Test
    public void textDigitsParamsAndBaseline() {
        // At index 9, the US locale gives the ASCII "9" while Egyptian Arabic gives the
        // Arabic-Indic nine. This shows the array follows the locale's digits.
        assertEquals("9", PlatformTextHelper.getDigitStrings(DecimalFormatSymbols.getInstance(Locale.US))[9]);
        Locale arabic = Locale.forLanguageTag("ar-EG");
        assertEquals("\u0669", PlatformTextHelper.getDigitStrings(DecimalFormatSymbols.getInstance(arabic))[9]);

        // The break strategy set on the view must appear in the metrics params built from that
        // view.
        CompatTextView compatTextView = new CompatTextView(context);
        compatTextView.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
        assertEquals(Layout.BREAK_STRATEGY_HIGH_QUALITY,
                PlatformTextHelper.getTextMetricsParams(compatTextView).getBreakStrategy());

        TextView textView = new TextView(context);
        // The height set through the helper must read back as the same value, 100.
        PlatformTextHelper.setFirstBaselineToTopHeight(textView, 100);
        assertEquals(100, textView.getFirstBaselineToTopHeight());
    }
}
