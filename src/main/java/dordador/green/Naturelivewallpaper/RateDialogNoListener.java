/*
 * Handles the No button of the rating dialog: it records the answer, then closes both the dialog
 * and StartActivity.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RateDialogNoListener implements View.OnClickListener {
	RateDialogNoListener(StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences settingsPreferences = activity
				.getSharedPreferences(StartActivity.preferencesName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsPreferences
				.edit();
		editor.putInt("lwpnatureRate", 1);
		// Storing isFirstt as false makes StartActivity.onBackPressed show the rating dialog again
		// on every later back press while a network is available.
		editor.putBoolean("isFirstt", false);
		editor.commit();
		dialog.cancel();
		activity.finish();
	}

	final StartActivity activity;
	private final Dialog dialog;
}
