package dordador.green.Naturelivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.view.View;

/**
 * Opens one app's store page, from a button or a preference.
 */
class StoreLinkListener implements View.OnClickListener, Preference.OnPreferenceClickListener {
	final Activity activity;
	final String packageId;

	StoreLinkListener(Activity activity, String packageId) {
		this.activity = activity;
		this.packageId = packageId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageId));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No store app to open the page.
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// onClick never reads its View, so null is passed.
		onClick(null);
		// Returning false leaves the click unconsumed, as the other preference listeners do.
		return false;
	}
}
