/*
 * Drives the live wallpaper. The constructor loads bitmaps and settings into the shared
 * MyWallpaper service object. drawFrame then paints the background, leaves, snow field,
 * butterflies and drops in that order. Frames repeat through FrameRunnable, posted on the service
 * handler 18 ms after each frame while the wallpaper is visible. A repeating ValueAnimator moves
 * the leaves between frames. A preference change rebuilds the butterfly and drop lists, and a
 * change to the leaf count also rebuilds the leaves. A surface change records the new size and
 * orientation, rebuilds the snow field and leaves, and draws at once.
 */
package dordador.green.Naturelivewallpaper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SharedPreferences prefs = null;
    /**
     * A single instance is kept so that removeCallbacks can find and drop the pending post before
     * a new one is queued.
     */
    private final Runnable frameTask = new FrameRunnable(this);
    private final AnimationUpdater updater = new AnimationUpdater(this);
    final MyWallpaper wallpaper;
    /**
     * Gates rescheduling: drawFrame posts the next frame only while this is true.
     */
    private boolean visible;

    /**
     * Screen size comes from the display metrics before any surface exists, so the first decodes
     * and layouts use the full display. onSurfaceChanged later replaces it with the surface size.
     */
    WallpaperEngine(MyWallpaper svc) {
        // An engine is an inner class of WallpaperService, so the qualified super call binds it to
        // this service instance.
        svc.super();
        this.wallpaper = svc;
        DisplayMetrics displayMetrics = svc.getApplicationContext().getResources().getDisplayMetrics();
        MyWallpaper.lastWidth = displayMetrics.widthPixels;
        MyWallpaper.lastHeight = displayMetrics.heightPixels;
        // The cast requires the application object to be an AppCstVar; otherwise it throws
        // ClassCastException.
        svc.appState = (AppCstVar) svc.getApplicationContext();
        Resources svcRes = svc.getResources();
        svc.flakeField = new FlakeField(svc.dpToPixels(svcRes, 3), svc.dpToPixels(svcRes, 6), svc);
        svc.dropSmallBitmap = BitmapFactory.decodeResource(svc.getResources(), R.drawable.dropsmall);
        svc.dropMidBitmap = BitmapFactory.decodeResource(svc.getResources(), R.drawable.dropmid);
        svc.dropBigBitmap = BitmapFactory.decodeResource(svc.getResources(), R.drawable.dropbig);
        svc.dropBigHBitmap = BitmapFactory.decodeResource(svc.getResources(), R.drawable.dropbigh);
        this.prefs = svc.getSharedPreferences(StartActivity.preferencesName, Context.MODE_PRIVATE);
        // Registering here lets a color or count saved by the settings screens reach the running
        // wallpaper.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        svc.paint = new Paint();
        svc.paint.setAntiAlias(true);
        svc.paint.setFilterBitmap(true);
        svc.paint.setDither(true);
        svc.context = svc;
        svc.leafBitmap = BitmapFactory.decodeResource(svc.getResources(), R.drawable.ic_leave);
        // Either result may be null if decoding fails, and drawFrame retries the decode in that
        // case.
        svc.appState.setPortraitBackground(BitmapSampler.decodeSampledBitmap(svc, R.drawable.f1, MyWallpaper.lastWidth, MyWallpaper.lastHeight));
        svc.appState.setLandscapeBackground(BitmapSampler.decodeSampledBitmap(svc, R.drawable.f1l, MyWallpaper.lastWidth, MyWallpaper.lastHeight));
        svc.animator.addUpdateListener(this.updater);
        // The 3 s duration sets only the cycle length, since AnimationUpdater measures real elapsed
        // time.
        svc.animator.setRepeatCount(ValueAnimator.INFINITE);
        svc.animator.setDuration(3000L);
        // A null key takes the full setup path: it reads both counts, builds the butterflies,
        // resets the leaves, starts the animator and creates the drops.
        onSharedPreferenceChanged(this.prefs, null);
    }

    /**
     * Each particle advances, then is drawn from its color's frame list at the shared frameIndex,
     * offset 10 px up and left. A particle whose label is not W, Y, R or B moves but is not drawn.
     */
    private void drawButterflies(Canvas c) {
        synchronized (this.wallpaper.butterflyList) {
            for (int i = 0; i < this.wallpaper.butterflyList.size(); i++) {
                Particle p = this.wallpaper.butterflyList.get(i);
                p.advance();
                if (p.label.equalsIgnoreCase("W")) {
                    c.drawBitmap(this.wallpaper.twBitmaps.get(this.wallpaper.frameIndex), p.x - 10, p.y - 10, null);
                } else if (p.label.equalsIgnoreCase("Y")) {
                    c.drawBitmap(this.wallpaper.tyBitmaps.get(this.wallpaper.frameIndex), p.x - 10, p.y - 10, null);
                } else if (p.label.equalsIgnoreCase("R")) {
                    c.drawBitmap(this.wallpaper.trBitmaps.get(this.wallpaper.frameIndex), p.x - 10, p.y - 10, null);
                }
                if (p.label.equalsIgnoreCase("B")) {
                    c.drawBitmap(this.wallpaper.tbBitmaps.get(this.wallpaper.frameIndex), p.x - 10, p.y - 10, null);
                }
            }
            // Move particles that left the screen to a random position
            for (Particle p2 : this.wallpaper.butterflyList) {
                // nextInt(lastWidth - 1) gives 0 to lastWidth - 2, so for a width of 1080, x lands
                // in 0..1078. The size must exceed 1 pixel, or nextInt throws.
                Random r = new Random();
                if (p2.x < 0 || p2.x > MyWallpaper.lastWidth) {
                    p2.reset(r.nextInt(MyWallpaper.lastWidth - 1), r.nextInt(MyWallpaper.lastHeight - 1));
                }
                // After a reset both coordinates are in range, so this second check fires only for
                // particles that passed the first one.
                if (p2.y < 0 || p2.y > MyWallpaper.lastHeight) {
                    p2.reset(r.nextInt(MyWallpaper.lastWidth - 1), r.nextInt(MyWallpaper.lastHeight - 1));
                }
            }
            // frameIndex runs 0 through 7 and then wraps, so each frame list needs at least eight
            // bitmaps. It advances once per drawn frame.
            this.wallpaper.frameIndex++;
            if (this.wallpaper.frameIndex > 7) {
                this.wallpaper.frameIndex = 0;
            }
        }
    }

    /**
     * leafSpriteCount is how many leafList sprites get drawn and animated; the string is only a
     * label.
     */
    private void setLeafSpriteCount(int num) {
        this.wallpaper.leafSpriteCount = num;
        this.wallpaper.leafCountLabel = "numFlakes: " + this.wallpaper.leafSpriteCount;
    }

    /**
     * Each drop moves 2 px per drawn frame before it is drawn. With the 18 ms repost that is at
     * most about 111 px/s. The type picks one of four bitmaps, and initDrops and updateDrops only
     * assign types 0 to 3.
     */
    private void drawDrops(Canvas c) {
        synchronized (this.wallpaper.dropList) {
            for (int i = 0; i < this.wallpaper.dropList.size(); i++) {
                Flake2 flake = this.wallpaper.dropList.get(i);
                flake.update();
                if (flake.type == 0) {
                    c.drawBitmap(this.wallpaper.dropSmallBitmap, flake.posX - 10, flake.posY - 10, null);
                } else if (flake.type == 1) {
                    c.drawBitmap(this.wallpaper.dropMidBitmap, flake.posX - 10, flake.posY - 10, null);
                } else if (flake.type == 2) {
                    c.drawBitmap(this.wallpaper.dropBigBitmap, flake.posX - 10, flake.posY - 10, null);
                } else if (flake.type == 3) {
                    c.drawBitmap(this.wallpaper.dropBigHBitmap, flake.posX - 10, flake.posY - 10, null);
                }
            }
        }
    }

    /**
     * The matrix rotates each sprite about its own center: move the center to the origin, rotate
     * by angle degrees, then move it to posX + width/2, posY + height/2. Example: a 40x40 sprite
     * at (100, 200) turns about (120, 220).
     */
    private void drawLeaves(Canvas c) {
        for (int i = 0; i < this.wallpaper.leafSpriteCount; i++) {
            FlakeSprite flake = this.wallpaper.leafList.get(i);
            this.wallpaper.matrix.setTranslate(-flake.width / 2, -flake.height / 2);
            this.wallpaper.matrix.postRotate(flake.angle);
            this.wallpaper.matrix.postTranslate(flake.posX + flake.width / 2, flake.posY + flake.height / 2);
            c.drawBitmap(flake.bitmap, this.wallpaper.matrix, null);
        }
        // tick counts frames. Once more than 1000 ms have passed, fps is the frames divided by the
        // seconds: 55 frames over 1100 ms gives 50.0. This runs only while leaves are enabled.
        this.wallpaper.tick++;
        long frameTime = System.currentTimeMillis();
        long interval = frameTime - this.wallpaper.lastFrameTime;
        if (interval > 1000) {
            this.wallpaper.fps = this.wallpaper.tick / (interval / 1000.0f);
            this.wallpaper.fpsLabel = "fps: " + this.wallpaper.fps;
            this.wallpaper.lastFrameTime = frameTime;
            this.wallpaper.tick = 0;
        }
    }

    /**
     * lockCanvas returns null while the surface is not ready. In that case nothing is drawn, but
     * the next frame is still scheduled.
     */
    void drawFrame() {
        SurfaceHolder holder = getSurfaceHolder();
        Canvas c = null;
        try {
            c = holder.lockCanvas(null);
            if (c != null) {
                synchronized (holder) {
                    // A landscape surface change selects the landscape background. A missing
                    // bitmap is decoded on this frame and drawn from the next one.
                    if (this.wallpaper.landscape) {
                        if (this.wallpaper.appState.getLandscapeBackground() != null) {
                            try {
                                c.drawBitmap(this.wallpaper.appState.getLandscapeBackground(),
                                        new Rect(0, 0, this.wallpaper.appState.getLandscapeBackground().getWidth(), this.wallpaper.appState.getLandscapeBackground().getHeight()),
                                        new Rect(0, 0, c.getWidth(), c.getHeight()), this.wallpaper.paint);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.wallpaper.appState.setLandscapeBackground(loadBackgroundLandscape());
                        }
                    } else if (this.wallpaper.appState.getPortraitBackground() != null) {
                        try {
                            c.drawBitmap(this.wallpaper.appState.getPortraitBackground(),
                                    new Rect(0, 0, this.wallpaper.appState.getPortraitBackground().getWidth(), this.wallpaper.appState.getPortraitBackground().getHeight()),
                                    new Rect(0, 0, c.getWidth(), c.getHeight()), this.wallpaper.paint);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        this.wallpaper.appState.setPortraitBackground(loadBackground());
                    }
                    // Layers are drawn back to front.
                    if (this.wallpaper.leavesEnabled) {
                        drawLeaves(c);
                    }
                    if (this.wallpaper.snowEnabled && this.wallpaper.flakeField != null) {
                        this.wallpaper.flakeField.draw(c);
                    }
                    if (this.wallpaper.butterfliesEnabled) {
                        drawButterflies(c);
                    }
                    if (this.wallpaper.dropsEnabled) {
                        drawDrops(c);
                    }
                }
            }
        } finally {
            if (c != null) {
                try {
                    // The canvas is posted only if it was locked, and the finally block makes sure
                    // this happens even when drawing throws.
                    holder.unlockCanvasAndPost(c);
                } catch (Throwable t) {
                    Log.e("draw", "unlockCanvasAndPost", t);
                }
            }
        }
        // Schedule the next frame while visible
        this.wallpaper.handler.removeCallbacks(this.frameTask);
        if (this.visible) {
            this.wallpaper.handler.postDelayed(this.frameTask, 18L);
        }
    }

    /**
     * leafSpriteCount grows by count so drawLeaves and AnimationUpdater cover the new sprites; it
     * must never exceed leafList's size.
     */
    void addLeaves(int count) {
        for (int i = 0; i < count; i++) {
            // Each new sprite is laid out for the current size and orientation.
            this.wallpaper.leafList.add(FlakeSprite.create(MyWallpaper.lastWidth, this.wallpaper.leafBitmap, this.wallpaper.landscape, MyWallpaper.lastHeight));
        }
        setLeafSpriteCount(this.wallpaper.leafSpriteCount + count);
    }

    /**
     * Rebuilds butterflyList with butterflyCount particles of one code and starts that code's
     * bitmap loader. M starts all four loaders and gives each particle a random code. An unknown
     * code leaves the list as it was.
     */
    void populateButterflies(String what) {
        int i;
        if (what.equalsIgnoreCase("W")) {
            this.wallpaper.butterflyList.clear();
            startWhiteWorker();
            Random r = new Random();
            i = 0;
            while (i < this.wallpaper.butterflyCount) {
                // Positions fall in 0..lastWidth - 2 and 0..lastHeight - 2. Each call to this
                // method starts new loader threads.
                this.wallpaper.butterflyList.add(new Particle(r.nextInt(MyWallpaper.lastWidth - 1), r.nextInt(MyWallpaper.lastHeight - 1), "W"));
                i++;
            }
            return;
        }
        if (what.equalsIgnoreCase("Y")) {
            this.wallpaper.butterflyList.clear();
            startYellowWorker();
            Random r = new Random();
            i = 0;
            while (i < this.wallpaper.butterflyCount) {
                this.wallpaper.butterflyList.add(new Particle(r.nextInt(MyWallpaper.lastWidth - 1), r.nextInt(MyWallpaper.lastHeight - 1), "Y"));
                i++;
            }
        }
        else if (what.equalsIgnoreCase("R")) {
            this.wallpaper.butterflyList.clear();
            startRedWorker();
            Random r = new Random();
            i = 0;
            while (i < this.wallpaper.butterflyCount) {
                this.wallpaper.butterflyList.add(new Particle(r.nextInt(MyWallpaper.lastWidth - 1), r.nextInt(MyWallpaper.lastHeight - 1), "R"));
                i++;
            }
        }
        else if (what.equalsIgnoreCase("B")) {
            this.wallpaper.butterflyList.clear();
            startBlueWorker();
            Random r = new Random();
            i = 0;
            while (i < this.wallpaper.butterflyCount) {
                this.wallpaper.butterflyList.add(new Particle(r.nextInt(MyWallpaper.lastWidth - 1), r.nextInt(MyWallpaper.lastHeight - 1), "B"));
                i++;
            }
        }
        else if (what.equalsIgnoreCase("M")) {
            this.wallpaper.butterflyList.clear();
            startWhiteWorker();
            startYellowWorker();
            startRedWorker();
            startBlueWorker();
            Random r = new Random();
            i = 0;
            while (i < this.wallpaper.butterflyCount) {
                // The code is picked uniformly from the first four colorCodes entries, so that
                // array needs at least four.
                this.wallpaper.butterflyList.add(new Particle(r.nextInt(MyWallpaper.lastWidth - 1), r.nextInt(MyWallpaper.lastHeight - 1), this.wallpaper.colorCodes[r.nextInt(4)]));
                i++;
            }
        }
    }

    public Bitmap loadBackground() {
        // The bitmap is sampled for the current surface size and drawn stretched to the full
        // canvas.
        return BitmapSampler.decodeSampledBitmap(this.wallpaper, R.drawable.f1, MyWallpaper.lastWidth, MyWallpaper.lastHeight);
    }

    public Bitmap loadBackgroundLandscape() {
        return BitmapSampler.decodeSampledBitmap(this.wallpaper, R.drawable.f1l, MyWallpaper.lastHeight, MyWallpaper.lastWidth);
    }

    void startWhiteWorker() {
        // Each call starts a new TwBitmapLoader thread and keeps no handle to it; the three
        // methods below do the same for their colors.
        new TwBitmapLoader(this).start();
    }

    void startYellowWorker() {
        new TyBitmapLoader(this).start();
    }

    void startRedWorker() {
        new TrBitmapLoader(this).start();
    }

    void startBlueWorker() {
        new TbBitmapLoader(this).start();
    }

    void initDrops() {
        this.wallpaper.dropList.clear();
        Random trand = new Random();
        // The drop count is half the butterfly count, rounded down by integer division: 20 gives
        // 10 and 1 gives 0.
        for (int i = 0; i < this.wallpaper.butterflyCount/2; i++) {
            Flake2 drop = new Flake2(trand.nextInt(MyWallpaper.lastWidth - 1), trand.nextInt(MyWallpaper.lastHeight - 1), trand.nextInt(4));
            this.wallpaper.dropList.add(drop);
        }
    }

    void resetLeaves() {
        // leafSpriteCount is zeroed before addLeaves so it ends equal to leafCount.
        this.wallpaper.leafList.clear();
        this.wallpaper.leafSpriteCount = 0;
        // Example: with leafCount 10, the list gets 10 new sprites and leafSpriteCount ends at 10.
        addLeaves(this.wallpaper.leafCount);
        // Restarting with lastUpdateTime reset keeps the first update from applying all the time
        // since the last run as one jump.
        this.wallpaper.animator.cancel();
        this.wallpaper.lastFrameTime = System.currentTimeMillis();
        this.wallpaper.lastUpdateTime = this.wallpaper.lastFrameTime;
        this.wallpaper.tick = 0;
        this.wallpaper.animator.start();
    }

    void updateDrops() {
        // Drops only move downward, so the bottom check is what usually fires. A wrapped drop
        // restarts at a random point with a random type. This runs after every frame and on each
        // surface change.
        for (Flake2 fl : this.wallpaper.dropList) {
            Random trand = new Random();
            if (fl.posX < 0 || fl.posX > MyWallpaper.lastWidth) {
                fl.reset(trand.nextInt(MyWallpaper.lastWidth - 1), trand.nextInt(MyWallpaper.lastHeight - 1), new Random().nextInt(4));
            }
            if (fl.posY < 0 || fl.posY > MyWallpaper.lastHeight) {
                fl.reset(trand.nextInt(MyWallpaper.lastWidth - 1), trand.nextInt(MyWallpaper.lastHeight - 1), new Random().nextInt(4));
            }
        }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Touch events are enabled, but onTouchEvent only passes them to the superclass.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator and the preferences outlive this engine, so it leaves both.
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        this.wallpaper.animator.removeUpdateListener(this.updater);
    }

    /**
     * Left empty, so the background does not scroll when the home screen changes pages.
     */
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Resources resources = this.wallpaper.getResources();
        if (key == null) {
            // Counts are stored as strings and parsed here; text that is not a number throws
            // NumberFormatException. The defaults are 20 butterflies and 10 leaves.
            this.wallpaper.butterflyCount = Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_bflyamt_key), "20"));
            this.wallpaper.leafCount = Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_leavesamt_key), "10"));
            // This build uses the color held before this call. The final populateButterflies below
            // rebuilds the list with the stored Fly_Color.
            populateButterflies(this.wallpaper.colorCode);
            resetLeaves();
        } else {
            if (key.equals(resources.getString(R.string.preferences_bflyamt_key))) {
                this.wallpaper.butterflyCount = Integer.valueOf(prefs.getString(key, "20")).intValue();
                populateButterflies(this.wallpaper.colorCode);
            } else if (key.equals(resources.getString(R.string.preferences_leavesamt_key))) {
                this.wallpaper.leafCount = Integer.valueOf(prefs.getString(key, "10"));
                resetLeaves();
            }
        }
        // Any key, including one unrelated to the counts, re-reads every flag and the color and
        // then rebuilds the butterflies and drops.
        this.wallpaper.snowEnabled = prefs.getBoolean("flakes_enable", true);
        this.wallpaper.butterfliesEnabled = prefs.getBoolean("buterflyON", true);
        this.wallpaper.leavesEnabled = prefs.getBoolean("leavesON", true);
        this.wallpaper.dropsEnabled = prefs.getBoolean("dropsON", true);
        // The default is W when no color has been saved yet.
        this.wallpaper.colorCode = prefs.getString("Fly_Color", "W");
        populateButterflies(this.wallpaper.colorCode);
        initDrops();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // Portrait or landscape sets the flag; any other orientation keeps it.
        if (this.wallpaper.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.wallpaper.landscape = false;
        }
        if (this.wallpaper.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.wallpaper.landscape = true;
        }
        // From here on the surface size replaces the display size for every layout, bounds check
        // and decode.
        MyWallpaper.lastWidth = width;
        MyWallpaper.lastHeight = height;
        Resources svcRes = this.wallpaper.getResources();
        this.wallpaper.flakeField = new FlakeField(this.wallpaper.dpToPixels(svcRes, 3), this.wallpaper.dpToPixels(svcRes, 6), this.wallpaper);
        // After the resize, the leaves are rebuilt for the new bounds, drops outside them are
        // wrapped, and one frame is drawn at once, which also reschedules the loop if the
        // wallpaper is visible.
        resetLeaves();
        updateDrops();
        drawFrame();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Clearing visible makes a drawFrame that is still running skip its repost, so the loop
        // stops with the surface.
        this.visible = false;
        this.wallpaper.handler.removeCallbacks(this.frameTask);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        // Becoming visible draws at once and restarts the loop. Hiding cancels the pending frame,
        // and visible stays false so that nothing is reposted.
        if (visible) {
            drawFrame();
        } else {
            this.wallpaper.handler.removeCallbacks(this.frameTask);
        }
    }
}
