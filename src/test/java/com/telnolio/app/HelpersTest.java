/*
 * Tests small helpers under Robolectric: the Glide memory cache size, the ImageDecoder listener
 * that applies Glide decode options, the insets listener that adds window insets to a view's
 * relative padding, and the circular reveal animator listener. Each test works on real platform
 * objects and compares one compact string or call list, so a single assertion checks several
 * properties.
 */
package com.telnolio.app;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.anim.RevealAnimatorListener;
import app.image.BitmapDecodeListener;
import app.insets.RelativePaddingInsets;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.internal.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void glideTakesMemoryCacheSizeFromModule() {
        // memoryCache is private inside Glide, so it is read by reflection; the expected size is
        // one sixth of the maximum heap.
        LruResourceCache cache = ReflectionHelpers.getField(Glide.get(MyApplication.instance), "memoryCache");
        assertEquals((int) (Runtime.getRuntime().maxMemory() / 6), cache.getMaxSize());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decodeListenerAppliesSizeFormatAndColorSpaceOptions() throws Exception {
        // Two 40x20 PNG sources: an opaque RGB_565 one and an ARGB_8888 one tagged Display P3.
        byte[] opaque = png(Bitmap.createBitmap(40, 20, Bitmap.Config.RGB_565));
        byte[] p3 = png(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888, true, ColorSpace.get(ColorSpace.Named.DISPLAY_P3)));
        // With width 20 and height Integer.MIN_VALUE, FIT_CENTER halves 40x20 to 20x10; with
        // height 10, CENTER_OUTSIDE keeps the full 40x20.
        assertEquals("20x10 ARGB_8888", decode(opaque, 20, Integer.MIN_VALUE, with(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER)));
        assertEquals("40x20 ARGB_8888", decode(opaque, Integer.MIN_VALUE, 10, with(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_OUTSIDE)));
        // The opaque source decodes as RGB_565 only when that format is preferred; the other cases
        // come out as ARGB_8888.
        assertEquals("40x20 RGB_565", decode(opaque, 40, 20, with(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)));
        Options wantP3 = with(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.DISPLAY_P3);
        // P3 output needs a P3 source and a P3 preference together: an sRGB source or an SRGB
        // preference gives a bitmap that is not wide gamut.
        assertEquals("40x20 ARGB_8888 P3", decode(p3, 40, 20, wantP3));
        assertEquals("40x20 ARGB_8888", decode(opaque, 40, 20, wantP3));
        assertEquals("40x20 ARGB_8888", decode(p3, 40, 20, with(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.SRGB)));
    }

    private static <T> Options with(Option<T> option, T value) {
        return new Options().set(option, value);
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String decode(byte[] png, int width, int height, Options options) throws Exception {
        Bitmap b = ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png)), new BitmapDecodeListener(width, height, options));
        // Puts size, config and a P3 mark for a wide-gamut color space in one string, so one
        // comparison checks all three.
        return b.getWidth() + "x" + b.getHeight() + " " + b.getConfig() + (b.getColorSpace().isWideGamut() ? " P3" : "");
    }

    @Test
    public void insetsAddToInitialRelativePaddingPerLayoutDirection() {
        for (int dir : new int[] {View.LAYOUT_DIRECTION_LTR, View.LAYOUT_DIRECTION_RTL}) {
            View view = new View(MyApplication.instance);
            view.setLayoutDirection(dir);
            view.setPaddingRelative(1, 2, 3, 4);
            ViewUtils.doOnApplyWindowInsets(view, new RelativePaddingInsets());
            // Dispatching twice shows that insets are added to the first padding, 1 2 3 4, and do
            // not pile up on the second pass.
            for (int i = 0; i < 2; i++) {
                view.dispatchApplyWindowInsets(new WindowInsetsCompat.Builder()
                        .setSystemWindowInsets(Insets.of(10, 0, 20, 30)).build().toWindowInsets());
            }
            // Left 10 and right 20 map to start and end by direction: LTR gives start 1+10 and end
            // 3+20, RTL gives start 1+20 and end 3+10; bottom is 4+30 and top stays 2.
            assertEquals(dir == View.LAYOUT_DIRECTION_LTR ? "11 2 23 34" : "21 2 13 34", view.getPaddingStart() + " " + view.getPaddingTop() + " " + view.getPaddingEnd() + " " + view.getPaddingBottom());
        }
    }

    @Test
    public void revealListenerBuildsCacheOnStartAndDestroysOnEnd() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy implements the widget interface, records the name of each method called
        // on it and returns null.
        CircularRevealWidget widget = (CircularRevealWidget) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CircularRevealWidget.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return null;
                });
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new RevealAnimatorListener(widget));
        animator.start();
        // Starting the animator builds the cache once, ending it then destroys the cache, and no
        // other widget method is called.
        assertEquals(List.of("buildCircularRevealCache"), calls);
        animator.end();
        assertEquals(List.of("buildCircularRevealCache", "destroyCircularRevealCache"), calls);
    }
}
