/*
 * Live wallpaper service whose onCreateEngine hands each new WallpaperEngine a reference to this
 * service. The service holds the state the engine works with: toggles for drops, butterflies, snow
 * and leaves, lists of bitmaps and sprites, counters, a frame animator and the flake field. Only
 * the animator is torn down here, when onDestroy cancels it.
 */
package dordador.green.Naturelivewallpaper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;

import java.util.ArrayList;

public class MyWallpaper extends WallpaperService {

	final Handler handler = new Handler();
	int selectedIndex=-1;
	Context context;
	AppCstVar appState;

	String fpsLabel="";
	String leafCountLabel="";

	private String currentImageName="";

	boolean dropsEnabled = true;
	boolean butterfliesEnabled = true;
	boolean snowEnabled = true;
	boolean leavesEnabled = true;
	String colorCode = "W";
	ArrayList<Bitmap> twBitmaps = new ArrayList<>();
	ArrayList<Bitmap> tyBitmaps = new ArrayList<>();
	ArrayList<Bitmap> trBitmaps = new ArrayList<>();
	ArrayList<Bitmap> tbBitmaps = new ArrayList<>();
  
  /**  Counters */
	int butterflyCount = 20;
	int frameIndex = 0;
	/**
	 * Single-letter codes; colorCode starts as the first of them, "W".
	 */
	String[] colorCodes = { "W", "Y", "R","B" };
	ArrayList<Particle> butterflyList = new ArrayList<>();
	ArrayList<Flake2> dropList = new ArrayList<>();

	int leafSpriteCount=0;

	ArrayList<FlakeSprite> leafList = new ArrayList<>();
	/**
	 * Animation
	 * */
	ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
	int tick = 0;
	float fps = 0;
	long lastUpdateTime;
	long lastFrameTime;
	
	Matrix matrix=new Matrix();
	float angle = 45;
    
	FlakeField flakeField;
	Bitmap leafBitmap,dropMidBitmap,dropSmallBitmap,dropBigBitmap,dropBigHBitmap;
	Paint paint;

	/**
	 * Converts density-independent pixels to pixels using the display density, then truncates the
	 * result. For example, 10 dp at density 1.5 gives 15, and 3 dp at density 1.5 gives 4.5,
	 * stored as 4.
	 */
	final int dpToPixels(Resources res, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				res.getDisplayMetrics());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		animator.cancel();
	}
	/**
	 * These fields are static, so the last seen size is shared by every instance of the service in
	 * the process.
	 */
	static int lastHeight;
	static int lastWidth;
	boolean landscape = false;
	int leafCount = 10;

}
