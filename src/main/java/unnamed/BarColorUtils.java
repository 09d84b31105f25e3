/*
 * Reads the wallpaper, judges brightness by luminance and opens the app's store listing. The two
 * brightness checks share one luminance formula and one 0.5 threshold, one for a whole bitmap and
 * one for a single colour.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.melnerix.ioscenter.homebar.controller.activity.SettingsActivity;

public class BarColorUtils {

    /** The current wallpaper as a bitmap, or null when it can't be read. */
    public static Bitmap getWallpaperBitmap(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // Other drawables are drawn onto a new bitmap of their intrinsic size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Exception e) {
            // Any failure, such as no wallpaper drawable or one with no intrinsic size, gives
            // null.
            return null;
        }
    }

    /** Average luminance over a grid of about 20 x 20 sampled pixels. */
    public static boolean isDarkBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The steps aim at about 20 samples per side: 1080 x 1920 gives steps 54 and 96, so 400
        // samples. The max(1) keeps bitmaps narrower than 20 from getting a zero step.
        int stepX = Math.max(1, width / 20);
        int stepY = Math.max(1, height / 20);
        double sum = 0;
        int count = 0;
        for (int y = 0; y < height; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                sum += luminance(bitmap.getPixel(x, y));
                count++;
            }
        }
        return sum / count < 0.5;
    }

    public static boolean isDarkColor(int color) {
        return luminance(color) < 0.5;
    }

    static double luminance(int color) {
        // Weighted red, green and blue on a 0 to 1 scale, with alpha ignored: pure red gives
        // 0.299, which is dark; grey 128 gives about 0.502, which is light.
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }

    /** Opens this app's store page, or its web page when no store app takes the market link. */
    public static void rateApp(Context context) {
        String id = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        // With no app to handle the market link, the https store page is used instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        }
        SettingsActivity.safeStartActivity(context, intent);
    }
}
