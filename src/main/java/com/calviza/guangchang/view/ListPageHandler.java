/*
 * Applies list-page results on the main thread. A non-empty array is parsed item by item into
 * SquareItems staged in pendingItems, and message.what then decides what happens to them. Statuses
 * 1 and 2 replace the list and 3 appends to it, each notifying the adapter. The refresh and
 * load-more cases also close the pull-to-refresh gesture, and a refresh records the time shown as
 * last updated.
 */
package com.calviza.guangchang.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.buffer.SquareItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

final class ListPageHandler extends Handler
{
  final ListPageController owner;

  ListPageHandler(ListPageController controller)
  {
    this.owner = controller;
  }

  @Override
  public final void handleMessage(Message message)
  {
	  // A failure message carries no obj, so jsonItems is null here and parsing is skipped.
	  owner.owner.jsonItems = (JSONArray) message.obj;
	  // The spinner is hidden whatever the outcome.
	  owner.owner.listController.progressBar.setVisibility(View.GONE);

		if (owner.owner.jsonItems != null && owner.owner.jsonItems.length() > 0) {
			try {
				for (int k = 0; k < owner.owner.jsonItems.length(); k++) {
					
	                String imageUrl=owner.owner.jsonItems.getJSONObject(k).getString("imageUrl");
                    int id=owner.owner.jsonItems.getJSONObject(k).getInt("id");
                    int zan=owner.owner.jsonItems.getJSONObject(k).getInt("zan");
                    int cai=owner.owner.jsonItems.getJSONObject(k).getInt("cai");
                    String productSrc=owner.owner.jsonItems.getJSONObject(k).getString("productSrc");
                    String downloadurl=owner.owner.jsonItems.getJSONObject(k).getString("downLoadUrl");
                    String username=owner.owner.jsonItems.getJSONObject(k).getString("userName");
                    int hot=owner.owner.jsonItems.getJSONObject(k).getInt("hot");
                    String sharevalue=owner.owner.jsonItems.getJSONObject(k).getString("shareValue");
                    String xiaobian=owner.owner.jsonItems.getJSONObject(k).getString("xiaobian");
                    int comentcount=owner.owner.jsonItems.getJSONObject(k).getInt("comment_count");
                    
                  
                    String user_id;
                    // A name that reads "null" in the JSON maps to the placeholder id "000000".
                    if(username.equals("null")||username==null){
                    	user_id="000000";
                    }else {
					  // Last 6 characters of the name; shorter names are kept whole. Another parse
					  // failure ends the page in the catch below.
					  user_id=username.substring(Math.max(0, username.length()-6), username.length());
		
					}
                     owner.owner.currentItem=new SquareItem(id, imageUrl, zan, cai, downloadurl, productSrc, user_id, hot, sharevalue, comentcount, xiaobian);
                     // Staged rather than shown; the switch below moves the whole batch into
                     // items.
                     owner.owner.pendingItems.add(owner.owner.currentItem);
				}

			} catch (Exception e) {

			}
		} else {
			// Evaluated before the switch, so it sees the list as it stood; only when nothing has
			// been shown does the empty text take the refresh view's place. An empty load-more
			// page leaves both the list and the advanced offset as they are.
			if (owner.owner.items.size() == 0) {
				
				owner.owner.listController.refreshView.setVisibility(View.GONE);
				owner.owner.listController.emptyView.setVisibility(View.VISIBLE);
				 
			}
			owner.owner.listController.progressBar.setVisibility(View.GONE);
			 
		}
		// Cleared so the next message starts from its own array.
		owner.owner.jsonItems = null;

		switch (message.what) {
		// Status 1 is the fetch started from onCreateView.
		case 1:
			owner.owner.items.clear();
			owner.owner.items.addAll(owner.owner.pendingItems);
			owner.owner.pendingItems.clear();
					owner.owner.listAdapter.notifyDataSetChanged();
			
			break;

		// Pull-down refresh: the same replacement as the first load, after which the gesture is
		// closed.
		case 2:
			owner.owner.items.clear();
			owner.owner.items.addAll(owner.owner.pendingItems);
			owner.owner.pendingItems.clear();
					owner.owner.listAdapter.notifyDataSetChanged();
					
			owner.owner.listController.refreshView.onRefreshComplete();
			// Kept on the fragment, where onCreateView reads it when the view is rebuilt.
			owner.owner.refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			owner.owner.listController.refreshView.setLastUpdated(owner.owner.refreshTime);
			break;

		case 3:

			// Load more appends after the current items instead of clearing them.
			owner.owner.items.addAll(owner.owner.pendingItems);
			owner.owner.pendingItems.clear();
					owner.owner.listAdapter.notifyDataSetChanged();
					
			owner.owner.listController.refreshView.onLoadMoreComplete();
			break;

		case 4:
			// A failure ends the gesture that asked (message.arg1); a failed load more steps the offset back.
			if (message.arg1 == 2) {
				owner.owner.listController.refreshView.onRefreshComplete();
			}
			if (message.arg1 == 3) {
				owner.owner.offset -= 16;
				owner.owner.listController.refreshView.onLoadMoreComplete();
			}
			break;
		}

	}
}
