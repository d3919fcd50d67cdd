/*
 * Handler for the xiangqing_new detail screen. Message 1 reports a comment submission and, on
 * success, appends the new comment locally. Message 2 turns the JSON array in commentsJson into
 * CommentItem entries. After changes, the comment list is pushed into item and the adapter is
 * refreshed, so replyMessage or commentsJson must be set before the matching message is sent.
 */
package com.calviza.guangchang;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.buffer.CommentItem;

final class DetailHandler extends Handler {
	final xiangqing_new activity;

	DetailHandler(xiangqing_new activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, activity.replyMessage,
					Toast.LENGTH_LONG).show();
			// Success is recognised only by this exact reply string.
			if (activity.replyMessage.equals("留言成功")) {
				CommentItem item = new CommentItem();
				// The last six characters of imei serve as the user name, e.g. an id ending in
				// 123456 shows 123456; a null imei gives 000000.
				item.userName = activity.imei != null ? activity.imei.substring(
						activity.imei.length() - 6, activity.imei.length())
						: "000000";
				item.content = activity.commentInput
						.getText() +
						"";
				item.setValueId(activity.item.getId());
				activity.comments.add(item);
				activity.item.setComments(activity.comments);
				activity.commentInput.setText("");
				activity.adapter.notifyDataSetChanged();
			}
			// Re-enabled whether or not the submission succeeded.
			activity.submitButton.setEnabled(true);
			break;
		case 2:
			if (activity.commentsJson != null && activity.commentsJson.length() > 0) {
				// An exception on any entry stops the loop, and the entries added before it are
				// kept.
				try {
					for (int i = 0; i < activity.commentsJson.length(); i++) {
						String imei = activity.commentsJson
								.getJSONObject(i).getString("userName");
						// Math.max keeps short names whole, e.g. abc stays abc.
						imei = imei
								.substring(
										Math.max(0, imei.length() - 6), imei.length());
						int id = activity.commentsJson
								.getJSONObject(i).getInt("id");
						String comment = activity.commentsJson
								.getJSONObject(i).getString("value");
						int valueId = activity.commentsJson
								.getJSONObject(i).getInt("valueId");
						CommentItem item = new CommentItem();
						item.setId(id);
						item.userName = imei;
						item.content = comment;
						item.setValueId(valueId);
						activity.comments.add(item);
					}
				} catch (Exception e) {

				}
			}
			// Runs even when commentsJson is null or empty, so the list view is refreshed on every
			// message 2.
			activity.item.setComments(activity.comments);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
