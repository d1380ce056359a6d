/*
 * Runs one animation step: it resizes the snow field when snow is on, draws a frame (which reposts
 * this task), and then wraps any drop that is off screen.
 */
package dordador.green.Naturelivewallpaper;

/**
 * Runnable task for frame drawing
 */
class FrameRunnable implements Runnable {
    final WallpaperEngine engine;
    
    FrameRunnable(WallpaperEngine eng) {
        this.engine = eng;
    }
    
    @Override
    public void run() {
        if (engine.wallpaper.snowEnabled && engine.wallpaper.flakeField != null) {
            engine.wallpaper.flakeField.resize(MyWallpaper.lastWidth, MyWallpaper.lastHeight);
        }
        engine.drawFrame();
        engine.updateDrops();
    }
}
