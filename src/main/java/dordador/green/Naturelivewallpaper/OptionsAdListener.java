package dordador.green.Naturelivewallpaper;

// Ad callback that has the settings activity load its interstitial again.
class OptionsAdListener extends com.google.android.gms.ads.AdListener {
    final OptionsSettingsActivity activity;

    OptionsAdListener(OptionsSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Every time this override is invoked, the activity loads a fresh interstitial.
     */
    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
