package com.dm.ghost.activity;

import android.content.SharedPreferences;

/**
 * What the scanner view draws in one frame; refreshView fills a new one each frame.
 */
public class ViewState {
	/**
	 * A new instance each frame, so unset fields read as false, 0 or null.
	 */
	public SharedPreferences.Editor preferencesEditor;
	// A ghost has appeared.
	public boolean scanning;
	// Its image is loaded.
	public boolean targetFound;
	// The phone is aimed at it.
	public boolean targetInView;
	// The ghost's heading less the phone's, and the phone's tilt.
	public float azimuth;
	public float pitch;
	public float distance;
	/**
	 * Five separate bar levels, first to fifth.
	 */
	public int firstBarLevel;
	public int secondBarLevel;
	public int thirdBarLevel;
	public int fourthBarLevel;
	public int fifthBarLevel;
	// 0 while the help overlay shows.
	public int helpShown;
	public byte[] trailPoints;
	public float dialRotation;
	public float pointerRotation;
	public float digitsRotation;
}
