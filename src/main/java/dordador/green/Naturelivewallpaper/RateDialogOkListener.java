/*
 * Handles the OK button of the rating dialog: it opens this app's store page, records the answer,
 * then closes both the dialog and StartActivity.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateDialogOkListener implements View.OnClickListener {
	RateDialogOkListener(StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The market URI names the app by its runtime package name, so it always points at the
		// installed package.
		Intent rateintent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ activity.getPackageName()));
		try {
			activity.startActivity(rateintent);
		} catch (ActivityNotFoundException e) {
			// No store app: the answer is still stored and the screen closes.
		}
		SharedPreferences settingsPreferences = activity
				.getSharedPreferences(StartActivity.preferencesName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsPreferences
				.edit();
		// Rate 1 with isFirstt true restarts the back-press count in StartActivity. The next forty
		// back presses just finish the activity, and the forty-first shows the dialog again.
		editor.putInt("lwpnatureRate", 1);
		editor.putBoolean("isFirstt", true);
		editor.commit();
		dialog.cancel();
		activity.finish();
	}

	final StartActivity activity;
	private final Dialog dialog;
}
