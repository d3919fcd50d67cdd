/*
 * Resolves views, preferences and a Context against whichever root it holds: a View, an Activity,
 * a PreferenceGroup or a PreferenceActivity. The constructor sets only the view, leaving the other
 * roots null, so lookups fall back from activity to view.
 */
package com.app.view.inject;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.View;

public final class ViewFinder {
	private View view;
	private Activity activity;
	private PreferenceGroup preferenceGroup;
	private PreferenceActivity preferenceActivity;

	public ViewFinder(View view) {
		this.view = view;
	}

	private View findViewInRoot(int id) {
		// Uses the activity when present; otherwise it searches the view, which must then be
		// non-null.
		return activity == null ? view.findViewById(id) : activity.findViewById(id);
	}

	public final Context getContext() {
		// Checks view, then activity, then preferenceActivity, and returns null if none is set.
		return view != null ? view.getContext() : activity != null ? activity
				: (preferenceActivity != null ? preferenceActivity : null);
	}

	public final Preference findPreference(CharSequence id) {
		if (preferenceGroup == null && preferenceActivity == null) {
			return null;
		}
		// preferenceGroup is used when both are set.
		return preferenceGroup == null ? preferenceActivity.findPreference(id) : preferenceGroup.findPreference(id);
	}

	public final View findViewInParent(int id, int parentId) {
		View parent = null;
		// A parentId of zero or below means no parent, and a parent that is not found also falls
		// back to the whole root, so parentId 0 searches the root for id directly.
		if (parentId > 0) {
			parent = this.findViewInRoot(parentId);
		}
		return parent != null ? parent.findViewById(id) : this.findViewInRoot(id);
	}
}
