// Stand-in for the Amazon games SDK's achievements client: keeps the progress per achievement and
// whether its overlay was shown, in memory.
package com.amazon.ags.api.achievements;

import java.util.HashMap;
import java.util.Map;

public class AchievementsClient {

	private final Map<String, Float> progress = new HashMap<String, Float>();
	private boolean overlayShown;

	/** Records the progress (in percent) of the named achievement. */
	public void updateProgress(String achievementId, float percentComplete) {
		progress.put(achievementId, percentComplete);
	}

	public void showAchievementsOverlay() {
		overlayShown = true;
	}

	/** The progress per achievement name. */
	public Map<String, Float> getProgress() {
		return progress;
	}

	public boolean isOverlayShown() {
		return overlayShown;
	}
}
