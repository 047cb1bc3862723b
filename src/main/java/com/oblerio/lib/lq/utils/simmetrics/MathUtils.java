package com.oblerio.lib.lq.utils.simmetrics;

public final class MathUtils {
	/**
	 * Gets the minimum of three candidates. You normally use this to find the
	 * edit distance cost.
	 * 
	 * @param a
	 *            one candidate
	 * @param b
	 *            two candidate
	 * @param c
	 *            three candidate
	 * @return returns the minimum of the three candidates given as parameters.
	 */
	public static float minOfThree(float a, float b, float c) {
		// If any argument is NaN, Math.min returns NaN.
		return Math.min(a, Math.min(b, c));
	}
}
