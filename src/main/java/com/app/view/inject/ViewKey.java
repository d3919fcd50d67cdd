package com.app.view.inject;

public final class ViewKey {
	public int parentId;
	public Object viewId;

	@Override
	public final boolean equals(Object o) {
		boolean check = this == o;
		if (!check && o instanceof ViewKey) {
			ViewKey co = (ViewKey) o;
			check = this.parentId == co.parentId;
			if (check) {
				check = this.viewId == null ? co.viewId == null : this.viewId.equals(co.viewId);
			}
		}
		return check;
	}

	@Override
	public final int hashCode() {
		return this.viewId.hashCode() * 31 + this.parentId;
	}
}
