/*
 * Connects a list page to its data. Pull-down and pull-up gestures schedule refresh and load-more
 * tasks on the handler. Fetched text comes back through onResult, which parses it and passes a
 * status-tagged message to ListPageHandler.
 */
package com.calviza.guangchang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calviza.net.TextIdCallback;
import com.view.PullToRefreshView;
import com.view.RefreshListener;

import org.json.JSONArray;
import org.json.JSONException;

final class ListPageController
  implements TextIdCallback, RefreshListener
{
  final SquareFragment owner;
  ProgressBar progressBar;
  PullToRefreshView refreshView;
  TextView emptyView;
  ListView listView;
  Handler handler;

  ListPageController(SquareFragment owner)
  {
    this.owner = owner;
    // The handler is created here, on the thread that builds the fragment's view, so both its
    // messages and the posted tasks run on that thread.
    handler = new ListPageHandler(this);
  }

  @Override
  public final void onRefresh()
  {
    // Waits one second, then the task resets the offset and fetches the first page again.
    handler.postDelayed(new ListRefreshTask(this), 1000L);
  }

  @Override
  public final void onLoadMore()
  {
	  handler.postDelayed(new ListLoadMoreTask(this), 1000L);
  }

  /**
   * Called from the fetch thread; it parses into the message and leaves all view
   * changes to the handler.
   */
  @Override
  public final void onResult(String result, int status)
  {
    Message message = new Message();
    // arg1 keeps the requested status even when what becomes 4, so the handler knows whether to
    // close a refresh or a load more.
    message.arg1 = status;
    try
    {
      // a result starting with "f:" marks a failed request
      if (!result.startsWith("f:"))
      {
        message.obj = new JSONArray(result);
        message.what = status;
        handler.sendMessage(message);
      }
      else
      {
        message.what = 4;
        handler.sendMessage(message);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      message.what = 4;
      handler.sendMessage(message);
    }
  }
}
