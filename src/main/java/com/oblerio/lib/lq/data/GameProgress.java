package com.oblerio.lib.lq.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblerio.lib.lq.model.TimeBonus;

/**
 * The player's progress in SharedPreferences. Per logo (index level * 24 + position): the solved
 * flag, the hint-used flag and the score. Per level: the elapsed time in ms. Settings: "sounds" and
 * "guesserHintShown". load reads it all; each save writes one part back.
 */
public class GameProgress {

	static final String PREFS = "progress";

	final Context context;
	final int levelCount;
	boolean[] unlocked;
	boolean[] hintsUsed;
	int[] scores;
	long[] solveTimes;
	long[] hintTimes;

	public GameProgress(Context context, int levelCount) {
		this.context = context;
		this.levelCount = levelCount;
		hintTimes = new long[levelCount * 24];
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Reads every part anew, so arrays handed out before stay as they were.
	 */
	public void load(Context context) {
		SharedPreferences prefs = prefs(context);
		unlocked = readFlags(prefs.getString("unlocked", ""), levelCount * 24);
		hintsUsed = readFlags(prefs.getString("hint", ""), levelCount * 24);
		String[] storedScores = split(prefs.getString("scores", ""), levelCount * 24);
		String[] storedTimes = split(prefs.getString("times", ""), levelCount);
		scores = new int[levelCount * 24];
		for (int i = 0; i < scores.length; i++) {
			scores[i] = Integer.parseInt(storedScores[i]);
		}
		solveTimes = new long[levelCount];
		for (int i = 0; i < solveTimes.length; i++) {
			solveTimes[i] = Long.parseLong(storedTimes[i]);
		}
	}

	private static boolean[] readFlags(String stored, int size) {
		boolean[] flags = new boolean[size];
		for (int i = 0; i < size && i < stored.length(); i++) {
			flags[i] = stored.charAt(i) == '1';
		}
		return flags;
	}

	/**
	 * Splits a comma-separated list into size entries; missing entries read as "0".
	 */
	private static String[] split(String stored, int size) {
		String[] parts = stored.isEmpty() ? new String[0] : stored.split(",");
		String[] values = new String[size];
		for (int i = 0; i < size; i++) {
			values[i] = i < parts.length ? parts[i] : "0";
		}
		return values;
	}

	/**
	 * Saves solved ("unlocked") or hint-used ("hint") flags.
	 */
	public void saveFlags(boolean[] flags, String key, Context context) {
		StringBuilder sb = new StringBuilder();
		for (boolean flag : flags) {
			sb.append(flag ? '1' : '0');
		}
		prefs(context).edit().putString(key, sb.toString()).commit();
	}

	public void saveSolveTimes(Context context, long[] times) {
		solveTimes = times;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < times.length; i++) {
			sb.append(i == 0 ? "" : ",").append(times[i]);
		}
		prefs(context).edit().putString("times", sb.toString()).commit();
	}

	private void saveScores(Context context) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < scores.length; i++) {
			sb.append(i == 0 ? "" : ",").append(scores[i]);
		}
		prefs(context).edit().putString("scores", sb.toString()).commit();
	}

	/**
	 * Scores the logo: 10 without its hint, 5 with it, plus the time bonus of the level's time.
	 */
	public void markSolved(Context context, int level, int position) {
		int index = level * 24 + position;
		scores[index] = (hintsUsed[index] ? 5 : 10) + new TimeBonus(solveTimes[level]).getBonus();
		saveScores(context);
	}

	public boolean[] getUnlockedLogos() {
		return unlocked;
	}

	public boolean[] getHintsUsed() {
		return hintsUsed;
	}

	public int getScore(int index) {
		return scores[index];
	}

	public long[] getSolveTimes() {
		return solveTimes;
	}

	public long[] getHintTimes() {
		return hintTimes;
	}

	/**
	 * Returns {solved logos, level score} of the level.
	 */
	public int[] getLevelStats(Context context, int level) {
		int[] stats = new int[2];
		for (int i = level * 24; i < level * 24 + 24; i++) {
			if (unlocked[i]) {
				stats[0]++;
			}
			stats[1] += scores[i];
		}
		return stats;
	}

	public int getLevelScore(int level) {
		return getLevelStats(context, level)[1];
	}

	public int getTotalScore(Context context, int levelCount) {
		int total = 0;
		for (int level = 0; level < levelCount; level++) {
			total += getLevelScore(level);
		}
		return total;
	}

	/**
	 * The last level that is open: the first always, a later one once the level before it has
	 * more than 12 solved. The last group only congratulates, so it is never the current one.
	 */
	public int getCurrentLevel(Context context) {
		int level = 0;
		while (level + 1 < levelCount - 1 && getLevelStats(context, level)[0] > 12) {
			level++;
		}
		return level;
	}

	public boolean isSoundEnabled() {
		return prefs(context).getBoolean("sounds", true);
	}

	public boolean hasSeenIntro() {
		return prefs(context).getBoolean("guesserHintShown", false);
	}

	public void saveBoolean(String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * Clears solved and hint flags, scores and times; the settings stay.
	 */
	public void resetResults(Context context) {
		prefs(context).edit().remove("unlocked").remove("hint").remove("scores").remove("times").commit();
		load(context);
	}
}
