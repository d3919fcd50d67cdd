/*
 * Identifies a view for listener caching by a parent id plus a view id compared with equals.
 */
package com.app.view.inject;

public final class ViewKey {
	public int parentId;
	public Object viewId;

	@Override
	public final boolean equals(Object o) {
		boolean check = this == o;
		if (!check && o instanceof ViewKey) {
			ViewKey other = (ViewKey) o;
			check = this.parentId == other.parentId;
			if (check) {
				check = this.viewId == null ? other.viewId == null : this.viewId.equals(other.viewId);
			}
		}
		return check;
	}

	@Override
	public final int hashCode() {
		// Requires a non-null viewId; e.g. viewId 5 with parentId 2 hashes to 5*31+2 = 157.
		return this.viewId.hashCode() * 31 + this.parentId;
	}
}
