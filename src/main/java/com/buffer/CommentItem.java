/*
 * Serializable holder for one comment. The full constructor sets every field. The no-argument one
 * leaves ids at 0 and strings null, to be filled through the public fields and setters.
 */
package com.buffer;

import java.io.Serializable;

/**
 * One comment on a post: valueId is the post's id, targetName the post's author.
 */
public class CommentItem implements Serializable {
	/**
	 * id and valueId are package-private, so outside this package they are reached only through
	 * the getters and setters.
	 */
	int id;
	int valueId;
	public String content;
	public String userName;
	public String targetName;
	public String createTime;

	public CommentItem() {
	}

	public CommentItem(int id, int valueId, String content, String userName,
			String targetName, String createTime) {
		this.id = id;
		this.valueId = valueId;
		this.content = content;
		this.userName = userName;
		this.targetName = targetName;
		this.createTime = createTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getValueId() {
		return valueId;
	}

	public void setValueId(int valueId) {
		this.valueId = valueId;
	}
}
