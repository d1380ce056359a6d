/*
 * Point that moves outward in a straight line from its start point at a random angle, two pixels
 * further on each advance call.
 */
package dordador.green.Naturelivewallpaper;

import java.util.Random;

public class Particle {


	private double angle;
	private double cosAngle;
	private double sinAngle;
	private int startX;
	private int startY;
	public String label;
	public int radius = 0;
	public int x;
	public int y;

	public Particle(int x, int y, String label) {
		
		reset(x, y);
	
		// nextInt(400) picks one of 400 evenly spaced directions; for example, 100 gives
		// 2π·100/400 = π/2.
		angle = 2.0 * Math.PI * new Random().nextInt(400) / 400.0;

		cosAngle = Math.cos(angle);
		sinAngle = Math.sin(angle);
		
		this.label = label;
	}


	public synchronized void advance() {

		radius+=2;

		// With cosAngle 1, a start point of (100, 50) and three advances, the radius is 6 and the
		// point lands at (106, 50).
		x = (int) (startX + radius * cosAngle);
		y = (int) (startY + radius * sinAngle);
	}

	/**
	 * Reset keeps the direction and only restarts the distance from the new point.
	 */
	public void reset(int x, int y) {
		radius = 0;
		this.x = startX = x;
		this.y = startY = y;
	}

}
