/*
 * Holds the pager and tab indicator found in TabsFragment's layout so they can be wired together.
 */
package com.calviza.guangchang.view;

import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;

final class TabHolder
{
  ViewPager viewPager;
  TabPageIndicator indicator;
  final TabsFragment owner;

  TabHolder(TabsFragment owner)
  {
    this.owner = owner;
  }
}
