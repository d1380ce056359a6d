/*
 * Binds StoreLinkListener to a StartActivity and its app1_package string resource.
 */
package dordador.green.Naturelivewallpaper;

// Opens promoted app 1's store page.
class App1ClickListener extends StoreLinkListener {
	App1ClickListener(StartActivity activity) {
		super(activity, activity.getString(R.string.app1_package));
	}
}
