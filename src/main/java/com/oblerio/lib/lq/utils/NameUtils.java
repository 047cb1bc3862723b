/*
 * Text helpers for loose name matching, plus a table of store names. normalize swaps characters
 * through accentMap one position at a time, trims, and spells out ampersands. stripWhitespace
 * removes all whitespace. storeNames maps numeric store ids to labels that are used elsewhere.
 */
package com.oblerio.lib.lq.utils;

import android.util.SparseArray;

import com.oblerio.lib.lq.LevelNames;

import java.util.HashMap;
import java.util.Map;

public class NameUtils implements LevelNames {

	/**
	 * Accented capitals map to lowercase letters, but capitals not listed keep their case, so
	 * callers who want case-insensitive results must lower-case the text themselves. Hyphen,
	 * period and apostrophe become spaces.
	 */
	private static Map<Character, Character> accentMap = new HashMap<Character, Character>();
	
	/**
	 * Keys are sparse ids, and insertion order does not matter because SparseArray keeps its keys
	 * sorted; get returns null for an unknown id.
	 */
	public static SparseArray<String> storeNames = new SparseArray<String>();
	
	static {
		accentMap.put('Á', 'a');
		accentMap.put('É', 'e');
		accentMap.put('Í', 'i');
		accentMap.put('Ő', 'o');
		accentMap.put('Ö', 'o');
		accentMap.put('Ó', 'o');
		accentMap.put('Ú', 'u');
		accentMap.put('Ű', 'u');
		accentMap.put('Ü', 'u');
		accentMap.put('á', 'a');
		accentMap.put('é', 'e');
		accentMap.put('í', 'i');
		accentMap.put('ö', 'o');
		accentMap.put('ó', 'o');
		accentMap.put('ő', 'o');
		accentMap.put('ú', 'u');
		accentMap.put('ű', 'u');
		accentMap.put('ü', 'u');
		accentMap.put('-', ' ');
		accentMap.put('.', ' ');
		accentMap.put('\'', ' ');
		
		storeNames.put(1, "Google");
		storeNames.put(2, "Amazon");
		storeNames.put(3, "Samsung");
		storeNames.put(4, "SlideMe");
		storeNames.put(6, "AndroidPit");
		storeNames.put(7, "Mobango");
		storeNames.put(8, "Apslib");
		storeNames.put(9, "Opera");
		storeNames.put(10, "Yandex");
		storeNames.put(11, "1Mobile");
		storeNames.put(5, "Aptoide");
		storeNames.put(12, "Getjar");
		storeNames.put(13, "Nook");
		
	}
		
	public static String normalize(String string) {
		if (string == null) {
	        return null;
		}
		final StringBuilder normalizedString = new StringBuilder(string);
		// Each replacement swaps one char for one char, so indexes in the builder keep matching
		// the input. Example: "Ő-Á&B" becomes "o a&B" and then "o aandB"; the ampersand is
		// replaced without adding spaces.
		for (int i = 0; i < string.length(); i++) {
			Character replacement = accentMap.get(normalizedString.charAt(i));
			if (replacement != null) {
				normalizedString.setCharAt(i, replacement);
			}
		}
		return normalizedString.toString().trim().replaceAll("&", "and");
	}
	
	public static String stripWhitespace(String string) {
		if (string == null) {
	        return null;
		}
		return string.replaceAll("\\s", "");
	}
}
