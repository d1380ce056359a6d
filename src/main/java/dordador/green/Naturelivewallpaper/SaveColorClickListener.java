/*
 * Handles the save button. It stores the selected color code under Fly_Color unless it shows an
 * interstitial first, and it closes the activity in every case. Once the app-wide flag records
 * that the ad was shown, later saves write the preference directly. When the ad is shown, this
 * listener writes nothing, and ColorSaveAdListener applies the same mapping when the ad closes.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Saves selected color to preferences.
 */
class SaveColorClickListener implements View.OnClickListener {
    final FlyingColor activity;
    
    SaveColorClickListener(FlyingColor act) {
        this.activity = act;
    }
    
    @Override
    public void onClick(View v) {
        // Once the flag is set, the save goes straight to the preference and no ad is shown.
        if (activity.appState.isInterstitialShown()) {
            // Flag set: save without showing the ad
            if (activity.selectedIndex == 0) {
                // Index 0 stores W, 1 Y, 2 R, 3 B and 4 M; any other index stores nothing and the
                // previous color stays. commit blocks until the write is done.
                SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                ed.putString("Fly_Color", "W");
                ed.commit();
            } else if (activity.selectedIndex == 1) {
                SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                ed.putString("Fly_Color", "Y");
                ed.commit();
            } else if (activity.selectedIndex == 2) {
                SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                ed.putString("Fly_Color", "R");
                ed.commit();
            } else if (activity.selectedIndex == 3) {
                SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                ed.putString("Fly_Color", "B");
                ed.commit();
            } else if (activity.selectedIndex == 4) {
                SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                ed.putString("Fly_Color", "M");
                ed.commit();
            }
        } else {
            // Try to show ad first
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
                // Setting the flag right after show makes every later save skip the ad.
                activity.appState.setInterstitialShown(true);
            } else {
                // Ad not shown: save directly
                if (activity.selectedIndex == 0) {
                    // This is the same mapping as above, used when no ad is ready.
                    SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                    ed.putString("Fly_Color", "W");
                    ed.commit();
                } else if (activity.selectedIndex == 1) {
                    SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                    ed.putString("Fly_Color", "Y");
                    ed.commit();
                } else if (activity.selectedIndex == 2) {
                    SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                    ed.putString("Fly_Color", "R");
                    ed.commit();
                } else if (activity.selectedIndex == 3) {
                    SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                    ed.putString("Fly_Color", "B");
                    ed.commit();
                } else if (activity.selectedIndex == 4) {
                    SharedPreferences.Editor ed = activity.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE).edit();
                    ed.putString("Fly_Color", "M");
                    ed.commit();
                }
            }
        }
        // This also runs right after show, so the activity closes beneath the ad.
        // ColorSaveAdListener keeps its own reference to the activity to read selectedIndex later.
        activity.finish();
    }
}
