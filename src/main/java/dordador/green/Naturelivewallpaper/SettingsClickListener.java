/*
 * Opens OptionsSettingsActivity from the start screen's settings button.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final StartActivity activity;

	SettingsClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OptionsSettingsActivity.class);
		activity.startActivity(intent);

	}
}
