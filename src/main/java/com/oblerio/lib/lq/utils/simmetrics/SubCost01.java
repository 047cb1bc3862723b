package com.oblerio.lib.lq.utils.simmetrics;

import java.io.Serializable;

/**
 * Substitution cost of 0 for equal characters and 1 otherwise.
 */
public final class SubCost01 extends SubstitutionCost implements Serializable {
	private static final long serialVersionUID = 6019323157829079792L;
	
	/**
	 * 0 if the characters are equal, 1 if not.
	 * 
	 * @param s1
	 *            The first string to compare.
	 * @param index1
	 *            The index into the first string.
	 * @param s2
	 *            The second string to compare against.
	 * @param index2
	 *            The index into the second string.
	 * @return 0 if the characters are equal, 1 if not.
	 */
	public float cost(String s1, int index1, String s2, int index2) {
		// Exact UTF-16 comparison, so 'A' against 'a' or 'e' against 'é' costs 1. The two halves
		// of a surrogate pair are compared separately.
		return s1.charAt(index1) == s2.charAt(index2) ? 0.0f : 1.0f;
	}
}
