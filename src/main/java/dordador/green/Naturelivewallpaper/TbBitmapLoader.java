package dordador.green.Naturelivewallpaper;

import android.graphics.drawable.BitmapDrawable;

// Loads the tb* drawables into the wallpaper's bitmap list on its own thread.
class TbBitmapLoader extends Thread {
    // Owning engine; its wallpaper holds the bitmap lists.
    final WallpaperEngine owner;

    TbBitmapLoader(WallpaperEngine owner) {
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
        synchronized (owner.wallpaper.tbBitmaps) {
            // Rebuild the tb bitmap list.
            owner.wallpaper.tbBitmaps.clear();

            // Insertion order sets each index: tb0 lands at 0 and tb7 at 7. A drawable that is not a
            // BitmapDrawable throws ClassCastException here.
            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb0)).getBitmap());

            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb1)).getBitmap());

            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb2)).getBitmap());

            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb3)).getBitmap());

            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb4)).getBitmap());

            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb5)).getBitmap());

            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb6)).getBitmap());

            owner.wallpaper.tbBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.tb7)).getBitmap());
        }
    }
}
