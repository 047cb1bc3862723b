package com.oblerio.lib.lq.utils.simmetrics;

import java.io.Serializable;

/**
 * Implements the Levenshtein algorithm. Memory is O(c1 * c2).
 */
public final class Levenshtein extends StringMetric implements Serializable {
	private static final long serialVersionUID = -2396780726650622371L;
	
	/**
	 * Shared and stateless. Equal chars cost 0, others 1.
	 */
	private static final SubstitutionCost substitutionCost = new SubCost01();

	/**
	 * Gets the similarity of the two strings using substitution cost 0,1.
	 * 
	 * @param string1
	 *            the first string
	 * @param string2
	 *            the second string
	 * @return a value between 0 and 1.0, with 1.0 being a perfect match
	 */
	@Override
	public float compare(String string1, String string2) {
		// Example: "kitten" against "sitting" has distance 3 and max length 7, giving 1 - 3/7 ≈
		// 0.571. Two empty strings give 1.0.
		float distance = distance(string1, string2);
		float maxLength = string1.length();
		if (maxLength < string2.length()) {
			maxLength = string2.length();
		}
		if (maxLength == 0.0) {
			return 1.0f;
		} else {
			return 1.0f - (distance / maxLength);
		}
	}
	
	/**
	 * Insert, delete and substitute each cost 1. An empty input returns the other's length. Null
	 * throws NullPointerException.
	 */
	public float distance(String string1, String string2) {
		if (string1.length() == 0) {
			return string2.length();
		}
		if (string2.length() == 0) {
			return string1.length();
		}
		// Cell [i][j] holds the distance between the first i chars of string1 and the first j of
		// string2.
		float[][] matrix = new float[string1.length() + 1][string2.length() + 1];
		for (int i = 0; i <= string1.length(); i++) {
			matrix[i][0] = i;
		}
		for (int j = 0; j <= string2.length(); j++) {
			matrix[0][j] = j;
		}
		for (int i = 1; i <= string1.length(); i++) {
			for (int j = 1; j <= string2.length(); j++) {
				float substitutionCost = this.substitutionCost.cost(string1, i-1,
						string2, j-1);
				matrix[i][j] = MathUtils.minOfThree(matrix[i-1][j] + 1, matrix[i][j-1] + 1,
						matrix[i-1][j-1] + substitutionCost);
			}
		}
		return matrix[string1.length()][string2.length()];
	}

	
}
