/*
 * Runs when the interstitial closes. It requests the next ad, then stores the selected color code
 * under Fly_Color in the preferences file that the wallpaper engine listens to. The save is done
 * here because SaveColorClickListener writes nothing once it has shown the ad.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad callback that reloads the ad and saves the selected color.
 */
class ColorSaveAdListener extends com.google.android.gms.ads.AdListener {
    final FlyingColor activity;
    
    ColorSaveAdListener(FlyingColor act) {
        this.activity = act;
    }
    
    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
        
        // Map color index to saved preference
        if (activity.selectedIndex == 0) {
            // Index 0 stores W, 1 Y, 2 R, 3 B and 4 M; any other index stores nothing, and the old
            // color stays. commit writes synchronously and its result is ignored. The engine's
            // listener then rebuilds the butterflies, and with M each one gets a random code.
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
