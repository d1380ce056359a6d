/*
 * Robolectric tests for the FlyingColor picker, reached as a user would: launch, settings, then
 * the buterfly_color row. Helpers build the picker unstarted, read the preview's centre pixel, and
 * tap a thumbnail then done. Every test reads the app's preferences file through
 * StartActivityTest.prefs and checks the Fly_Color code written, covering thumbnail codes, the
 * interstitial shown on a save while appState's flag is unset, and cancel.
 */
package dordador.green.Naturelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FlyingColorTest {
	/**
	 * Same file the activities write, so saves show up here.
	 */
	final SharedPreferences prefs = StartActivityTest.prefs();

	/** Opens the picker from the settings screen's flying-colour preference, not yet started. */
	static ActivityController<FlyingColor> picker() throws Exception {
		Intent intent = SettingsTest.click(SettingsTest.openSettings(), "buterfly_color");
		// Left unstarted: setup() leaves the interstitial loaded while create() alone does not, so
		// each test picks the state it needs.
		return Robolectric.buildActivity(FlyingColor.class, intent);
	}

	static int previewCentre(FlyingColor activity) {
		// Assumes previewImage holds a BitmapDrawable; any other drawable makes the cast throw.
		Bitmap preview = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
		return preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
	}

	static FlyingColor save(FlyingColor activity, int index) {
		Gallery gallery = activity.findViewById(R.id.gallery1);
		// Null view with index as both position and id acts as a tap on that thumbnail.
		gallery.performItemClick(null, index, index);
		// btn_done saves; whether it stores at once or only after the interstitial depends on the
		// ad state.
		activity.findViewById(R.id.btn_done).performClick();
		return activity;
	}

	@Test
	public void showsFiveThumbnailsAndPreviewsTheClickedColour() throws Exception {
		FlyingColor activity = picker().setup().get();
		Gallery gallery = activity.findViewById(R.id.gallery1);
		assertEquals(5, gallery.getAdapter().getCount());
		// Before any tap the preview shows thumbnail 0, white; tapping position 2 turns it red.
		assertEquals(WallpaperTest.WHITE, previewCentre(activity));
		gallery.performItemClick(null, 2, 2);
		assertEquals(WallpaperTest.RED, previewCentre(activity));
	}

	@Test
	public void saveStoresEachThumbnailsCodeAndCloses() throws Exception {
		// Thumbnail positions 0 to 4 map to these codes in order.
		String[] codes = { "W", "Y", "R", "B", "M" };
		for (int i = 0; i < codes.length; i++) {
			// A fresh picker each round, since save finishes the activity.
			FlyingColor activity = save(picker().setup().get(), i);
			assertEquals(codes[i], prefs.getString("Fly_Color", null));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void firstSaveShowsTheInterstitialAndStoresWhenItCloses() throws Exception {
		FlyingColor first = picker().setup().get();
		assertTrue(first.interstitialAd.isLoaded());
		save(first, 1);
		// The ad was shown, so it is no longer loaded, and the flag records it.
		assertFalse(first.interstitialAd.isLoaded());
		assertTrue(first.appState.isInterstitialShown());
		// Checked with no idling after save, so the store has already happened when save returns.
		assertEquals("Y", prefs.getString("Fly_Color", null));

		FlyingColor later = picker().setup().get();
		// With the flag already set, save skips the ad: it stays loaded and B is stored directly.
		later.appState.setInterstitialShown(true);
		save(later, 3);
		assertTrue(later.interstitialAd.isLoaded());
		assertEquals("B", prefs.getString("Fly_Color", null));
	}

	@Test
	public void saveWithNoInterstitialLoadedStoresAtOnce() throws Exception {
		// create() alone leaves the interstitial unloaded, the path where save must store without
		// showing anything.
		FlyingColor activity = picker().create().get();
		assertFalse(activity.interstitialAd.isLoaded());
		save(activity, 4);
		assertFalse(activity.appState.isInterstitialShown());
		assertEquals("M", prefs.getString("Fly_Color", null));
	}

	@Test
	public void cancelClosesAndStoresNothing() throws Exception {
		FlyingColor activity = picker().setup().get();
		((Gallery) activity.findViewById(R.id.gallery1)).performItemClick(null, 2, 2);
		activity.findViewById(R.id.btn_cancel).performClick();
		assertTrue(activity.isFinishing());
		// Robolectric starts each test with empty preferences, so null proves the red pick was
		// never written.
		assertNull(prefs.getString("Fly_Color", null));
	}
}
