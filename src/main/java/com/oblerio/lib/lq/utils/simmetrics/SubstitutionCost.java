package com.oblerio.lib.lq.utils.simmetrics;

/**
 * Cost of substituting one character with another in an edit distance.
 */
public abstract class SubstitutionCost {
	/**
	 * Given an index in both the strings, this gives the substitution cost.
	 * 
	 * @param string1
	 *            the first string value.
	 * @param i
	 *            the index into string1 to access
	 * @param string2
	 *            the second string value.
	 * @param j
	 *            the index into string2 to access
	 * @return the substitution cost for this combination of characters.
	 */
	public abstract float cost(String string1, int i, String string2, int j);
}
