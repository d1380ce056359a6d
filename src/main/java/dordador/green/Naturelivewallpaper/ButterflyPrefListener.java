/*
 * Copies the butterfly checkbox into the private preferences file named by
 * StartActivity.preferencesName: each click stores the box's current state under the key
 * buterflyON and commits it synchronously.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

// Persist the toggle state whenever the butterfly checkbox is clicked.
class ButterflyPrefListener implements Preference.OnPreferenceClickListener {
    final OptionsSettingsActivity activity;

    ButterflyPrefListener(OptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The cast assumes the listener is attached only to a checkbox; the box has already
        // toggled when the listener runs, so checked means the new value is true.
        if (((CheckBoxPreference) preference).isChecked()) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.preferencesName, Context.MODE_PRIVATE)
                    .edit();
            editor.putBoolean("buterflyON", true);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.preferencesName, Context.MODE_PRIVATE)
                    .edit();
            editor.putBoolean("buterflyON", false);
            editor.commit();
        }
        // Returning true marks the click as handled.
        return true;
    }
}
