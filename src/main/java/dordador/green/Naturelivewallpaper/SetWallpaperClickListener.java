/*
 * Sends the user to the system screen for setting MyWallpaper as the live wallpaper, and falls
 * back to the general live wallpaper chooser.
 */
package dordador.green.Naturelivewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SetWallpaperClickListener implements View.OnClickListener {
	final StartActivity activity;

	SetWallpaperClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(
					WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The extra names MyWallpaper, so the system opens this wallpaper's preview directly.
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(activity, MyWallpaper.class));

			activity.startActivity(intent);
		} catch (Exception e) {

			// Any exception from the direct intent leads here, which opens the chooser instead and
			// shows a long toast with the choose_app_name string.
			Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			activity.startActivity(intent);
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.choose_app_name),
					Toast.LENGTH_LONG).show();

		}

	}
}
