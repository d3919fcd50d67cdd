/*
 * Feeds a detail screen's list from the activity's comments, where row 0 shows the item itself and
 * every later row shows one comment. getView inflates a row, runs annotation-driven injection over
 * a CommentViewHolder, then binds the holder's views by id and fills them. For row 0 it wires the
 * like, unlike and share layouts to this adapter and stores each layout's counters and opposite
 * layout as keyed tags. onClick reads those tags back, submits the rating, updates the counts and
 * the per-item and per-user preference stores, and refreshes the list.
 */
package com.calviza.guangchang;

import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.buffer.CommentItem;
import com.calviza.net.AppConfig;
import com.calviza.net.RatingSubmitter;
import com.app.util.AppLog;
import com.app.view.inject.ResourceLoader;
import com.app.view.inject.ViewFinder;
import com.app.view.inject.ViewInjector;
import com.app.view.inject.ViewKey;
import com.app.view.inject.annotation.ResourceBinding;
import com.app.view.inject.annotation.ViewId;
import com.app.view.inject.annotation.ViewName;
import com.app.view.inject.annotation.event.EventBinding;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

final class CommentAdapter extends BaseAdapter implements View.OnClickListener {
	final xiangqing_new activity;

	CommentAdapter(xiangqing_new activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Row 0 is drawn from activity.item rather than comments.get(0), so the element at index 0
		// is counted but never displayed.
		return activity.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so convertView is not reused and each row gets
		// its own holder.
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.frag_xiangqing_item, null);

		// The holder's class is scanned by reflection for a ViewId on the type, annotated fields
		// and event annotations on methods. A failure in any one step is logged and skipped, and
		// the rest of the injection still runs.
		CommentViewHolder holder = new CommentViewHolder(this);
		Class<?> handlerType = holder.getClass();
		ViewFinder finder = new ViewFinder(convertView);

		// inject contentView
		ViewId contentView = (ViewId) handlerType
				.getAnnotation(ViewId.class);
		if (contentView != null) {
			try {
				Method setContentViewMethod = handlerType.getMethod(
						"setContentView", int.class);
				setContentViewMethod.invoke(holder, contentView.value());
			} catch (Throwable e2) {
				AppLog.error(e2.getMessage(), e2);
			}
		}

		// inject view
		Field[] fields = handlerType.getDeclaredFields();
		if (fields != null && fields.length > 0) {
			for (Field field : fields) {
				// This Field is a ViewInject?
				ViewId viewAnn = field.getAnnotation(ViewId.class);
				if (viewAnn != null) {
					try {
						// The view is looked up under the optional parent id, and a null result
						// leaves the field untouched.
						View view = finder.findViewInParent(viewAnn.value(),
								viewAnn.parentId());
						if (view != null) {
							field.setAccessible(true);
							field.set(holder, view);
						}
					} catch (Throwable e3) {
						AppLog.error(e3.getMessage(), e3);
					}
				} else {
					// This Field is a ResInject?
					ResourceBinding resAnn = field
							.getAnnotation(ResourceBinding.class);
					if (resAnn != null) {
						try {
							Object res = ResourceLoader.loadResource(
									resAnn.type(), finder.getContext(), resAnn.value());
							if (res != null) {
								field.setAccessible(true);
								field.set(holder, res);
							}
						} catch (Throwable e4) {
							AppLog.error(e4.getMessage(), e4);
						}
					} else {
						// This Field is a PreferenceInject?
						ViewName preAnn = field
								.getAnnotation(ViewName.class);
						if (preAnn != null) {
							try {
								Preference pref = finder.findPreference(preAnn.value());
								if (pref != null) {
									field.setAccessible(true);
									field.set(holder, pref);
								}
							} catch (Throwable e5) {
								AppLog.error(e5.getMessage(), e5);
							}
						}
					}
				}
			}
		}

		// inject event
		Method[] methods = handlerType.getDeclaredMethods();
		if (methods != null && methods.length > 0) {
			for (Method method : methods) {

				Annotation[] annotations = method.getDeclaredAnnotations();
				if (annotations != null && annotations.length > 0) {
					for (Annotation annotation : annotations) {

						Class<?> annType = annotation.annotationType();
						// Only annotations that are themselves marked with EventBinding describe
						// listeners; others on the method are passed over.
						EventBinding eventBase = annType
								.getAnnotation(EventBinding.class);
						if (eventBase != null) {
							method.setAccessible(true);
							try {
								Method valueMethod = annType
										.getDeclaredMethod("value");
								Method parentIdMethod = null;
								// An annotation without a parentId member leaves parentIds null,
								// so every target is bound under parent 0.
								try {
									parentIdMethod = annType
											.getDeclaredMethod("parentId");
								} catch (Throwable e) {
									// parentId is optional
								}

								Object values = valueMethod.invoke(annotation);
								Object parentIds = parentIdMethod == null ? null
										: parentIdMethod.invoke(annotation);
								int parentIdsLen = parentIds == null ? 0
										: Array.getLength(parentIds);

								int len = Array.getLength(values);
								// Each id in value gets its own ViewKey, with parent ids paired by
								// index, e.g. value {a, b, c} with parentId {p} binds a under p
								// and b and c under 0.
								for (int i = 0; i < len; i++) {
									ViewKey info = new ViewKey();
									info.viewId = Array.get(values, i);
									info.parentId = parentIdsLen > i ? (Integer) Array
											.get(parentIds, i) : 0;
									ViewInjector.bindListener(
											finder, info,
											annotation, holder, method);
								}

							} catch (Throwable e6) {
								AppLog.error(e6.getMessage(), e6);
							}
						}
					}
				}
			}
		}

