/*
 * Settings-screen twin of App3ClickListener, built from an OptionsSettingsActivity, same
 * app3_package link.
 */
package dordador.green.Naturelivewallpaper;

// Opens promoted app 3's store page.
class AppThreeClickListener extends StoreLinkListener {
	AppThreeClickListener(OptionsSettingsActivity activity) {
		super(activity, activity.getString(R.string.app3_package));
	}
}
