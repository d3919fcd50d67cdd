package com.buffer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post of the square as the server sends it, with the comments loaded for it.
 */
public class SquareItem implements Serializable {
	int id;
	String imageUrl;
	/**
	 * zan and cai hold the like and dislike counts; getZan and getCai return them as text.
	 */
	int zan;
	int cai;
	String downloadUrl;
	/**
	 * The product the picture was made with; the server sends its name here.
	 */
	String productSrc;
	String userId;
	int hot;
	String shareValue;
	int commentCount;
	String xiaobian;
	/**
	 * Stays null until setComments is called.
	 */
	ArrayList<CommentItem> comments;

	public SquareItem(int id, String imageUrl, int zan, int cai,
			String downloadUrl, String productSrc, String userId, int hot,
			String shareValue, int commentCount, String xiaobian) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.zan = zan;
		this.cai = cai;
		this.downloadUrl = downloadUrl;
		this.productSrc = productSrc;
		this.userId = userId;
		this.hot = hot;
		this.shareValue = shareValue;
		this.commentCount = commentCount;
		this.xiaobian = xiaobian;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getLikeCount() {
		return zan;
	}

	public void setLikeCount(int count) {
		zan = count;
	}

	/**
	 * Same value as getLikeCount, as a decimal string.
	 */
	public String getZan() {
		return zan + "";
	}

	public int getUnlikeCount() {
		return cai;
	}

	public void setUnlikeCount(int count) {
		cai = count;
	}

	public String getCai() {
		return cai + "";
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * The share dialog links to the product's download page.
	 */
	public String getUrl() {
		return downloadUrl;
	}

	public String getProductName() {
		return productSrc;
	}

	/**
	 * Also returns productSrc, like getProductName and getAvatar.
	 */
	public String getName() {
		return productSrc;
	}

	/**
	 * The feed's user logo stands for the product the user posted from.
	 */
	public String getAvatar() {
		return productSrc;
	}

	public String getUserId() {
		return userId;
	}

	public String getContent() {
		return shareValue;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * xiaobian is what callers receive as the description.
	 */
	public String getDescription() {
		return xiaobian;
	}

	/**
	 * Keeps the given list itself, so later changes to that list show here.
	 */
	public void setComments(ArrayList<CommentItem> comments) {
		this.comments = comments;
	}
}
