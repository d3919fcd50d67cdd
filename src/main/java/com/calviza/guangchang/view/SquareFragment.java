/*
 * One tab page of posts. onCreateView reads the page type from its arguments and inflates a list
 * layout for "id" or a grid layout for "zan" and "comment_count". It binds the views to a
 * ListPageController or GridPageController and starts the first fetch with status 1. The
 * fragment's fields are the state those controllers and their handlers share: the shown items, a
 * staging list for each parsed page, the paging offset and the last refresh time.
 */
package com.calviza.guangchang.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calviza.guangchang.R;
import com.calviza.net.AppConfig;
import com.calviza.net.UrlFetcher;
import com.zalvovel.ZuiReAdapter;
import com.zalvovel.ZuiXinAdapter;
import com.buffer.SquareItem;
import com.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public final class SquareFragment extends Fragment
{
  Context context;
  String title;
  String type;
  String url;
  /**
   * Backs whichever adapter is created, and the handlers replace or extend it on the main thread.
   */
  ArrayList<SquareItem> items = new ArrayList();
  /**
   * A staging list that is filled while a page is parsed and emptied when the batch moves into
   * items.
   */
  ArrayList<SquareItem> pendingItems = new ArrayList();
  SquareItem currentItem;
  JSONArray jsonItems;
  /**
   * The server page offset, stepped by 16 per load more and reset to 0 by a refresh or a rebuilt
   * view.
   */
  int offset = 0;
  /**
   * Set at construction; each finished refresh sets it to that time.
   */
  String refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())) + "";
  ZuiXinAdapter listAdapter;
  ZuiReAdapter gridAdapter;
  ListPageController listController;
  GridPageController gridController;

  /**
   * Title and type are kept in the arguments as well, so onCreateView finds them (and the context
   * and url) again when the system recreates the fragment.
   */
  public static SquareFragment newInstance(Context context, String title, String type)
  {
    SquareFragment f = new SquareFragment();
    f.context = context;
    f.type = type;
    f.title = title;
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("type", type);
    f.setArguments(args);
    System.out.println("type=" + type);
    // Always the square path here; onCreateView rebuilds the url and switches comment_count to
    // squarec.
    f.url = (AppConfig.selectWwwUrl + "square/0/" + type + ".html");
    return f;
  }

  /**
   * Grid pages share these ids for the empty text, refresh view, spinner and grid; the list page
   * binds the same views inline but takes its list from android.R.id.list.
   */
  private static void bindViews(GridPageController controller, View view)
  {
    controller.emptyView = ((TextView)view.findViewById(R.id.txt_none));
    controller.refreshView = ((PullToRefreshView)view.findViewById(R.id.main_pull_refresh_view));
    controller.progressBar = ((ProgressBar)view.findViewById(R.id.progressBar1));
    controller.gridView = ((GridView)view.findViewById(R.id.main_grid));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View result = null;
    // A rebuilt view starts again from the first page.
    this.offset = 0;
    this.context = getActivity();
    this.title = getArguments().getString("title");
    this.type = getArguments().getString("type");
    this.url = (AppConfig.selectWwwUrl + "square/0/" + this.type + ".html");
    // Only these three types produce a view; any other type returns null.
    if (this.type.equals("id")) {
      // Inflating without a parent means the layout root's own layout parameters are not applied.
      result = inflater.inflate(R.layout.main_frag, null);
      this.listController = new ListPageController(this);
      View contentView = result;
      
      this.listController.emptyView = ((TextView)contentView.findViewById(R.id.txt_none));
      this.listController.refreshView = ((PullToRefreshView)contentView.findViewById(R.id.main_pull_refresh_view));
      this.listController.progressBar = ((ProgressBar)contentView.findViewById(R.id.progressBar1));
      this.listController.listView = ((ListView)contentView.findViewById(android.R.id.list));
      this.listController.refreshView.setLastUpdated(this.refreshTime);
      this.listController.refreshView.setRefreshListener(this.listController);
      
      // Both adapters receive the fragment's items list, which the handlers change before calling
      // notifyDataSetChanged.
      this.listAdapter = new ZuiXinAdapter(this.context, this.items, this.title);
      this.listController.listView.setAdapter(this.listAdapter);
      this.listController.listView.setOnItemClickListener(this.listAdapter);
      new UrlFetcher(this.url, this.listController, 1).start();
    }
    if (this.type.equals("zan"))
    {
      result = inflater.inflate(R.layout.main_frag_grid, null);
      this.gridController = new GridPageController(this);
      View contentView = result;
      bindViews(this.gridController, contentView);
      this.gridController.refreshView.setLastUpdated(this.refreshTime);
      this.gridController.refreshView.setRefreshListener(this.gridController);
      this.gridAdapter = new ZuiReAdapter(this.context, this.items, this.title);
      this.gridController.gridView.setAdapter(this.gridAdapter);
      this.gridController.gridView.setOnItemClickListener(this.gridAdapter);
      new UrlFetcher(this.url, this.gridController, 1).start();
    }
    if (this.type.equals("comment_count"))
    {
      // Hot posts come from the squarec path, the same prefix the load-more tasks use for this
      // type.
      this.url = (AppConfig.selectWwwUrl + "squarec/0/" + this.type + ".html");
      
      result = inflater.inflate(R.layout.main_frag_grid, null);
      this.gridController = new GridPageController(this);
      View contentView = result;
      bindViews(this.gridController, contentView);
      this.gridController.refreshView.setLastUpdated(this.refreshTime);
      this.gridController.refreshView.setRefreshListener(this.gridController);
      this.gridAdapter = new ZuiReAdapter(this.context, this.items, this.title);
      this.gridController.gridView.setAdapter(this.gridAdapter);
      this.gridController.gridView.setOnItemClickListener(this.gridAdapter);
      new UrlFetcher(this.url, this.gridController, 1).start();
    }
    return result;
  }
}
