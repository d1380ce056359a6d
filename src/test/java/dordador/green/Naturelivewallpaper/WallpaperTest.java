/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, for MyWallpaper and its
 * WallpaperEngine: layer building, frame timing, orientation, snow, live settings changes, edge
 * wrapping and bitmap sampling. hostedEngine acts as the wallpaper host, giving the engine a
 * SurfaceHolder proxy whose every lockCanvas draws into one bitmap and bumps frames, so tests
 * count frames and pixels of known colours. Preference writes go through commit, which also waits
 * for the bitmap loader threads a change starts; idle advances the paused main looper, where the
 * animator and frame callbacks run.
 */
package dordador.green.Naturelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	/**
	 * Exact colours the layers are expected to paint; count(int) compares pixels for equality, so
	 * any change of shade breaks these checks.
	 */
	static final int BACKGROUND = Color.rgb(46, 125, 50), LANDSCAPE = Color.rgb(0, 96, 140), LEAF = Color.rgb(230, 126, 34),
			DROP = Color.rgb(129, 212, 250), WHITE = Color.WHITE, YELLOW = Color.rgb(255, 235, 59),
			RED = Color.rgb(229, 57, 53), BLUE = Color.rgb(30, 136, 229);

	/**
	 * A new service for each test method, as JUnit builds a new test instance each time.
	 */
	final MyWallpaper service = Robolectric.setupService(MyWallpaper.class);
	/**
	 * Same file StartActivity names, so writes here reach the engine's change listener.
	 */
	final SharedPreferences prefs = service.getSharedPreferences(StartActivity.preferencesName, 0);
	Bitmap surface;
	/**
	 * Counts lockCanvas calls, one per drawn frame.
	 */
	int frames;

	/** The host's part: a surface that draws into a bitmap, given to the service's engine. */
	WallpaperEngine hostedEngine(int width, int height) throws InterruptedException {
		surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Every method but lockCanvas returns null, so unlockCanvasAndPost and the rest do
		// nothing; a method with a primitive return would throw on that null.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						frames++;
						return new Canvas(surface);
					}
					return null;
				});
		// Overridden so the engine draws into the proxy, not a framework holder.
		WallpaperEngine engine = new WallpaperEngine(service) {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		};
		// The host gives the surface some time after it made the engine; the loaders have run by then.
		awaitLoaders();
		// onCreate then onSurfaceChanged gives the engine its size before visibility starts
		// drawing.
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		return engine;
	}

	/** Waits for the bitmap loaders that the engine started, as a frame needs their lists whole. */
	static void awaitLoaders() throws InterruptedException {
		// getAllStackTraces lists only live threads, so finished loaders are skipped.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof TwBitmapLoader || t instanceof TyBitmapLoader || t instanceof TrBitmapLoader || t instanceof TbBitmapLoader) {
				t.join();
			}
		}
	}

	void commit(SharedPreferences.Editor editor) throws InterruptedException {
		// commit fires the engine's listener at once on this thread, which may start loaders;
		// waiting keeps the next frame from seeing half-filled lists.
		editor.commit();
		awaitLoaders();
	}

	static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	int count(IntPredicate pixel) {
		int n = 0;
		// Scans every pixel; cheap on the 200x300 surfaces used here.
		for (int x = 0; x < surface.getWidth(); x++) {
			for (int y = 0; y < surface.getHeight(); y++) {
				n += pixel.test(surface.getPixel(x, y)) ? 1 : 0;
			}
		}
		return n;
	}

	int count(int color) {
		return count(c -> c == color);
	}

	@Test
	public void onCreateEngineLoadsBackgroundsAndBuildsTheLayers() throws Exception {
		// Creating the engine, with no surface yet, already loads the backgrounds and fills the
		// layer lists.
		WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
		assertNotNull(service.appState.getPortraitBackground());
		assertNotNull(service.appState.getLandscapeBackground());
		// Defaults with empty preferences: 20 butterflies labelled W, 10 leaves, 10 drops, and 8
		// white frames once the loader ends.
		assertEquals(20, service.butterflyList.size());
		assertEquals("W", service.butterflyList.get(0).label);
		assertEquals(10, service.leafList.size());
		FlakeSprite leaf = service.leafList.get(0);
		// Leaf bitmaps keep a 24:32 width to height ratio, e.g. width 24 gives height 32.
		assertEquals(leaf.width * 32 / 24, leaf.bitmap.getHeight());
		assertEquals(10, service.dropList.size());
		awaitLoaders();
		assertEquals(8, service.twBitmaps.size());

		prefs.edit().putString("Fly_Color", "R").putString(service.getString(R.string.preferences_bflyamt_key), "6")
				.putString(service.getString(R.string.preferences_leavesamt_key), "4").commit();
		prefs.unregisterOnSharedPreferenceChangeListener(engine);
		service.onCreateEngine();
		// The stored strings "6" and "4" become counts 6 and 4, every butterfly takes R, and drops
		// number 3 with these settings.
		assertEquals(6, service.butterflyList.size());
		for (Particle p : service.butterflyList) {
			assertEquals("R", p.label);
		}
		assertEquals(4, service.leafList.size());
		assertEquals(4, service.leafSpriteCount);
		assertEquals(3, service.dropList.size());
		awaitLoaders();
		// Colour R fills trBitmaps with 8 frames once its loader ends.
		assertEquals(8, service.trBitmaps.size());
	}

	@Test
	public void visibleEngineDrawsFramesUntilHidden() throws Exception {
		WallpaperEngine engine = hostedEngine(200, 300);
		FlakeSprite leaf = service.leafList.get(0);
		// Recorded before any animation, to compare after the animator runs.
		float top = leaf.posY, angle = leaf.angle;
		Thread.sleep(50);
		engine.onVisibilityChanged(true);
		// Going visible draws two frames before any idling.
		assertEquals(2, frames);
		// Portrait surface: the portrait background covers over half the pixels and the landscape
		// one none, while butterflies and drops show.
		assertTrue(count(BACKGROUND) > 200 * 300 / 2);
		assertEquals(0, count(LANDSCAPE));
		assertTrue(count(WHITE) > 0);
		assertTrue(count(DROP) > 0);
		// The animator, which Robolectric runs for two cycles, moves the leaves down and turns them.
		idle(10000);
		assertTrue(leaf.posY > top);
		assertNotEquals(angle, leaf.angle, 0f);
		// Runs up to the next scheduled frame so the steps below line up with its period.
		idle((int) (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis()));
		int drawn = frames;
		// Frames come every 18 ms: none after 17 ms, one at 18, two more over the next 36.
		idle(17);
		assertEquals(drawn, frames);
		idle(1);
		assertEquals(drawn + 1, frames);
		idle(36);
		assertEquals(drawn + 3, frames);
		// Hidden: no frames are drawn however long the looper runs.
		engine.onVisibilityChanged(false);
		idle(100);
		assertEquals(drawn + 3, frames);
		// Only one frame is added across show and surface destruction, so destroying the surface
		// stops the schedule the show began.
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(null);
		idle(100);
		assertEquals(drawn + 4, frames);
	}

	@Test
	public void landscapeSurfaceDrawsTheLandscapeBackground() throws Exception {
		// +land switches the resources to landscape, which picks the landscape background.
		RuntimeEnvironment.setQualifiers("+land");
		WallpaperEngine engine = hostedEngine(300, 200);
		engine.onVisibilityChanged(true);
		assertTrue(count(LANDSCAPE) > 300 * 200 / 2);
		assertEquals(0, count(BACKGROUND));
		// The engine records the surface size in MyWallpaper's static lastWidth and lastHeight.
		assertEquals(300, MyWallpaper.lastWidth);
		assertEquals(200, MyWallpaper.lastHeight);
	}

	@Test
	public void snowFallsAtTheStoredSpeedInTheStoredColour() throws Exception {
		// Speed 7 and red, in place before the engine starts.
		prefs.edit().putInt("Snow_Flakes_speed", 7).putInt("flakes_color", Color.RED).commit();
		hostedEngine(200, 300).onVisibilityChanged(true);
		idle(10000);
		// flakes is read by reflection from the flake field.
		List<Flake> flakes = ReflectionHelpers.getField(service.flakeField, "flakes");
		double[] before = new double[flakes.size()];
		for (int i = 0; i < before.length; i++) {
			before[i] = flakes.get(i).y;
		}
		idle(18);
		for (int i = 0; i < before.length; i++) {
			double y = flakes.get(i).y;
			// Over one 18 ms frame each flake falls exactly 7, or wraps to y -5 after leaving the
			// bottom.
			assertTrue(y == before[i] + 7 || y == -5);
		}
		// Only the flake field is redrawn onto a cleared surface, so every visible pixel is a
		// flake, and each must be near pure red: red at least 250, green and blue at most 5.
		surface.eraseColor(Color.TRANSPARENT);
		service.flakeField.draw(new Canvas(surface));
		assertTrue(count(c -> Color.alpha(c) > 0) > 0);
		assertEquals(0, count(c -> Color.alpha(c) > 0 && (Color.red(c) < 250 || Color.green(c) > 5 || Color.blue(c) > 5)));
	}

	@Test
	public void settingsChangesApplyWhileRunning() throws Exception {
		// Magenta snow lets the snow test (red and blue well above green) tell flakes from the
		// other layers.
		prefs.edit().putInt("flakes_color", Color.MAGENTA).commit();
		WallpaperEngine engine = hostedEngine(200, 300);
		engine.onVisibilityChanged(true);
		idle(10000);
		IntPredicate snow = c -> Color.red(c) > Color.green(c) + 20 && Color.blue(c) > Color.green(c) + 20;
		String[] keys = { "leavesON", "buterflyON", "dropsON", "flakes_enable" };
		IntPredicate[] layers = { c -> c == LEAF, c -> c == WHITE, c -> c == DROP, snow };
		// Each layer is turned off then on; its colour must vanish and return on the next frame.
		for (int i = 0; i < keys.length; i++) {
			for (boolean on : new boolean[] { false, true }) {
				commit(prefs.edit().putBoolean(keys[i], on));
				for (FlakeSprite leaf : service.leafList) {
					// Leaves are put back on screen so a leaf that drifted off cannot escape the
					// check.
					leaf.posY = 100;
				}
				idle(18);
				assertEquals(keys[i] + " " + on, on, count(layers[i]) > 0);
			}
		}

		// Code M gives butterflies in all four colours, so all four loaders fill their lists and
		// each colour shows on screen.
		commit(prefs.edit().putString("Fly_Color", "M").putString(service.getString(R.string.preferences_bflyamt_key), "60"));
		assertEquals(60, service.butterflyList.size());
		for (List<?> bitmaps : new List<?>[] { service.twBitmaps, service.tyBitmaps, service.trBitmaps, service.tbBitmaps }) {
			assertEquals(8, bitmaps.size());
		}
		idle(18);
		for (int color : new int[] { WHITE, YELLOW, RED, BLUE }) {
			assertTrue(count(color) > 0);
		}
		commit(prefs.edit().putString(service.getString(R.string.preferences_leavesamt_key), "3"));
		// A leaf-amount change resizes leafList and leafSpriteCount together.
		assertEquals(3, service.leafList.size());
		assertEquals(3, service.leafSpriteCount);

		// Once destroyed, the engine neither follows the settings nor moves the leaves.
		engine.onDestroy();
		commit(prefs.edit().putString(service.getString(R.string.preferences_leavesamt_key), "5"));
		// Still 3, not 5: the destroyed engine ignored the change.
		assertEquals(3, service.leafList.size());
		FlakeSprite leaf = service.leafList.get(0);
		leaf.posY = 100;
		service.animator.start();
		idle(100);
		// The restarted animator left the leaf at 100.
		assertEquals(100, leaf.posY, 0f);
	}

	@Test
	public void layersWrapAtTheEdgesAndFramesCycle() throws Exception {
		WallpaperEngine engine = hostedEngine(200, 300);
		FlakeSprite leaf = service.leafList.get(0);
		leaf.posY = 301;
		// One update with the leaf below the 300-pixel bottom wraps it to -height, just above the
		// top.
		new AnimationUpdater(engine).onAnimationUpdate(service.animator);
		assertEquals(-leaf.height, leaf.posY, 0f);

		Flake flake = new Flake(service.flakeField);
		// resize gives the flake field the 200x300 bounds that wrapping uses.
		service.flakeField.resize(200, 300);
		flake.y = 300;
		flake.x = 201;
		flake.update();
		// At y 300 the flake wraps to -5; x 201 becomes 1 and x -1 becomes 199, wrapping by the
		// width 200.
		assertEquals(-5, flake.y, 1e-9);
		assertEquals(1, flake.x, 1e-9);
		flake.x = -1;
		flake.update();
		assertEquals(199, flake.x, 1e-9);

		Flake2 drop = service.dropList.get(0);
		drop.reset(10, 400, 0);
		engine.updateDrops();
		// After reset(10, 400, 0) one updateDrops brings the drop back within 0 to 300 with offset
		// 0.
		assertTrue(drop.posY >= 0 && drop.posY < 300 && drop.offset == 0);

		Particle particle = service.butterflyList.get(0);
		particle.reset(-100, 10);
		service.frameIndex = 7;
		engine.drawFrame();
		// The off-surface values from reset(-100, 10) lie inside 200x300 after one drawFrame.
		assertTrue(particle.x >= 0 && particle.x < 200 && particle.y >= 0 && particle.y < 300);
		// frameIndex runs 0 to 7, one per bitmap in a colour list: from 7 a frame wraps it to 0,
		// then it counts on to 1.
		assertEquals(0, service.frameIndex);
		engine.drawFrame();
		assertEquals(1, service.frameIndex);
	}

	@Test
	public void bitmapSamplerKeepsTheSmallerRoundedRatio() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 4000;
		options.outHeight = 3000;
		// 4000x3000 asked for 1080x1920: 4000/1080 rounds to 4 and 3000/1920 to 2, and the
		// smaller, 2, is kept; at equal size the ratio is 1.
		assertEquals(2, BitmapSampler.calculateSampleSize(options, 1080, 1920));
		assertEquals(1, BitmapSampler.calculateSampleSize(options, 4000, 3000));
		Bitmap half = BitmapSampler.decodeSampledBitmap(service, R.drawable.f1, 30, 50);
		// f1 decodes scaled to exactly the requested 30x50.
		assertEquals(30, half.getWidth());
		assertEquals(50, half.getHeight());
		// An XML resource is not a bitmap, so decoding gives null rather than throwing.
		assertNull(BitmapSampler.decodeSampledBitmap(service, R.xml.wallpaper, 30, 50));
	}
}
