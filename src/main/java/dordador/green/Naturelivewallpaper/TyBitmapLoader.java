package dordador.green.Naturelivewallpaper;

import android.graphics.drawable.BitmapDrawable;

// Loads the ty* drawables into the wallpaper's bitmap list on its own thread.
class TyBitmapLoader extends Thread {
    // Owning engine; its wallpaper holds the bitmap lists.
    final WallpaperEngine owner;

    TyBitmapLoader(WallpaperEngine owner) {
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
        synchronized (owner.wallpaper.tyBitmaps) {
            // Rebuild the ty bitmap list.
            owner.wallpaper.tyBitmaps.clear();

            // Insertion order sets each index: ty0 lands at 0 and ty7 at 7. A drawable that is not a
            // BitmapDrawable throws ClassCastException here.
            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty0)).getBitmap());

            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty1)).getBitmap());

            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty2)).getBitmap());

            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty3)).getBitmap());

            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty4)).getBitmap());

            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty5)).getBitmap());

            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty6)).getBitmap());

            owner.wallpaper.tyBitmaps.add(((BitmapDrawable) owner.wallpaper.getResources()
                    .getDrawable(R.drawable.ty7)).getBitmap());
        }
    }
}
