/*
 * Every movement is made by changing the header's top margin, which shifts all the children below
 * it. At -headerHeight the header sits just above the top edge, at rest. At 0 it is fully shown.
 * At -(headerHeight + footerHeight) the content is pushed up far enough to show the whole footer.
 * onInterceptTouchEvent decides whether a gesture becomes a pull, onTouchEvent moves the margin
 * and updates headerState or footerState, and the complete methods put the margin back to rest.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calviza.guangchang.R;

/**
 * Holds one list or grid between a header and a footer. Pulling the list down past its top shows
 * the header and, once it is fully out, refreshes on release; pulling up at its end does the same
 * with the footer and loads more. Both stay out until their complete call.
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * States shared by header and footer: PULL before the threshold, RELEASE past it, REFRESHING
	 * after release until the matching complete call.
	 */
	static final int PULL = 0;
	static final int RELEASE = 1;
	static final int REFRESHING = 2;
	/** Pulled distance is divided by this, so the header follows the finger slowly. */
	static final float FRICTION = 2f;

	View headerView;
	View footerView;
	ImageView headerImage;
	ImageView footerImage;
	ProgressBar headerProgress;
	ProgressBar footerProgress;
	TextView headerText;
	TextView footerText;
	TextView updatedText;
	AdapterView<?> adapterView;
	/**
	 * Measured once at inflation; every margin below is derived from these two heights.
	 */
	int headerHeight;
	int footerHeight;
	int headerState = PULL;
	int footerState = PULL;
	/**
	 * Set in startsPull; tells onTouchEvent and moveHeader whether the header or the footer is
	 * being pulled.
	 */
	boolean pullingDown;
	/**
	 * Each move is measured from the previous event's y, so distances add up step by step.
	 */
	float lastY;
	int touchSlop;
	RefreshListener listener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Finger movement up to this many pixels is left to the list, not taken as a pull.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		updatedText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		headerHeight = measureHeight(headerView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A top margin of minus its own height hides the header exactly above the top edge.
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are added; the last AdapterView child wins, and with none,
		// startsPull refuses every gesture.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
		// Added here, after the XML children, so the footer comes after the list in the vertical
		// order.
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerHeight = measureHeight(footerView);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
	}

	static int measureHeight(View view) {
		// UNSPECIFIED lets the view report its natural height before any parent size exists.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		return view.getMeasuredHeight();
	}

	public void setRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setLastUpdated(String time) {
		updatedText.setText(getResources().getString(R.string.square_last_updated, time));
		updatedText.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Returning true on a move hands the rest of the gesture to onTouchEvent; otherwise the
		// list keeps it.
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = e.getY() - lastY;
			// dy > 0 means the finger moved down.
			if (Math.abs(dy) > touchSlop && startsPull(dy)) {
				// Resetting lastY makes onTouchEvent count from the point of interception, not
				// from the original down.
				lastY = e.getY();
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * A pull starts when nothing is loading and the list already shows its top (pulling down) or
	 * its end (pulling up).
	 */
	boolean startsPull(float dy) {
		// Either side being REFRESHING blocks both directions.
		if (adapterView == null || headerState == REFRESHING || footerState == REFRESHING) {
			return false;
		}
		// null for an empty list, which lets a downward pull start at once.
		View first = adapterView.getChildAt(0);
		if (dy > 0) {
			pullingDown = true;
			// && binds tighter than ||: either the list is empty, or item 0 is showing with its
			// top at or below the top padding.
			return first == null || adapterView.getFirstVisiblePosition() == 0
					&& first.getTop() >= adapterView.getPaddingTop();
		}
		// For an empty list last is null, so an upward pull never starts.
		View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
		pullingDown = false;
		return last != null
				&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// moveHeader returns the clamped new margin; e.g. a 30px finger move with FRICTION 2
			// shifts it 15px.
			int margin = moveHeader(e.getY() - lastY);
			lastY = e.getY();
			if (pullingDown && headerState != REFRESHING) {
				// The header is fully out when the margin reaches 0, i.e. headerHeight above rest.
				headerState = margin >= 0 ? RELEASE : PULL;
				headerText.setText(headerState == RELEASE ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label);
			} else if (!pullingDown && footerState != REFRESHING) {
				// The footer is fully out when -margin reaches headerHeight + footerHeight; e.g.
				// header 100 and footer 80 need margin -180, which is 160px of upward finger
				// travel from rest.
				footerState = -margin >= headerHeight + footerHeight ? RELEASE : PULL;
				footerText.setText(footerState == RELEASE ? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// CANCEL is handled like UP, so a cancelled gesture that is past the threshold still
			// triggers a refresh.
			if (pullingDown && headerState == RELEASE) {
				headerState = REFRESHING;
				// Margin 0 keeps the header fully shown while refreshing.
				setHeaderMargin(0);
				showLoading(headerImage, headerProgress, headerText,
						R.string.pull_to_refresh_refreshing_label);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!pullingDown && footerState == RELEASE) {
				footerState = REFRESHING;
				// Keeps the content shifted up by footerHeight so the footer stays in view while
				// loading.
				setHeaderMargin(-headerHeight - footerHeight);
				showLoading(footerImage, footerProgress, footerText,
						R.string.pull_to_refresh_footer_refreshing_label);
				if (listener != null) {
					listener.onLoadMore();
				}
			} else if (headerState != REFRESHING && footerState != REFRESHING) {
				setHeaderMargin(-headerHeight);
			}
			return true;
		}
		return false;
	}

	int moveHeader(float dy) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// The int cast truncates toward zero, so each event's move under 2px in size is lost.
		int margin = params.topMargin + (int) (dy / FRICTION);
		if (pullingDown) {
			// Clamping stops a downward pull from hiding the header past rest, and an upward pull
			// from revealing it.
			margin = Math.max(margin, -headerHeight);
		} else {
			margin = Math.min(margin, -headerHeight);
		}
		setHeaderMargin(margin);
		return margin;
	}

	void setHeaderMargin(int margin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = margin;
		// setLayoutParams asks for a new layout, which moves every child with the margin.
		headerView.setLayoutParams(params);
		invalidate();
	}

	static void showLoading(ImageView image, ProgressBar progress, TextView text, int label) {
		image.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		text.setText(label);
	}

	static void showIdle(ImageView image, ProgressBar progress, TextView text, int label) {
		image.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		text.setText(label);
	}

	/**
	 * Returns the header to rest and to PULL, which lets startsPull accept new gestures.
	 */
	public void onRefreshComplete() {
		headerState = PULL;
		setHeaderMargin(-headerHeight);
		showIdle(headerImage, headerProgress, headerText, R.string.pull_to_refresh_pull_label);
	}

	public void onLoadMoreComplete() {
		footerState = PULL;
		// Resetting to -headerHeight also moves the footer back out of view.
		setHeaderMargin(-headerHeight);
		showIdle(footerImage, footerProgress, footerText, R.string.pull_to_refresh_footer_pull_label);
	}
}
