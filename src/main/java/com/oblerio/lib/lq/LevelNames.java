/*
 * Shared name tables: 25 level names, 25 matching completion names and 6 hundreds names; the
 * adapters implement this interface to use them unqualified.
 */
package com.oblerio.lib.lq;

public interface LevelNames {
	/**
	 * Index i holds "Level" plus i+1, so index 0 is Level1 and index 24 is Level25;
	 * LEVEL_COMPLETE_NAMES keeps the same indexing with a Complete suffix.
	 */
	public static final String[] LEVEL_NAMES = new String[] {"Level1", "Level2", "Level3", "Level4", "Level5", "Level6", "Level7",
		   "Level8", "Level9", "Level10", "Level11", "Level12", "Level13", "Level14", "Level15", "Level16", "Level17", "Level18",
		   "Level19", "Level20", "Level21", "Level22", "Level23", "Level24", "Level25"};
	public static final String[] LEVEL_COMPLETE_NAMES = new String[] {"Level1Complete", "Level2Complete", "Level3Complete", "Level4Complete",
		   "Level5Complete", "Level6Complete", "Level7Complete", "Level8Complete", "Level9Complete", "Level10Complete",
		   "Level11Complete", "Level12Complete", "Level13Complete", "Level14Complete", "Level15Complete",
		   "Level16Complete", "Level17Complete", "Level18Complete", "Level19Complete", "Level20Complete", "Level21Complete",
		   "Level22Complete", "Level23Complete", "Level24Complete", "Level25Complete"};
	public static final String[] HUNDREDS_NAMES = new String[] {"Hundreds1", "Hundreds2", "Hundreds3", "Hundreds4", "Hundreds5", "Hundreds6"};

}
