/*
 * Supplies TabsFragment's pager with one SquareFragment per tab. The page count and titles come
 * from titles, and each page's type comes from types at the same position.
 */
package com.calviza.guangchang.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabPagerAdapter extends FragmentPagerAdapter
{
  final TabsFragment owner;

  public TabPagerAdapter(TabsFragment owner, FragmentManager fm)
  {
    super(fm);
    this.owner = owner;
  }

  @Override
  public final int getCount()
  {
    return owner.titles.length;
  }

  @Override
  public final Fragment getItem(int position)
  {
    return SquareFragment.newInstance(owner.getActivity(), "趣图广场", owner.types[position]);
  }

  @Override
  public final CharSequence getPageTitle(int position)
  {
    // Upper-casing leaves these Chinese titles unchanged.
    return owner.titles[position].toUpperCase();
  }
  
}
