/*
 * Reads integers from the app's shared preferences file. A missing key gives -1 from one getter
 * and 4 from the other.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Context;

public class PrefsHelper {
    public static int getPrefInt(Context ctx, String key) {
        return ctx.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static int getPrefIntDefault4(Context ctx, String key) {
        return ctx.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).getInt(key, 4);
    }
}
