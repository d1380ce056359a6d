/*
 * Start screen with buttons for other apps, for setting the live wallpaper and for settings, plus
 * a banner ad that becomes visible once loaded. It owns the name of the shared-preferences file
 * used across the app. On a back press, two stored values decide whether to finish or to show the
 * rating dialog. The dialog's OK and No listeners update those values and finish the activity.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StartActivity extends Activity {
	/**
	 * The classes that store speed, color and rating state open this file by name, so changing the
	 * name starts them all from defaults.
	 */
	public static String preferencesName = "dordador.flowers.livewallpaper";
	Button app1Button,app2Button,app3Button,app4Button;
	AdView adView;
	
/**
 * True only when there is an active network that reports itself connected. No active network gives
 * null, and the method returns false.
 */
private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager 
          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
}
public void showRateDialog() {
	final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);
	dialog.setContentView(R.layout.sharesave);
	dialog.setTitle("");
	dialog.setCancelable(true);
	dialog.findViewById(R.id.ok).setOnClickListener(new RateDialogOkListener(this, dialog));
	dialog.findViewById(R.id.no).setOnClickListener(new RateDialogNoListener(this, dialog));
	dialog.show();
	
}
@Override
public void onBackPressed() {
	if (isNetworkAvailable()) {
		SharedPreferences settingsPreferences = this.getSharedPreferences(preferencesName,
				Context.MODE_PRIVATE); 
		// Missing values read as rate 1 and isFirstt false, so a fresh install shows the rating
		// dialog on its first back press with a network.
		int  rate=settingsPreferences.getInt("lwpnatureRate", 1);
		boolean first=settingsPreferences.getBoolean("isFirstt", false);
		if(first) {
			// rate counts quiet exits: each back press at 40 or below adds one and finishes. For
			// example, at 40 it stores 41 and finishes, and the next press reads 41 and shows the
			// dialog instead.
			if(rate>40) {
				
			showRateDialog();
			} 
			else {
				
				rate++;
				SharedPreferences.Editor editor = settingsPreferences.edit();
			    editor.putInt("lwpnatureRate", rate);
			    editor.commit();
			 finish();
			}
			
		} 
		else {
			showRateDialog();
		}
	} 
	else {
		// Without a network, the back press always just finishes and never shows the dialog.
		finish();
	}
}
 
	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitystart);
		app1Button=(Button)findViewById(R.id.btn_app1);
		app2Button=(Button)findViewById(R.id.btn_app2);
		app3Button=(Button)findViewById(R.id.btn_app3);
		app4Button=(Button)findViewById(R.id.btn_app4);
		app1Button.setOnClickListener(new App1ClickListener(this));
		app2Button.setOnClickListener(new App2ClickListener(this));
		app3Button.setOnClickListener(new App3ClickListener(this));
		app4Button.setOnClickListener(new App4ClickListener(this));
		findViewById(R.id.btn_setlive).setOnClickListener(new SetWallpaperClickListener(this));
		findViewById(R.id.btn_setting).setOnClickListener(new SettingsClickListener(this));
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		    // Initiate a generic request to load it with an ad
		    adView.loadAd(adRequest);
		    // StartAdListener makes the ad view visible once an ad has loaded.
		    adView.setAdListener(new StartAdListener(this));
	}
    
	@Override
	protected void onDestroy() {
		adView.destroy();
		
		super.onDestroy();
		}
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
		}
	@Override
	protected void onResume() {
		adView.resume();
		super.onResume();
		}

}
