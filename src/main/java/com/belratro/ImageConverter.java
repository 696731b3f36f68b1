package com.belratro;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Utility for image data conversion & format transformation
 *
 * Images are converted to RGB565: each pixel is a 16-bit value holding 5 bits of red,
 * 6 bits of green and 5 bits of blue (0bRRRRRGGGGGGBBBBB).
 */
public class ImageConverter {
    public static int greenMask = 0x0000_FF00;
    public static int redMask = 0x00FF_0000;
    public static int blueMask = 0x0000_00FF;
    /**
     * Converts RGB color value in the form 0x00_RR_GG_BB to a 16-bit RGB565 value
     */
    public static int toRgb565(int rgb8888) {
        // Keeps the top 5 red bits (23..19) at bits 15..11; alpha is masked out. Example: 0xFF8040
        // gives red 0xF800, green 0x0400, blue 0x0008, total 0xFC08.
        final int red = (rgb8888 & redMask) >> 19 << 11;
        // Keeps the top 6 green bits (15..10) at bits 10..5.
        final int green = ((rgb8888 & greenMask) >> 10) << 5;
        final int blue = ((rgb8888 & blueMask) >> 3) << 0;
        return  blue + green + red;
    }
    /**
     * Scales the bitmap and returns its RGB565 pixel bytes with each byte pair swapped
     */
    public static byte[] toBigEndianBytes(final Bitmap bitmap, final int width, final int height) {
        // Converting to RGB_565 first gives 2 bytes per pixel, matching the width*height*2 buffer.
        final Bitmap c = bitmap.copy(Bitmap.Config.RGB_565, false);
        final Bitmap resized = Bitmap.createScaledBitmap(c, width, height, false);

        final ByteBuffer b = ByteBuffer.allocate(resized.getWidth() * resized.getHeight() * 2);
        b.order(ByteOrder.BIG_ENDIAN);
        resized.copyPixelsToBuffer(b);
        b.order(ByteOrder.LITTLE_ENDIAN);
        return swapBytePairs(b.array());
    }

    /*
     * Helper for swapping byte pairs
     */
    public static byte[] swapBytePairs(final byte[] data) {
        final byte[] result = new byte[data.length];
        // Assumes an even length; an odd length would throw on the last byte.
        for (int i = 0; i < data.length; i += 2) {
            result[i] = data[i + 1];
            result[i + 1] = data[i];
        }
        return result;
    }
}
