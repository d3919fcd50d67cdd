/*
 * Hosts the tab strip and pager for the three post categories. onCreateView inflates the layout,
 * attaches a TabPagerAdapter to the pager and then links the indicator to it.
 */
package com.calviza.guangchang.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calviza.guangchang.R;
import com.viewpagerindicator.TabPageIndicator;

public final class TabsFragment extends Fragment
{
  /**
   * Parallel to types: position i shows titles[i] and loads a page of types[i], so the two arrays
   * must stay the same length.
   */
  String[] titles = new String[] { "原创", "最赞", "热贴" };
  String[] types = new String[] { "id", "zan", "comment_count" };

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_main, null);
    TabHolder holder = new TabHolder(this);
    holder.indicator = ((TabPageIndicator)view.findViewById(R.id.tabpagerindicator));
    holder.viewPager = ((ViewPager)view.findViewById(R.id.viewpager));
    // The pages belong to this fragment, so they go with it when the activity is recreated.
    TabPagerAdapter adapter = new TabPagerAdapter(this, getChildFragmentManager());
    holder.viewPager.setAdapter(adapter);
    // The indicator takes its tabs from the pager's adapter, so it is linked after setAdapter.
    holder.indicator.setViewPager(holder.viewPager);
    return view;
  }

  @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }
	
	 @Override
	public final void onResume()
	  {
	    super.onResume();
	  }
	 @Override
	public final void onPause()
	  {
	    super.onPause();
	  }
}
