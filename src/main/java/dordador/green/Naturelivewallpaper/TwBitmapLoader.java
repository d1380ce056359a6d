package dordador.green.Naturelivewallpaper;

import android.graphics.drawable.BitmapDrawable;

// Loads the tw* drawables into the wallpaper's bitmap list on its own thread.
class TwBitmapLoader extends Thread {
    // Owning engine; its wallpaper holds the bitmap lists.
    final WallpaperEngine owner;

    TwBitmapLoader(WallpaperEngine owner) {
        this.owner = owner;
    }

    /**
     * Runs on this loader thread. Clearing first means a repeat run still ends with exactly eight
     * entries, but until run returns the list may hold fewer.
     */
    @Override
    public void run() {
        // One run at a time per list: the engine can start the same colour's loader again before
        // the last one has finished.
        synchronized (owner.wallpaper.twBitmaps) {
            // Rebuild the tw bitmap list.
            owner.wallpaper.twBitmaps.clear();

            // Insertion order sets each index: tw0 lands at 0 and tw7 at 7. A drawable that is not a
            // BitmapDrawable throws ClassCastException here.
            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw0)).getBitmap());

            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw1)).getBitmap());

            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw2)).getBitmap());

            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw3)).getBitmap());

            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw4)).getBitmap());

            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw5)).getBitmap());

            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw6)).getBitmap());

            owner.wallpaper.twBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tw7)).getBitmap());
        }
    }
}
