package dordador.green.Naturelivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Utility for memory-efficient bitmap loading.
 * Used to create properly scaled bitmaps for wallpapers.
 */
public class BitmapSampler {
    
    /**
     * Calculate the sample size for bitmap decoding.
     * Uses the smaller of the rounded height and width ratios.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        final int actualHeight = options.outHeight;
        final int actualWidth = options.outWidth;
        int scaleFactor = 1;

        // Images that already fit in both dimensions keep a sample size of 1.
        if (actualHeight > targetHeight || actualWidth > targetWidth) {
            // Each side's ratio is rounded, and the smaller one wins so more detail is kept.
            // Example: 4000x3000 into 1080x1920 gives round(1.56)=2 and round(3.70)=4, so the
            // result is 2.
            scaleFactor = Math.round((float) actualHeight / targetHeight);
            final int widthRatio = Math.round((float) actualWidth / targetWidth);
            if (scaleFactor >= widthRatio) {
                scaleFactor = widthRatio;
            }
        }

        return scaleFactor;
    }

    /**
     * Decode a resource into a properly sized bitmap.
     * Returns null if decoding fails or runs out of memory.
     */
    public static Bitmap decodeSampledBitmap(Context context, int imageRes, int targetWidth, int targetHeight) {
        Bitmap result = null;
        try {
            final BitmapFactory.Options dimensions = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so its
            // return value is not used.
            dimensions.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), imageRes, dimensions);

            final BitmapFactory.Options loadOptions = new BitmapFactory.Options();
            loadOptions.inSampleSize = calculateSampleSize(dimensions, targetWidth, targetHeight);
            result = BitmapFactory.decodeResource(context.getResources(), imageRes, loadOptions);
        } catch (Exception failure) {
            // Ignored: the result stays null
        } catch (OutOfMemoryError memoryError) {
            // Ignored: the result stays null
        }
        // Null on any exception or out-of-memory, so callers must handle a null bitmap.
        return result;
    }
}
