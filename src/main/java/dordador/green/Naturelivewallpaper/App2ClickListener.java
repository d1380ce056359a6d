/*
 * Binds StoreLinkListener to a StartActivity and its app2_package string resource.
 */
package dordador.green.Naturelivewallpaper;

// Opens promoted app 2's store page.
class App2ClickListener extends StoreLinkListener {
	App2ClickListener(StartActivity activity) {
		super(activity, activity.getString(R.string.app2_package));
	}
}
