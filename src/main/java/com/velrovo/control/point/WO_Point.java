/*
 * Holds a mutable 2D position in floats; the two-argument constructor goes through set, and the
 * no-argument one leaves both coordinates at 0.
 */
package com.velrovo.control.point;

public class WO_Point {
	private float x;
	private float y;

	public WO_Point() {
	}

	public WO_Point(float x, float y) {
		set(x, y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
