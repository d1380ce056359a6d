/*
 * Settings-screen twin of App2ClickListener, built from an OptionsSettingsActivity, same
 * app2_package link.
 */
package dordador.green.Naturelivewallpaper;

// Opens promoted app 2's store page.
class AppTwoClickListener extends StoreLinkListener {
	AppTwoClickListener(OptionsSettingsActivity activity) {
		super(activity, activity.getString(R.string.app2_package));
	}
}
