/*
 * Application subclass that keeps process-wide state: a portrait and a landscape background
 * bitmap, plus three boolean flags, all set and read through plain accessors. Activities reach the
 * single instance by casting getApplicationContext(), as FlyingColor and OptionsSettingsActivity
 * do. OptionsSettingsActivity sets all three flags to false each time it is created.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Application;
import android.graphics.Bitmap;

public class AppCstVar extends Application {

 	private boolean flagA = false;
 	private boolean interstitialShown = false;
 	private boolean flagC = false;

 	private Bitmap portraitBackground;

 	private Bitmap landscapeBackground;

	public void setPortraitBackground(Bitmap portraitBackground) {
		this.portraitBackground = portraitBackground;
	}
	public void setFlagC(boolean flagC) {
		this.flagC = flagC;
	}
	public boolean isInterstitialShown() {
		return interstitialShown;
	}
	public Bitmap getPortraitBackground() {
		return portraitBackground;
	}

	public void setLandscapeBackground(Bitmap landscapeBackground) {
		this.landscapeBackground = landscapeBackground;
	}
	public void setFlagA(boolean flagA) {
		this.flagA = flagA;
	}
	public Bitmap getLandscapeBackground() {
		return landscapeBackground;
	}
	public void setInterstitialShown(boolean interstitialShown) {
		this.interstitialShown = interstitialShown;
	}

}
