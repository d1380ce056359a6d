/*
 * Binds StoreLinkListener to a StartActivity and its app4_package string resource.
 */
package dordador.green.Naturelivewallpaper;

// Opens promoted app 4's store page.
class App4ClickListener extends StoreLinkListener {
	App4ClickListener(StartActivity activity) {
		super(activity, activity.getString(R.string.app4_package));
	}
}
