package dordador.green.Naturelivewallpaper;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * Process-wide state shared through getApplicationContext(). The activities cast to this class, so
 * it must be the application class registered for the app.
 */
public class AppCstVar extends Application {

 	private boolean flagA = false;
 	private boolean flagB = false;
 	private boolean flagC = false;

 	private Bitmap firstBitmap;

 	private Bitmap secondBitmap;

	public void setFirstBitmap(Bitmap firstBitmap) {
		this.firstBitmap = firstBitmap;
	}
	public void setFlagC(boolean flagC) {
		this.flagC = flagC;
	}
	public boolean isFlagB() {
		return flagB;
	}
	public Bitmap getFirstBitmap() {
		return firstBitmap;
	}

	public void setSecondBitmap(Bitmap secondBitmap) {
		this.secondBitmap = secondBitmap;
	}
	public void setFlagA(boolean flagA) {
		this.flagA = flagA;
	}
	public Bitmap getSecondBitmap() {
		return secondBitmap;
	}
	public void setFlagB(boolean flagB) {
		this.flagB = flagB;
	}

}
