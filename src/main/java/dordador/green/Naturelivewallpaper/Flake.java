package dordador.green.Naturelivewallpaper;

class Flake {

	/** the x position */
	double x;
	/** the y position */
	double y;
	/** the angle of rotation */
	double angle;
	/** the angle the flake is swaying */
	double swayPhase;
	/** the alpha level of the color */
	int alpha;
	/** the height of the flake */
	int height;
	/** the width of the flake */
	int width;
	/** the parent flake field */
	final FlakeField flakeField;

	/**
	 * Create a new flake, belonging to the given field
	 * 
	 * @param field
	 *            the field to which it belongs
	 */
	Flake(FlakeField field) {
		super();
		this.flakeField = field;
	}

	/**
	 * Update the flake position and angle
	 */
	public void update() {
		// Speed is reread from preferences on every update, so a saved change applies without
		// restarting.
		flakeField.fallSpeed=PrefsHelper.getPrefIntDefault4(flakeField.context, "Snow_Flakes_speed");

		// increase the sway angle
		this.swayPhase += Math.PI * (this.angle / 180);

		// sway the flake left to right
		this.x -= Math.cos(this.swayPhase) + this.flakeField.wind;
		// drop the flake down the screen
		this.y += flakeField.fallSpeed;

		// check if the flake should be off the screen
		if (this.y >= this.flakeField.height) {
			// Wraps to just above the top edge. x wraps to the opposite edge.
			this.y = -5;
		}
		// check if the flake should wrap to the other edge
		if (this.x >= this.flakeField.width) {
			this.x = 1;
		}
		if (this.x <= 0) {
			this.x = this.flakeField.width - 1;
		}
	}
}
