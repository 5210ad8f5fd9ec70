package com.norvatia.loho.util;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps in plain Java on their pixel arrays (a stack blur: one horizontal and one vertical
 * pass with triangle weights), so no RenderScript is needed.
 */
public class BlurUtil {

    private BlurUtil() {
    }

    /**
     * Shrinks source by scale (5 turns a 1080x1920 bitmap into 216x384), blurs the small copy with
     * the given radius and returns it. The small size makes the blur cheap and, once the result is
     * stretched back over the screen, stronger. source is left as it is and may be recycled by the
     * caller.
     *
     * @param radius blur radius in pixels of the shrunk bitmap; below 1 only shrinks
     * @param scale  shrink factor, 1 or more
     */
    public static Bitmap blurScaled(Bitmap source, int radius, int scale) {
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // createScaledBitmap hands back source itself when the size is unchanged; the result must
        // be a separate, mutable bitmap.
        Bitmap result = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != source) {
            scaled.recycle();
        }
        if (radius < 1) {
            return result;
        }

        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        stackBlur(pixels, width, height, radius);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Blurs the ARGB pixels in place. Each pass takes, for every pixel, the average of its 2 *
     * radius + 1 neighbours along one axis, weighted radius + 1 at the centre down to 1 at the
     * ends; edge pixels are repeated past the border.
     */
    private static void stackBlur(int[] pixels, int width, int height, int radius) {
        int[] line = new int[Math.max(width, height)];
        int[] out = new int[line.length];
        for (int y = 0; y < height; y++) {
            System.arraycopy(pixels, y * width, line, 0, width);
            blurLine(line, out, width, radius);
            System.arraycopy(out, 0, pixels, y * width, width);
        }
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                line[y] = pixels[y * width + x];
            }
            blurLine(line, out, height, radius);
            for (int y = 0; y < height; y++) {
                pixels[y * width + x] = out[y];
            }
        }
    }

    /**
     * One pass over length pixels of in, written to out. The weighted sums are kept as running
     * totals: moving one pixel on adds the incoming half of the stack and drops the outgoing half.
     */
    private static void blurLine(int[] in, int[] out, int length, int radius) {
        int divisor = (radius + 1) * (radius + 1);
        long sumA = 0, sumR = 0, sumG = 0, sumB = 0;
        // Sums of the pixels entering (right of centre) and leaving (left of and at centre).
        long inA = 0, inR = 0, inG = 0, inB = 0;
        long outA = 0, outR = 0, outG = 0, outB = 0;

        for (int i = -radius; i <= radius; i++) {
            int p = in[clamp(i, length)];
            int weight = radius + 1 - Math.abs(i);
            int a = p >>> 24, r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            sumA += a * weight;
            sumR += r * weight;
            sumG += g * weight;
            sumB += b * weight;
            if (i > 0) {
                inA += a;
                inR += r;
                inG += g;
                inB += b;
            } else {
                outA += a;
                outR += r;
                outG += g;
                outB += b;
            }
        }

        for (int x = 0; x < length; x++) {
            out[x] = (int) (sumA / divisor) << 24 | (int) (sumR / divisor) << 16
                    | (int) (sumG / divisor) << 8 | (int) (sumB / divisor);

            // Moving to x + 1: every pixel left of and at x loses one weight, every pixel right
            // of x gains one, then the stack window slides by one.
            sumA -= outA;
            sumR -= outR;
            sumG -= outG;
            sumB -= outB;

            int leaving = in[clamp(x - radius, length)];
            outA -= leaving >>> 24;
            outR -= (leaving >> 16) & 0xFF;
            outG -= (leaving >> 8) & 0xFF;
            outB -= leaving & 0xFF;

            int entering = in[clamp(x + radius + 1, length)];
            inA += entering >>> 24;
            inR += (entering >> 16) & 0xFF;
            inG += (entering >> 8) & 0xFF;
            inB += entering & 0xFF;

            sumA += inA;
            sumR += inR;
            sumG += inG;
            sumB += inB;

            // The pixel right of x becomes the new centre and moves to the leaving half.
            int centre = in[clamp(x + 1, length)];
            int ca = centre >>> 24, cr = (centre >> 16) & 0xFF, cg = (centre >> 8) & 0xFF, cb = centre & 0xFF;
            inA -= ca;
            inR -= cr;
            inG -= cg;
            inB -= cb;
            outA += ca;
            outR += cr;
            outG += cg;
            outB += cb;
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
