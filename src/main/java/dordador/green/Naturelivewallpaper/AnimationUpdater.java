package dordador.green.Naturelivewallpaper;

import android.animation.ValueAnimator;

class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final WallpaperEngine engine;
    
    AnimationUpdater(WallpaperEngine eng) {
        this.engine = eng;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator frame) {
        long frameTime = System.currentTimeMillis();
        // Seconds since the previous update, as lastUpdateTime moves forward on each call. At
        // 16 ms, a fallSpeed of 120 gives 1.92 px.
        float secondsElapsed = (frameTime - engine.wallpaper.lastUpdateTime) / 1000.0f;
        engine.wallpaper.lastUpdateTime = frameTime;
        for (int i = 0; i < engine.wallpaper.leafSpriteCount; i++) {
            FlakeSprite flake = engine.wallpaper.leafList.get(i);
            flake.posY += flake.fallSpeed * secondsElapsed;
            // Wrap back above the top once below the screen
            if (flake.posY > MyWallpaper.lastHeight) {
                // Restarting at minus its height puts the sprite fully above the top edge, so it
                // slides into view.
                flake.posY = 0 - flake.height;
            }
            // The angle feeds Matrix.postRotate in drawLeaves, so sway is in degrees per second.
            flake.angle += flake.sway * secondsElapsed;
        }
    }
}
