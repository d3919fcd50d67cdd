/*
 * Runs on the main thread and turns each status-tagged message from GridPageController into grid
 * updates. A non-empty result is parsed into SquareItems staged in the fragment's pendingItems.
 * The switch then moves that batch into items, replacing them for the first load (1) and a refresh
 * (2) and appending for a load more (3), and tells the adapter to redraw. Status 4 carries no data
 * and only closes the pending gesture.
 */
package com.calviza.guangchang.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.buffer.SquareItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

final class GridPageHandler extends Handler
{
  final GridPageController owner;

  GridPageHandler(GridPageController owner)
  {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // A status 4 message has no obj, so after a failed request jsonItems is null and parsing is
    // skipped.
    owner.owner.jsonItems = (JSONArray) message.obj;
    owner.owner.gridController.progressBar.setVisibility(View.GONE);
    
    // Only a non-empty array is parsed; an empty page and a failure both go to the empty-state
    // check.
    if ((owner.owner.jsonItems != null) && (owner.owner.jsonItems.length() > 0)) {
      try {
    	   GridPageController gridcontroller=owner;
    	
      int i = 0;
      while (i < gridcontroller.owner.jsonItems.length())
      {
        String imageUrl = gridcontroller.owner.jsonItems.getJSONObject(i).getString("imageUrl");
        int id = gridcontroller.owner.jsonItems.getJSONObject(i).getInt("id");
        int zan = gridcontroller.owner.jsonItems.getJSONObject(i).getInt("zan");
        int cai = gridcontroller.owner.jsonItems.getJSONObject(i).getInt("cai");
        String productSrc = gridcontroller.owner.jsonItems.getJSONObject(i).getString("productSrc");
        String downloadUrl = gridcontroller.owner.jsonItems.getJSONObject(i).getString("downLoadUrl");
        String userName = gridcontroller.owner.jsonItems.getJSONObject(i).getString("userName");
        int hot = gridcontroller.owner.jsonItems.getJSONObject(i).getInt("hot");
        String shareValue = gridcontroller.owner.jsonItems.getJSONObject(i).getString("shareValue");
        String xiaobian = gridcontroller.owner.jsonItems.getJSONObject(i).getString("xiaobian");

        int commentCount = gridcontroller.owner.jsonItems.getJSONObject(i).getInt("comment_count");
        String userId;
        if ((!userName.equals("null")) && (userName != null)){
          // Keeps the last 6 characters of the name; shorter names are kept whole.
          // Another parse failure makes the outer catch drop the rest of the page.
          userId = userName.substring(Math.max(0, userName.length() - 6), userName.length());
        }
        else {
          // The JSON text "null" stands for no user and gets the six-zero placeholder id.
          userId = "000000";
        }
        gridcontroller.owner.currentItem = new SquareItem(id, imageUrl, zan, cai, downloadUrl, productSrc, userId, hot, shareValue, commentCount, xiaobian);

        // Items wait here until the switch below decides whether they replace or extend the grid.
        gridcontroller.owner.pendingItems.add(gridcontroller.owner.currentItem);
        i++;
      }
      
      }catch(Exception e){}
    }else {
      // This runs before the switch, so it sees the items from before this message; only when
      // nothing has been shown yet does the empty text replace the pull-to-refresh area.
      if (owner.owner.items.size() == 0) {
    		owner.owner.gridController.refreshView.setVisibility(View.GONE);
    		owner.owner.gridController.emptyView.setVisibility(View.VISIBLE);
      }
      owner.owner.gridController.progressBar.setVisibility(View.GONE);
    }

    // Scratch state only, cleared once the page is parsed.
    owner.owner.jsonItems = null;
    switch (message.what) {
    // First load after the view is built: the parsed page replaces whatever items held.
    case 1:
      owner.owner.items.clear();
      owner.owner.items.addAll(owner.owner.pendingItems);
      owner.owner.pendingItems.clear();
      owner.owner.gridAdapter.notifyDataSetChanged();
      break;
    case 2:
      owner.owner.items.clear();
      owner.owner.items.addAll(owner.owner.pendingItems);
      owner.owner.pendingItems.clear();
      owner.owner.gridAdapter.notifyDataSetChanged();
      owner.owner.gridController.refreshView.onRefreshComplete();
      // Stamped after the refresh completes and shown as the last update time, in the same format
      // as the field's initial value.
      owner.owner.refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
      owner.owner.gridController.refreshView.setLastUpdated(owner.owner.refreshTime);
      break;
    case 3:
      // A load more keeps the items already shown and appends the new page after them.
      owner.owner.items.addAll(owner.owner.pendingItems);
      owner.owner.pendingItems.clear();
      owner.owner.gridAdapter.notifyDataSetChanged();
      owner.owner.gridController.refreshView.onLoadMoreComplete();
      break;
    // A failure ends the gesture that asked (message.arg1); a failed load more steps the offset back.
    case 4:
      if (message.arg1 == 2) {
        owner.owner.gridController.refreshView.onRefreshComplete();
      }
      if (message.arg1 == 3) {
        owner.owner.offset -= 16;
        owner.owner.gridController.refreshView.onLoadMoreComplete();
      }
    }

  }
}
