package dordador.green.Naturelivewallpaper;

import android.preference.Preference;

// Show the interstitial when the preference is clicked and the ad allows it.
class FeatureToggleListener implements Preference.OnPreferenceClickListener {
    final OptionsSettingsActivity activity;

    FeatureToggleListener(OptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        // Returning false reports the click as unhandled, so the preference's own click handling
        // still runs.
        return false;
    }
}
