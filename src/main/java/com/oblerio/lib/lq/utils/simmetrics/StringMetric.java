package com.oblerio.lib.lq.utils.simmetrics;

import android.annotation.SuppressLint;

/**
 * Base class of string similarity metrics.
 */
@SuppressLint("NewApi")
public abstract class StringMetric {

	/**
	 * Gets the similarity of the two strings.
	 * 
	 * @param string1
	 *            the first string
	 * @param string2
	 *            the second string
	 * @return a value between 0 and 1.0, representing the percentage of
	 *         similarity.
	 * */
	public abstract float compare(String string1, String string2);

	
}
