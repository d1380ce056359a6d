/*
 * Settings screen built from the preference XML and stored in the shared-preferences file that
 * StartActivity names and the listeners write to. On creation it resets the AppCstVar flags, loads
 * a banner ad and an interstitial ad, reads the stored flake speed, and binds one click listener
 * to each preference key. Each listener gets this activity and works through its fields, such as
 * flakesSpeed and interstitialAd. The change listener registered in onCreate is removed in
 * onDestroy.
 */
package dordador.green.Naturelivewallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OptionsSettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	
	private AppCstVar appState;
	/**
	 * These fields are static, so their values outlive any one instance of the activity and are
	 * shared across the process.
	 */
	public static Integer counter=0;
	public static int clickCount=0;
	int selectedIndex = 0;
	private AdView adView;
	InterstitialAd interstitialAd;
	/**
	 * Working copy of the flake speed. It is filled from preferences here and in
	 * FlakesSpeedClickListener, changed by the seek bar, and persisted only by Save.
	 */
	int flakesSpeed;
	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
	    interstitialAd.loadAd(adRequest);
	    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file name must be set before addPreferencesFromResource, so the preferences load
		// from and save to StartActivity.preferencesName rather than the default file.
		getPreferenceManager().setSharedPreferencesName(StartActivity.preferencesName);
		addPreferencesFromResource(R.xml.preference);

		setContentView(R.layout.settings);
		// Registered here and unregistered in onDestroy. onSharedPreferenceChanged is empty, so
		// changes trigger no action here.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		appState = ((AppCstVar) getApplicationContext());
		// Reset on every creation, so each visit to settings starts with all three flags false.
		appState.setFlagA(false);
		appState.setFlagC(false);
		appState.setInterstitialShown(false);
		
	
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    // Initiate a generic request to load it with an ad
	    adView.loadAd(adRequest);
	    interstitialAd =new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		loadInterstitial();
		 interstitialAd.setAdListener(new OptionsAdListener(this));
	    // Each key must exist in R.xml.preference; the toggles' listeners cast to CheckBoxPreference.
	    // A missing key gives null, and the listener call then throws. Keys are spelled exactly as
	    // in the XML.
	    findPreference("leaves_enable").setOnPreferenceClickListener(new LeavesPrefListener(this));
	    findPreference("buterfly_enable").setOnPreferenceClickListener(new ButterflyPrefListener(this));
	    findPreference("drops_enable").setOnPreferenceClickListener(new DropsPrefListener(this));
	    findPreference("buterfly_color").setOnPreferenceClickListener(new FlyingColorLauncher(this));
	    findPreference("rate").setOnPreferenceClickListener(new RateClickListener(this));
	   
	    findPreference("share").setOnPreferenceClickListener(new ShareClickListener(this));
	    flakesSpeed = PrefsHelper.getPrefIntDefault4(this, "Snow_Flakes_speed");
	    
	    findPreference("flakesspeed").setOnPreferenceClickListener(new FlakesSpeedClickListener(this));
	    findPreference("flakescolor").setOnPreferenceClickListener(new FlakesColorClickListener(this));
	    
	    findPreference("app01").setOnPreferenceClickListener(new AppOneClickListener(this));
	    findPreference("app02").setOnPreferenceClickListener(new AppTwoClickListener(this));
	    findPreference("app03").setOnPreferenceClickListener(new AppThreeClickListener(this));
	    findPreference("morefree").setOnPreferenceClickListener(new FeatureToggleListener(this));
	    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();

	}

	@Override	
	public void onPause() {
		super.onPause();
		// The ad view pauses after super.onPause, while onResume resumes it before super.onResume.
		adView.pause();
    	}
	@Override
	protected void onResume() {
		adView.resume();
		super.onResume();
		}
	protected boolean loadOnResume = true;
	
}
