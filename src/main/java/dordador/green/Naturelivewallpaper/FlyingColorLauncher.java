/*
 * Click listener that starts the FlyingColor activity from the settings screen, using the settings
 * activity as the launching context.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Intent;
import android.preference.Preference;

// Opens the FlyingColor activity.
class FlyingColorLauncher implements Preference.OnPreferenceClickListener {
    final OptionsSettingsActivity activity;

    FlyingColorLauncher(OptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, FlyingColor.class);
        activity.startActivity(intent);
        // Returning false leaves the click unhandled, so the framework may still run the
        // preference's own default handling, such as an attached intent.
        return false;
    }
}
