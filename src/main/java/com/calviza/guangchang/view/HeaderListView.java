/*
 * A ListView that keeps the context it was built with and implements the scroll listener
 * interface; both scroll callbacks are empty, so scrolling triggers nothing beyond plain ListView
 * behaviour.
 */
package com.calviza.guangchang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class HeaderListView extends ListView implements AbsListView.OnScrollListener
{
  Context context;
  
  public HeaderListView(Context context,AttributeSet attrs)
  {
    super(context,attrs);
    this.context=context;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount)
  {
    
    
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    
  }
}
