package dordador.green.Naturelivewallpaper;

import android.graphics.drawable.BitmapDrawable;

// Loads the tr* drawables into the wallpaper's bitmap list on its own thread.
class TrBitmapLoader extends Thread {
    // Owning engine; its wallpaper holds the bitmap lists.
    final WallpaperEngine owner;

    TrBitmapLoader(WallpaperEngine owner) {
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
        synchronized (owner.wallpaper.trBitmaps) {
            // Rebuild the tr bitmap list.
            owner.wallpaper.trBitmaps.clear();

            // Insertion order sets each index: tr0 lands at 0 and tr7 at 7. A drawable that is not a
            // BitmapDrawable throws ClassCastException here.
            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr0)).getBitmap());

            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr1)).getBitmap());

            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr2)).getBitmap());

            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr3)).getBitmap());

            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr4)).getBitmap());

            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr5)).getBitmap());

            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr6)).getBitmap());

            owner.wallpaper.trBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tr7)).getBitmap());
        }
    }
}
