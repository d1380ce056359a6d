/*
 * Points StoreLinkListener at this app's own package name, read from OptionsSettingsActivity.
 */
package dordador.green.Naturelivewallpaper;

// Opens this app's store page.
class RateClickListener extends StoreLinkListener {
	RateClickListener(OptionsSettingsActivity activity) {
		super(activity, activity.getPackageName());
	}
}
