/*
 * Robolectric tests for OptionsSettingsActivity, each opened from the start screen's settings
 * button so the launch path is exercised as well. click finds a preference's row in the ListView,
 * taps it and returns any intent it started; idle runs 100 ms of main-looper work so dialogs and
 * rows settle. Tests cover flag clearing and the morefree interstitial on open, the key each
 * checkbox writes, the count and speed dialogs, the snow-colour picker and the store links;
 * FlyingColorTest reuses openSettings and click.
 */
package dordador.green.Naturelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.ListView;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	final SharedPreferences prefs = StartActivityTest.prefs();

	/** Opens settings from the start screen's settings button. */
	static OptionsSettingsActivity openSettings() throws Exception {
		// The start screen's intent is replayed, so settings gets exactly the extras the button
		// sends.
		Intent intent = StartActivityTest.click(StartActivityTest.launch(), R.id.btn_setting);
		return Robolectric.buildActivity(OptionsSettingsActivity.class, intent).setup().get();
	}

	/** Clicks a preference's row in the settings list; gives the activity it started, if any. */
	static Intent click(OptionsSettingsActivity activity, String key) {
		// Lets earlier dialogs and list updates settle before the row is searched.
		idle();
		ListView list = activity.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Adapter items are the Preference objects themselves, so identity against
			// findPreference finds the row.
			if (list.getAdapter().getItem(i) == activity.findPreference(key)) {
				list.performItemClick(null, i, i);
				// getNextStartedActivity takes the oldest unconsumed started intent, or null when
				// the tap started nothing, as with a checkbox or a dialog.
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		// An unknown key fails the test here rather than returning null.
		throw new AssertionError("no preference " + key);
	}

	static void idle() {
		// Advances the paused main looper's clock by 100 ms and runs what falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void openingClearsTheFlagsAndMoreFreeShowsAReloadingInterstitial() throws Exception {
		// The application object holds the flags, so values set here are what the settings
		// activity sees on open.
		AppCstVar app = (AppCstVar) RuntimeEnvironment.getApplication();
		app.setFlagA(true);
		app.setInterstitialShown(true);
		app.setFlagC(true);
		OptionsSettingsActivity activity = openSettings();
		assertFalse(app.isInterstitialShown());
		// flagA and flagC are read by reflection.
		assertFalse((Boolean) ReflectionHelpers.getField(app, "flagA"));
		assertFalse((Boolean) ReflectionHelpers.getField(app, "flagC"));
		assertTrue(activity.interstitialAd.isLoaded());
		// Showing the loaded interstitial consumes it; the next 100 ms of idling lets it load
		// again.
		click(activity, "morefree");
		assertFalse(activity.interstitialAd.isLoaded());
		idle();
		assertTrue(activity.interstitialAd.isLoaded());
	}

	@Test
	public void togglesStoreWhatTheBoxShows() throws Exception {
		OptionsSettingsActivity activity = openSettings();
		// Pairs of preference key and stored boolean key: leaves_enable writes leavesON, while
		// flakes_enable writes under its own name.
		String[][] toggles = { { "leaves_enable", "leavesON" }, { "buterfly_enable", "buterflyON" }, { "drops_enable", "dropsON" },
				{ "flakes_enable", "flakes_enable" } };
		for (String[] toggle : toggles) {
			// The boxes start checked, so the first tap gives false and the second true.
			for (boolean expected : new boolean[] { false, true }) {
				click(activity, toggle[0]);
				assertEquals(expected, ((CheckBoxPreference) activity.findPreference(toggle[0])).isChecked());
				// The default !expected makes a missing key fail instead of passing by accident.
				assertEquals(toggle[1], expected, prefs.getBoolean(toggle[1], !expected));
			}
		}
	}

	@Test
	public void countsAreStoredAsStrings() throws Exception {
		OptionsSettingsActivity activity = openSettings();
		for (int key : new int[] { R.string.preferences_bflyamt_key, R.string.preferences_leavesamt_key }) {
			click(activity, activity.getString(key));
			idle();
			// Row 3 of the count list is stored as the string "30", not an int, for both butterfly
			// and leaf amounts.
			ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
			idle();
			assertEquals("30", prefs.getString(activity.getString(key), null));
		}
	}

	static SeekBar openSpeedDialog(OptionsSettingsActivity activity) {
		click(activity, "flakesspeed");
		// The speed dialog is a custom Dialog whose layout holds the SeekBar volume_bar.
		return ShadowDialog.getLatestDialog().findViewById(R.id.volume_bar);
	}

	@Test
	public void snowSpeedDialogSavesTheBarAndCancelStoresNothing() throws Exception {
		OptionsSettingsActivity activity = openSettings();
		SeekBar bar = openSpeedDialog(activity);
		// With nothing stored the bar starts at 4; after saving 9 the reopened dialog shows 9, so
		// it reads its start from Snow_Flakes_speed.
		assertEquals(4, bar.getProgress());
		bar.setProgress(9);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnDialogSave).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(9, prefs.getInt("Snow_Flakes_speed", 0));

		bar = openSpeedDialog(activity);
		assertEquals(9, bar.getProgress());
		// Cancel drops the move to 2: the stored value and the next dialog's bar both stay 9.
		bar.setProgress(2);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogCancel).performClick();
		assertEquals(9, prefs.getInt("Snow_Flakes_speed", 0));
		assertEquals(9, openSpeedDialog(activity).getProgress());
	}

	@Test
	public void snowColourPickerStartsWhiteAndStoresOnOkOnly() throws Exception {
		OptionsSettingsActivity activity = openSettings();
		click(activity, "flakescolor");
		// The negative button writes nothing, so no flakes_color key exists afterwards.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(prefs.contains("flakes_color"));
		click(activity, "flakescolor");
		// OK without touching the picker stores its starting colour, opaque white 0xFFFFFFFF.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0xFFFFFFFF, prefs.getInt("flakes_color", 0));
	}

	@Test
	public void flyingColourOpensThePicker() throws Exception {
		Intent intent = click(openSettings(), "buterfly_color");
		// The preference starts FlyingColor by explicit component, not by action.
		assertEquals(FlyingColor.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void rateShareAndMoreAppsOpenStoreLinks() throws Exception {
		OptionsSettingsActivity activity = openSettings();
		// Rate, share and the app rows all use this link form; contains keeps the share check
		// valid if text surrounds the link.
		String link = "market://details?id=" + StartActivityTest.PKG;
		Intent rate = click(activity, "rate");
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(link, rate.getDataString());
		Intent share = click(activity, "share");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
		// The settings screen has three app rows, app01 to app03, mapped to the app1 to app3
		// package strings.
		String[] keys = { "app01", "app02", "app03" };
		int[] apps = { R.string.app1_package, R.string.app2_package, R.string.app3_package };
		for (int i = 0; i < keys.length; i++) {
			Intent intent = click(activity, keys[i]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=" + activity.getString(apps[i]), intent.getDataString());
		}
	}
}
