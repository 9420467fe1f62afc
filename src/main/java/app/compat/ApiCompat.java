package app.compat;

import android.graphics.ImageDecoder;

public final class ApiCompat {
    /**
     * Decodes into a software bitmap, for callers that must read or change the pixels.
     */
    public static void disableHardwareBitmap(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
