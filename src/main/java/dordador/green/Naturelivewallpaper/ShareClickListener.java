/*
 * Answers the settings screen's share preference with an ACTION_SEND text/plain intent, passed
 * straight to startActivity with no chooser wrapped around it; returning false leaves the click
 * unconsumed.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Intent;
import android.preference.Preference;

// Shares this app's store link as plain text.
class ShareClickListener implements Preference.OnPreferenceClickListener {
	final OptionsSettingsActivity activity;

	ShareClickListener(OptionsSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + activity.getPackageName());
		activity.startActivity(intent);
		return false;
	}
}
