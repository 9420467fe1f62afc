/*
 * Configures an ImageDecoder from Glide decode options once the image header has been read. The
 * constructor copies the requested size, decode format, downsample strategy, hardware flag and
 * preferred color space out of Options. onHeaderDecoded then sets the allocator, memory policy,
 * partial-image handling, target size and target color space on the decoder before any pixels are
 * decoded.
 */
package app.image;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.OnHeaderDecodedListener;
import android.os.Build;
import android.util.Size;

import app.compat.ApiCompat;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class BitmapDecodeListener implements OnHeaderDecodedListener {
    public final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();
    public final int requestedWidth;
    public final int requestedHeight;
    public final DecodeFormat decodeFormat;
    public final DownsampleStrategy downsampleStrategy;
    public final boolean allowHardware;
    public final PreferredColorSpace colorSpace;

    public BitmapDecodeListener(final int width, final int height, final Options options) {
        requestedWidth = width;
        requestedHeight = height;
        decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        Option<Boolean> allowHardwareConfig = Downsampler.ALLOW_HARDWARE_CONFIG;
        // options.get can return null for an unset option, so the null check keeps unboxing from
        // throwing; allowHardware is true only when the option is present and true.
        allowHardware = options.get(allowHardwareConfig) != null && options.get(allowHardwareConfig);
        colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    @Override
    public final void onHeaderDecoded(
            ImageDecoder decoder,
            ImageDecoder.ImageInfo info,
            ImageDecoder.Source source
    ) {
        // Hardware bitmaps are used only when Glide's HardwareConfigState accepts the requested
        // size together with the allowHardware flag; in every other case software allocation is
        // forced through the compat helper.
        boolean isHardwareConfigSafe = hardwareConfigState.isHardwareConfigAllowed(requestedWidth, requestedHeight, allowHardware, false);
        if (isHardwareConfigSafe) {
            // 启用硬件Bitmap
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            // 强制软件Bitmap
            ApiCompat.disableHardwareBitmap(decoder);
        }

        // A PREFER_RGB_565 request maps to the low-RAM memory policy, which lets the decoder
        // choose a smaller pixel format.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        // 图像不完整时中止解码
        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
            @Override
            public boolean onPartialImage(ImageDecoder.DecodeException e) {
                // Returning false makes the decoder fail with the exception instead of handing
                // back a partly decoded image.
                return false;
            }
        });

        Size size = info.getSize();

        // Integer.MIN_VALUE 表示使用原始尺寸
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        // The strategy compares source and target sizes. For example, a 4000x3000 source with a
        // 1000x1000 target under FIT_CENTER gives min(0.25, 0.333) = 0.25, so the decoder is asked
        // for 1000x750.
        float factor =
                downsampleStrategy.getScaleFactor(
                        size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        // Math.round keeps each scaled dimension at the nearest whole pixel, so 0.25 * 3001 =
        // 750.25 becomes 750.
        int overriddenWidth = Math.round(factor * size.getWidth());
        int overriddenHeight = Math.round(factor * size.getHeight());
        decoder.setTargetSize(overriddenWidth, overriddenHeight);

        if (colorSpace != null) {
            // On P and later, Display P3 is chosen only when it was requested and the source's own
            // color space is present and wide-gamut; otherwise sRGB is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decoder.setTargetColorSpace(
                        ColorSpace.get(
                                colorSpace == PreferredColorSpace.DISPLAY_P3
                                        && info.getColorSpace() != null
                                        && info.getColorSpace().isWideGamut()
                                        ? ColorSpace.Named.DISPLAY_P3
                                        : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Between O and P, any preferred color space results in sRGB.
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
