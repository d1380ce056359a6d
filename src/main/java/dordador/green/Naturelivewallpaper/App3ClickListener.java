/*
 * Binds StoreLinkListener to a StartActivity and its app3_package string resource.
 */
package dordador.green.Naturelivewallpaper;

// Opens promoted app 3's store page.
class App3ClickListener extends StoreLinkListener {
	App3ClickListener(StartActivity activity) {
		super(activity, activity.getString(R.string.app3_package));
	}
}