		// Whatever the injection did, the holder's views are then bound directly by id, which
		// overwrites any injected values.
		holder.avatar = (ImageView) convertView
				.findViewById(R.id.xiangqing_liuyan_imguserlogo);
		holder.userIdText = (TextView) convertView
				.findViewById(R.id.xiangqing_liuyan_txt_userid);
		holder.contentText = (TextView) convertView
				.findViewById(R.id.xiangqing_liuyan_txt_neirong);

		holder.likeLayout = (LinearLayout) convertView
				.findViewById(R.id.xiangqing_ll_dianzan);
		holder.unlikeLayout = (LinearLayout) convertView
				.findViewById(R.id.xiangqing_ll_cai);
		holder.shareLayout = (LinearLayout) convertView
				.findViewById(R.id.xiangqing_ll_fenxiang);

		holder.infoLayout = (LinearLayout) convertView
				.findViewById(R.id.xiangqing_llxx);
		holder.pictureLayout = (LinearLayout) convertView
				.findViewById(R.id.xiangqing_lllt);
		holder.pictureImage = (ImageView) convertView
				.findViewById(R.id.xiangqing_img_tupian);
		holder.userAvatar = (ImageView) convertView
				.findViewById(R.id.xiangqing_img_user_logo);
		holder.detailContent = (TextView) convertView
				.findViewById(R.id.xiangqing_txt_neirong);
		holder.detailUserId = (TextView) convertView
				.findViewById(R.id.xiangqing_txt_userid);
		holder.likeCount = (TextView) convertView
				.findViewById(R.id.xiangqing_txt_zan_num);
		holder.unlikeCount = (TextView) convertView
				.findViewById(R.id.xiangqing_txt_cai_num);

		convertView.setTag(holder);

		// Row 0 shows the item's details and hides the comment block; other rows do the reverse.
		if (position == 0) {
			// 详情信息
			holder.pictureLayout.setVisibility(View.GONE);
			holder.infoLayout.setVisibility(View.VISIBLE);

			holder.detailUserId.setText(activity.item.getUserId());
			activity.imageLoader.display(holder.pictureImage,
					activity.item.getImageUrl());
			holder.detailContent.setText(activity.item.getContent());
			holder.likeCount.setText(activity.item.getLikeCount() + "");
			holder.unlikeCount.setText(activity.item.getUnlikeCount() + "");

			// Per-item state is keyed by the item id as a string. A missing zanPrefs entry makes
			// c_islike true, meaning a like is still allowed, and caiPrefs sets c_isunlike the
			// same way.
			String key = activity.item.getId() + "";
			if (activity.zanPrefs.getAll().get(key) != null) {
				holder.likeLayout.setTag(R.id.c_islike, false);
			} else {
				holder.likeLayout.setTag(R.id.c_islike, true);
			}
			if (activity.caiPrefs.getAll().get(key) != null) {
				holder.unlikeLayout.setTag(R.id.c_isunlike, false);
			} else {
				holder.unlikeLayout.setTag(R.id.c_isunlike, true);
			}
			holder.likeLayout.setOnClickListener(this);
			// The plain tags 1, 2 and 3 tell onClick which button was pressed, while the keyed
			// tags carry the counters and the opposite layout so onClick works without the row's
			// holder.
			holder.likeLayout.setTag(1);
			holder.likeLayout.setTag(R.id.c_likecount, holder.likeCount);
			holder.likeLayout.setTag(R.id.c_like_ll, holder.unlikeLayout);
			holder.likeLayout
					.setTag(R.id.c_unlikecount, holder.unlikeCount);
			holder.unlikeLayout.setTag(2);
			holder.unlikeLayout.setOnClickListener(this);
			holder.unlikeLayout
					.setTag(R.id.c_likecount, holder.likeCount);
			holder.unlikeLayout.setTag(R.id.c_unlikecount,
					holder.unlikeCount);
			holder.unlikeLayout.setTag(R.id.c_unlike_ll, holder.likeLayout);
			holder.shareLayout.setTag(3);
			holder.shareLayout.setOnClickListener(this);
		} else {
			// 留言信息
			holder.pictureLayout.setVisibility(View.VISIBLE);
			holder.infoLayout.setVisibility(View.GONE);

			CommentItem item = activity.comments.get(position);
			holder.userIdText.setText("网友" + item.userName);
			holder.contentText.setText(item.content);
		}

