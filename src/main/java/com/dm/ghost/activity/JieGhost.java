/*
 * Shows the collection of ghosts already found. onCreate reads one int per ghost index from the
 * "bdGhost" preferences and packs the indices with positive values into ghostIndices, with count
 * as the fill level; GhostAdapter then reads both fields. Back and the finish button both leave
 * through GameState.launch.
 */
package com.dm.ghost.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import game.GameState;
import com.selnedor.activity.R;

public class JieGhost extends Activity implements View.OnClickListener {
	ListView listView;
	ImageView finishButton;
	TextView emptyText;
	/**
	 * Sized to the total number of ghost images, so every index fits even if all have been found.
	 */
	int[] ghostIndices = new int[game.GameState.ghostImages.length];
	int count = 0;
	GhostAdapter adapter;
	SharedPreferences prefs;

	/**
	 * Back is routed to GameState.launch instead of the default finish.
	 */
	@Override
	public void onBackPressed() {		
		GameState.launch(this);		
	}

	@Override
	public void onClick(View v) {
	   GameState.launch(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bdghost);
		prefs = getSharedPreferences("bdGhost", MODE_PRIVATE);
		for (int i = 0; i < game.GameState.ghostImages.length; i++) {
			// The key is the ghost index as decimal text. For example, values 0, 2, 0, 1 for keys
			// "0" to "3" give ghostIndices [1, 3] and count 2.
			int found = prefs.getInt(i+"", 0);
			if(found>0) {
				ghostIndices[count] = i;
				count++;
			}
		}
		listView = (ListView) findViewById(R.id.listView1);
		emptyText = (TextView) findViewById(R.id.ghost_guiku_wuxinxi);
		adapter = new GhostAdapter(this);
		listView.setAdapter(adapter);
		// When nothing has been found, the empty message replaces the list.
		if(count==0) {
			listView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		}
		finishButton = (ImageView) findViewById(R.id.finish);
		finishButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		System.out.println("\u934f\u62bd\u68f4\u6d5c\u55d7\u7b8d\u935b\u5a43\u656e\u741b\u5c7c\u7c21resume");
		super.onResume();
	}

}
