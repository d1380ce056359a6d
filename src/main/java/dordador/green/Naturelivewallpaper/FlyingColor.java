/*
 * Activity that shows a gallery of color thumbnails and a full-screen preview of the selected
 * color image, with a banner ad and an interstitial ad. The gallery's adapter and item listener
 * receive this activity and work through its fields, such as selectedIndex and previewImage. The
 * Done button goes to SaveColorClickListener and the Cancel button to FinishClickListener. The
 * banner ad view follows the activity through pause, resume and destroy.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FlyingColor extends Activity {

	AppCstVar appState;
	int screenWidth, screenHeight;
	private Gallery gallery;
	ImageView previewImage;
	int selectedIndex = 0;
	/**
	 * Thumbnails and full-size images are parallel arrays: one index picks both the gallery entry
	 * and the preview drawable, so the two arrays must keep the same length and order.
	 */
	Integer[] thumbnailIds = { R.drawable.ic_flyclrwhite,
			R.drawable.ic_flyclryellow, R.drawable.ic_flyclrred,
			R.drawable.ic_flyclrbag, R.drawable.ic_flyclr };
	Integer[] colorDrawableIds = { R.drawable.flyclrwhite,
			R.drawable.flyclryellow, R.drawable.flyclrred,
			R.drawable.flyclrbag, R.drawable.flyclr };
	AdView adView;
	InterstitialAd interstitialAd;
	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
	    interstitialAd.loadAd(adRequest);
	    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Window features must be requested before setContentView, so this line has to stay ahead
		// of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.colorfly);
		appState=((AppCstVar) getApplicationContext());
		 DisplayMetrics displayMetrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		  // The screen size in pixels is the target size when decoding the preview bitmap.
		  screenHeight = displayMetrics.heightPixels;
	      screenWidth = displayMetrics.widthPixels;
	    gallery = (Gallery) findViewById(R.id.gallery1);   
		gallery.setAdapter(new ColorAdapter(this,this));
		gallery.setOnItemClickListener(new ColorItemClickListener(this));   
	     previewImage=(ImageView)findViewById(R.id.Image1);
	     // The first preview shows index 0, the first entry of colorDrawableIds, decoded by
	     // BitmapSampler with the screen width and height as targets.
	     previewImage.setImageBitmap(BitmapSampler.decodeSampledBitmap(this,colorDrawableIds[selectedIndex], screenWidth,screenHeight));

	      interstitialAd =new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			loadInterstitial();
			 interstitialAd.setAdListener(new ColorSaveAdListener(this));
			 adView = (AdView) this.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				    // Initiate a generic request to load it with an ad
				    adView.loadAd(adRequest);
				    adView.setAdListener(new AdLoadedListener(this));	
	findViewById(R.id.btn_done).setOnClickListener(new SaveColorClickListener(this));
	findViewById(R.id.btn_cancel).setOnClickListener(new FinishClickListener(this));
	
	}
	
	@Override
	protected void onDestroy() {
		// The banner ad view is destroyed before the activity itself, and it is paused and resumed
		// in step with the activity.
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