		return convertView;
	}

	@Override
	public final void onClick(View v) {
		// A throwaway holder serves only as scratch space for the views read from the clicked
		// layout's tags; it is not the row's holder.
		Map<String, ?> all = activity.userPrefs.getAll();
		CommentViewHolder holder = new CommentViewHolder(this);
		// The plain tag set in getView selects share (3), unlike (2) or like (1), and any other
		// value does nothing.
		switch ((Integer) v.getTag()) {
		case 3:
			AppConfig.shareImage(activity, activity.item);
			break;
		case 2: {
			int id = activity.item.getId();
			holder.unlikeCount = (TextView) v.getTag(R.id.c_unlikecount);
			boolean isUnlike = (boolean) v.getTag(R.id.c_isunlike);
			holder.likeLayout = (LinearLayout) v.getTag(R.id.c_unlike_ll);
			// An unlike goes through only if this item has not been unliked (own flag true) and
			// not been liked (the like layout's c_islike still true).
			if (isUnlike) {
				boolean isLike = (boolean) holder.likeLayout
						.getTag(R.id.c_islike);
				if (isLike) {
					// The count is read back from the displayed text, e.g. a label of 7 becomes 8.
					// It is written to the label and to activity.item so that the redraw after
					// notifyDataSetChanged shows the same value.
					int count = Integer.parseInt(holder.unlikeCount.getText()
							+ "") + 1;
					holder.unlikeCount.setText(count + "");

					new RatingSubmitter("square", id, "cai").start();

					activity.item.setUnlikeCount(count);
					notifyDataSetChanged();
					v.setTag(R.id.c_isunlike, false);
					int total;
					// The per-user running total starts at 1 when the key is absent; otherwise it
					// is the stored int plus one.
					if (all.get("user_ljcl") != null) {
						total = (int) all.get("user_ljcl") + 1;
					} else {
						total = 1;
					}

					activity.userEditor.putInt("user_ljcl", total);
					activity.userEditor.commit();
					// Recording the item in caiPrefs and removing it from zanPrefs makes the next
					// getView set c_isunlike false and c_islike true for this item.
					activity.caiEditor.putString(id + "",
							holder.unlikeCount.getText() + "");
					activity.caiEditor.commit();
					activity.zanEditor.remove(id + "");
					activity.zanEditor.commit();

					// Math.random() lies in [0, 1), so the index runs from 0 to length minus 1,
					// e.g. 0.99 with five phrases gives index 4.
					String toast = AppConfig.unlikePhrases[(int) (Math.random() * AppConfig.unlikePhrases.length)];
					Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, "已经顶过了,不能踩了哦!",
							Toast.LENGTH_LONG).show();
				}
			} else {
				holder.likeLayout.setTag(R.id.c_isunlike, true);
				Toast.makeText(activity, "亲,已经踩过了不能在踩哦!",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		case 1: {
			int id = activity.item.getId();
			holder.likeCount = (TextView) v.getTag(R.id.c_likecount);
			boolean isLike = (boolean) v.getTag(R.id.c_islike);
			holder.unlikeLayout = (LinearLayout) v.getTag(R.id.c_like_ll);
			// Like mirrors unlike. It proceeds only when the item is not yet liked and the unlike
			// layout's flag shows no unlike, then bumps the like count and the user_ljdl total,
			// stores the count in zanPrefs and clears the caiPrefs entry.
			if (isLike) {
				boolean isUnlike = (boolean) holder.unlikeLayout
						.getTag(R.id.c_isunlike);
				if (isUnlike) {
					new RatingSubmitter("square", id, "zan").start();
					v.setTag(R.id.c_islike, false);
					int count = Integer.parseInt(holder.likeCount.getText()
							+ "") + 1;
					holder.likeCount.setText(count + "");
					activity.item.setLikeCount(count);
					notifyDataSetChanged();
					int total;
					if (all.get("user_ljdl") != null) {
						total = (int) all.get("user_ljdl") + 1;
					} else {
						total = 1;
					}
					activity.userEditor.putInt("user_ljdl", total);
					activity.userEditor.commit();
					activity.zanEditor.putString(id + "",
							holder.likeCount.getText() + "");
					activity.zanEditor.commit();
					activity.caiEditor.remove(id + "");
					activity.caiEditor.commit();

					String toast = AppConfig.likePhrases[(int) (Math.random() * AppConfig.likePhrases.length)];
					Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, "亲,已经踩过了,不能顶了哦!",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, "亲,已经顶过了,不能顶了", Toast.LENGTH_LONG)
						.show();
			}
			break;
		}
		default:
			break;
		}
	}
}
