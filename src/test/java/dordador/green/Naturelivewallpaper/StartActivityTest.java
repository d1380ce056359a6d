/*
 * Robolectric tests for StartActivity, the launcher screen: its buttons, banner, live-wallpaper
 * intents and the back-press rate dialog. launch resolves the launcher through the package
 * manager, so a manifest change is caught; prefs opens the file named by
 * StartActivity.preferencesName and is shared with the other test classes; click taps a view and
 * returns the intent it started. The back tests set isFirstt and the lwpnatureRate counter in that
 * file to decide whether back quits or asks for a rating.
 */
package dordador.green.Naturelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	/**
	 * Must equal the manifest package: launch and every expected store link are built from it.
	 */
	static final String PKG = "dordador.green.Naturelivewallpaper";

	/** Starts the activity that the manifest registers as the launcher, as the home screen does. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(PKG);
		// The launcher's class is loaded by name, so the test follows whichever activity the
		// manifest marks.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.preferencesName, 0);
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Null when the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherOpensWithButtonsAndShowsTheBannerOnceLoaded() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(PKG);
		assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
		// Only created, so the banner can be checked before start and resume.
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, launcher).create();
		Activity activity = controller.get();
		for (int id : new int[] { R.id.btn_setlive, R.id.btn_setting, R.id.btn_app1, R.id.btn_app2, R.id.btn_app3, R.id.btn_app4 }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		// GONE after create alone; after start, resume and visible, the banner's loaded callback
		// has made it VISIBLE.
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
		controller.start().resume().visible();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void setWallpaperStartsThePreviewOfThisWallpaper() throws Exception {
		Intent intent = click(launch(), R.id.btn_setlive);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The preview intent names this wallpaper's service through
		// EXTRA_LIVE_WALLPAPER_COMPONENT.
		ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(MyWallpaper.class.getName(), component.getClassName());
	}

	@Test
	public void setWallpaperFallsBackToTheChooserWithAToast() throws Exception {
		Activity activity = launch();
		// With checkActivities on, startActivity throws ActivityNotFoundException for intents
		// nothing resolves, so the change-live-wallpaper intent fails and the activity falls back
		// to the chooser, which gets a made-up resolver here.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "Chooser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		Intent intent = click(activity, R.id.btn_setlive);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, intent.getAction());
		// The fallback also toasts choose_app_name.
		assertEquals(activity.getString(R.string.choose_app_name), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsButtonOpensSettingsAndStays() throws Exception {
		Activity activity = launch();
		Intent intent = click(activity, R.id.btn_setting);
		assertEquals(OptionsSettingsActivity.class.getName(), intent.getComponent().getClassName());
		// Settings opens on top; the start screen is not finished.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void moreAppsButtonsOpenTheirOwnStorePages() throws Exception {
		Activity activity = launch();
		int[] buttons = { R.id.btn_app1, R.id.btn_app2, R.id.btn_app3, R.id.btn_app4 };
		int[] apps = { R.string.app1_package, R.string.app2_package, R.string.app3_package, R.string.app4_package };
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = click(activity, buttons[i]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=" + activity.getString(apps[i]), intent.getDataString());
		}
	}

	/** Presses back on a fresh screen; gives the rate dialog it shows, or null. */
	static Dialog back(Activity activity) {
		activity.onBackPressed();
		// getLatestDialog can return a dialog from an earlier step, so only a showing one counts.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void backFollowsTheNetworkAndTheRateCount() throws Exception {
		// As built for a current platform, which refuses a preferences file that others may read.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = cm.getActiveNetworkInfo();
		// No active network: back skips the dialog and finishes.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity offline = launch();
		assertNull(back(offline));
		assertTrue(offline.isFinishing());
		// Restores the network for the remaining launches.
		shadowOf(cm).setActiveNetworkInfo(connected);

		Activity unset = launch();
		// Empty preferences while connected: back shows the dialog and keeps the activity open.
		assertNotNull(back(unset));
		assertFalse(unset.isFinishing());
		// Dismissed so the next back() does not see this dialog still showing.
		ShadowDialog.getLatestDialog().dismiss();

		// A stored 40 with isFirstt true is counted up to 41 and back quits without asking.
		prefs().edit().putBoolean("isFirstt", true).putInt("lwpnatureRate", 40).commit();
		Activity counting = launch();
		assertNull(back(counting));
		assertTrue(counting.isFinishing());
		assertEquals(41, prefs().getInt("lwpnatureRate", 0));

		Activity past = launch();
		// At 41 the dialog returns and the count is no longer incremented.
		assertNotNull(back(past));
		assertFalse(past.isFinishing());
		assertEquals(41, prefs().getInt("lwpnatureRate", 0));
	}

	@Test
	public void rateDialogOkOpensThisAppsStorePage() throws Exception {
		Activity activity = launch();
		Dialog dialog = back(activity);
		dialog.findViewById(R.id.ok).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + PKG, intent.getDataString());
		// From empty preferences, OK sets the count to 1 and isFirstt true, which puts later
		// launches on the counting path traced in backFollowsTheNetworkAndTheRateCount.
		assertEquals(1, prefs().getInt("lwpnatureRate", 0));
		assertTrue(prefs().getBoolean("isFirstt", false));
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateDialogNoStoresNotFirst() throws Exception {
		// 50 would show the dialog anyway; No also resets the count to 1 but clears isFirstt,
		// where OK sets it.
		prefs().edit().putBoolean("isFirstt", true).putInt("lwpnatureRate", 50).commit();
		Activity activity = launch();
		Dialog dialog = back(activity);
		dialog.findViewById(R.id.no).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(1, prefs().getInt("lwpnatureRate", 0));
		assertFalse(prefs().getBoolean("isFirstt", true));
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}
}
