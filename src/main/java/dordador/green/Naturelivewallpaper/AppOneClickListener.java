/*
 * Settings-screen twin of App1ClickListener, built from an OptionsSettingsActivity, same
 * app1_package link.
 */
package dordador.green.Naturelivewallpaper;

// Opens promoted app 1's store page.
class AppOneClickListener extends StoreLinkListener {
	AppOneClickListener(OptionsSettingsActivity activity) {
		super(activity, activity.getString(R.string.app1_package));
	}
}
