/*
 * Records the tapped position as the selected color and shows a preview decoded from
 * colorDrawableIds at that same position, scaled for the screen size, so that array must line up
 * with the thumbnails.
 */
package dordador.green.Naturelivewallpaper;

import android.view.View;
import android.widget.AdapterView;

/**
 * Previews selected color from gallery.
 */
class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final FlyingColor activity;
    
    ColorItemClickListener(FlyingColor act) {
        this.activity = act;
    }
    
    @Override
    public void onItemClick(AdapterView ap, View theView, int idx, long theId) {
        activity.selectedIndex = idx;
        activity.previewImage.setImageBitmap(BitmapSampler.decodeSampledBitmap(activity, activity.colorDrawableIds[activity.selectedIndex], activity.screenWidth, activity.screenHeight));
    }
}
