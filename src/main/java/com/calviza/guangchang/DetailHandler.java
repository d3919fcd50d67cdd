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
			if (activity.replyMessage.equals("留言成功")) {
				CommentItem c = new CommentItem();
				c.userName = activity.imei != null ? activity.imei.substring(
						activity.imei.length() - 6, activity.imei.length())
						: "000000";
				c.content = activity.commentInput
						.getText() +
						"";
				c.setValueId(activity.item.getId());
				activity.comments.add(c);
				activity.item.setComments(activity.comments);
				activity.commentInput.setText("");
				activity.adapter.notifyDataSetChanged();
			}
			activity.submitButton.setEnabled(true);
			break;
		case 2:
			if (activity.commentsJson != null && activity.commentsJson.length() > 0) {
				try {
					for (int i = 0; i < activity.commentsJson.length(); i++) {
						String imei = activity.commentsJson
								.getJSONObject(i).getString("userName");
						imei = imei
								.substring(
										Math.max(0, imei.length() - 6), imei.length());
						int id = activity.commentsJson
								.getJSONObject(i).getInt("id");
						String comment = activity.commentsJson
								.getJSONObject(i).getString("value");
						int uuid = activity.commentsJson
								.getJSONObject(i).getInt("valueId");
						CommentItem c = new CommentItem();
						c.setId(id);
						c.userName = imei;
						c.content = comment;
						c.setValueId(uuid);
						activity.comments.add(c);
					}
				} catch (Exception e) {

				}
			}
			activity.item.setComments(activity.comments);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
