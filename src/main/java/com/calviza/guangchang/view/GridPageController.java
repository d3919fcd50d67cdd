package com.calviza.guangchang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calviza.net.TextIdCallback;
import com.view.PullToRefreshView;
import com.view.RefreshListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Bridges fetch results and pull gestures to the grid page of a SquareFragment; status 1 is
 * initial, 2 refresh, 3 load more, 4 failure.
 */
final class GridPageController
  implements TextIdCallback, RefreshListener
{
  final SquareFragment owner;
  GridView gridView;
  ProgressBar progressBar;
  TextView emptyView;
  PullToRefreshView refreshView;
  Handler handler;
  
  GridPageController(SquareFragment owner)
  {
    this.owner = owner;
    handler = new GridPageHandler(this);
  }

  @Override
  public final void onRefresh()
  {
    // Fetch starts after a 1 s delay on the handler's thread.
    handler.postDelayed(new GridRefreshTask(this), 1000L);
  }

  @Override
  public final void onLoadMore()
  {
    handler.postDelayed(new GridLoadMoreTask(this), 1000L);
  }

  /**
   * Called from the fetch thread; only the parsed array goes into the message, and the UI work goes to
   * the handler.
   */
  @Override
  public final void onResult(String result, int status)
  {
    Message message = new Message();
    message.arg1 = status;
    try
    {
      // a result starting with "f:" marks a failed request
      if (!result.startsWith("f:"))
      {
        message.obj = new JSONArray(result);
        message.what = status;
        handler.sendMessage(message);
      } else {
        message.what = 4;
        handler.sendMessage(message);
        
      }
    } catch (JSONException e) {
      e.printStackTrace();
      message.what = 4;
      handler.sendMessage(message);
    }
  }
}
