/*
 * Turns the level XML into a list of LevelGroup objects in document order. It walks the
 * pull-parser events once and builds each group and logo from the tags seen between its start and
 * its end tag.
 */
package com.oblerio.lib.lq.data;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.oblerio.lib.lq.model.Logo;
import com.oblerio.lib.lq.model.LevelGroup;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the level data of res/xml/data.xml:
 * &lt;levels&gt; holds &lt;group title subtitle&gt; elements, each holding &lt;logo name hint&gt;
 * elements with one or more &lt;answer&gt; texts, the first being the one shown once solved.
 */
public class LevelParser {

	public static ArrayList<LevelGroup> parse(Context context, XmlResourceParser parser)
			throws XmlPullParserException, IOException {
		ArrayList<LevelGroup> groups = new ArrayList<LevelGroup>();
		// The current group, logo fields and answer list carry over between events: a start tag
		// opens them and the matching end tag stores them.
		LevelGroup group = null;
		ArrayList<Logo> logos = null;
		String name = null;
		String hint = null;
		ArrayList<String> answers = null;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				if (parser.getName().equals("group")) {
					group = new LevelGroup();
					group.setTitle(parser.getAttributeValue(null, "title"));
					group.setSubtitle(parser.getAttributeValue(null, "subtitle"));
					logos = new ArrayList<Logo>();
				} else if (parser.getName().equals("logo")) {
					name = parser.getAttributeValue(null, "name");
					hint = parser.getAttributeValue(null, "hint");
					answers = new ArrayList<String>();
				} else if (parser.getName().equals("answer")) {
					// nextText reads the element's text and leaves the parser on the answer's end
					// tag, so the loop's next() steps past that end tag without handling it.
					answers.add(parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG) {
				if (parser.getName().equals("logo")) {
					logos.add(new Logo(name, hint, answers));
				} else if (parser.getName().equals("group")) {
					group.setItems(logos);
					// The total count is the number of logo elements read inside this group.
					group.setTotalCount(logos.size());
					groups.add(group);
				}
			}
			event = parser.next();
		}
		return groups;
	}
}
