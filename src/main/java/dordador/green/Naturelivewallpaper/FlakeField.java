package dordador.green.Naturelivewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Field of oval snow flakes placed in view coordinates. Flakes are created on the first resize,
 * and every resize call moves them one step.
 */
public class FlakeField {

	/** the index of the current flake being updated */
	private int flakeIndex = 0;
	/** the list of flakes */
	private List<Flake> flakes = new ArrayList<>();
	/** the height of the view */
	int height = 800;
	/** the width of the view */
	int width = 1100;
	/** the number of flakes */
	private int flakeCount = 200;
	/** the speed of the flake fall */
	int fallSpeed = 4;
	/** the speed of the wind affecting the flakes */
	int wind = 0;

	private int minSize;

	private int maxSize;
	Context context;
	/**
	 * Create a new FlakeField with the given flake size range
	 * 
	 * @param minSize
	 *            the smallest flake size
	 * @param maxSize
	 *            the upper bound of the flake size
	 * @param context
	 *            the context used to read the preferences
	 */
	public FlakeField(int minSize, int maxSize,Context context) {
		super();
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.context=context;
	}

	/**
	 * Initialise the flakes.
	 */
	private void initFlakes() {
		// if it's uninitialised so far,
		// create the array of flakes
		if (this.flakes == null) {
			this.flakes = new ArrayList<>();
		}

		// set the index for creating the flakes
		 
		this.flakes.clear();
		// flakeIndex ends equal to flakeCount, which is how resize tells that the flakes already
		// exist.
		this.flakeIndex = 0;
		// add all the flakes to the array
		while (this.flakeIndex < this.flakeCount) {
			Flake aFlake = new Flake(this);
			Random r = new Random();
			// resize sets width and height first. Both must be positive here, or nextInt throws.
			int xpos = r.nextInt(this.width);
			int ypos = r.nextInt(this.height);
			aFlake.x = xpos;
			aFlake.y = ypos;
			// generate some random angle and alpha for the flake
			aFlake.angle = (-Math.PI + (Math.random() * Math.PI));
			// Alpha ranges from 90 to 109.
			aFlake.alpha = 90 + r.nextInt(20);

			// maxSize must exceed minSize, or nextInt throws. Sizes span minSize to maxSize-1.
			int sizediff = this.maxSize - this.minSize;

			aFlake.width = this.minSize + r.nextInt(sizediff);
			aFlake.height = this.minSize + r.nextInt(sizediff);

			this.flakes.add(aFlake);

			this.flakeIndex++;
		}
	}

	/**
	 * The container view has been resized, so update the flake field
	 * 
	 * @param width
	 *            the new width
	 * @param height
	 *            the new height
	 */
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		// if it's uninitialised so far,
		// create the array of flakes
		if (this.flakeIndex == 0) {
			this.initFlakes();
		}

		// update all the flakes
		if (this.flakes != null) {
			for (Iterator<Flake> iter = this.flakes.iterator(); iter.hasNext();) {
				Flake aFlake = iter.next();
				aFlake.update();
			}
		}
	}

	/**
	 * Draw the flakes into the canvas.
	 * 
	 * @param canvas
	 *            the canvas
	 */
	public void draw(Canvas canvas) {
		Paint flakePaint = new Paint();
		flakePaint.setStyle(Paint.Style.FILL);
		 // The color is read from preferences on every draw. The per-flake alpha set below
		 // replaces the color's own alpha.
		 flakePaint.setColor(PrefsHelper.getPrefInt(this.context,"flakes_color"));
		
		// draw each flake into the canvas
		if (this.flakes != null) {
			for (Iterator<Flake> iter = this.flakes.iterator(); iter.hasNext();) {
				Flake aFlake = iter.next();
				flakePaint.setAlpha(aFlake.alpha);
				int ypos = aFlake.height / 2;
				int xpos = aFlake.width / 2;
				// The oval is centered on the flake position: width 10 at x 50 spans 45 to 55.
				RectF rect = new RectF( (int) aFlake.x - xpos, (int) aFlake.y
						- ypos, (int) aFlake.x + xpos, (int) aFlake.y + ypos);
				canvas.drawOval(rect, flakePaint);
			}
		}
	}
}
