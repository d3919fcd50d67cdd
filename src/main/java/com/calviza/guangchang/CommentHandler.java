/*
 * Applies results for the detail activity on this handler's thread. what 1 reports a comment
 * submission, what 2 loads fetched comments, and any other code refreshes the title. Both list
 * cases append to activity.comments, copy the list into activity.item and refresh the adapter.
 */
package com.calviza.guangchang;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.buffer.CommentItem;

final class CommentHandler extends Handler {
	final xiangqing_newid activity;

	CommentHandler(xiangqing_newid xiangqing) {
		super();
		this.activity = xiangqing;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Toast.makeText(activity, activity.replyMessage, Toast.LENGTH_LONG)
					.show();
			// Only a reply equal to the success text adds the typed comment locally, named after
			// the last six IMEI characters or six zeros.
			if (activity.replyMessage.equals("留言成功")) {
				CommentItem item = new CommentItem();
				item.userName = activity.imei != null ? activity.imei
						.substring(activity.imei.length() - 6,
								activity.imei.length()) : "000000";
				item.content = activity.commentInput.getText() + "";
				item.setValueId(activity.item.getId());
				activity.comments.add(item);
				activity.item.setComments(activity.comments);
				activity.commentInput.setText("");
				activity.adapter

				.notifyDataSetChanged();
			}
			// The submit button is re-enabled whatever the reply.
			activity.submitButton.setEnabled(true);
			break;
		}
		case 2: {
			if (activity.commentsJson != null
					&& activity.commentsJson.length() > 0) {
				// An entry that fails to parse ends the loop, and entries already added stay in
				// the list.
				try {
					for (int i = 0; i < activity.commentsJson.length(); i++) {
						String userName = activity.commentsJson
								.getJSONObject(i).getString("userName");
						// Keeps at most the last six characters, e.g. abcdefgh becomes cdefgh
						// while abc stays whole.
						userName = userName.substring(Math.max(0, userName.length() - 6),
								userName.length());
						int id = activity.commentsJson.getJSONObject(i).getInt(
								"id");
						String value = activity.commentsJson.getJSONObject(i)
								.getString("value");
						int valueId = activity.commentsJson.getJSONObject(i)
								.getInt("valueId");

						CommentItem item = new CommentItem();
						item.setId(id);
						item.userName = userName;
						item.content = value;
						item.setValueId(valueId);
						activity.comments.add(item);

					}
				} catch (Exception e) {
				}
			}
			activity.item.setComments(activity.comments);
			activity.adapter.notifyDataSetChanged();

			break;
		}
		default:

			// The first message 100 of a load is sent before item is built.
			if (activity.item != null) {
				activity.appName.setText(activity.item.getProductName());
			}

			break;
		}
	}
}
