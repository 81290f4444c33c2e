/*
 * Shows a paged list of topics that the user can refresh, extend, filter and open. Setup waits
 * until the fragment first becomes visible: onUserVisible binds the views, builds the adapter and
 * calls requestList, whose Volley POST answer goes to populateList on success or to finishLoad
 * otherwise. page, refreshing, keyword and category are the state requestList reads: onRefresh
 * resets page to 1 and sets refreshing so the next result replaces the list, while onLoadMore
 * advances page so the result is appended. The host activity clears filters through resetFilter
 * and setFilter sets them, both ending in an automatic refresh, and scroll and touch listeners
 * slide the search bar in and out.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MybWebViewActivity;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.DynamicListView;
import com.lansano.app.android.manyoubang.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 动态列表
 *
 */
public class DynamicListFragment extends UserVisibleHintFragment implements HomeActivity.OnFilterResetListener,
		XListView.RefreshListener {
	/**
	 * Tag used for logging, for the page-stats calls and as the Volley request tag, so
	 * the cancellation in onDestroy matches every request queued here.
	 */
	private static final String logTag = LogUtils.makeLogTag(DynamicListFragment.class);

	/**
	 * Assigned only in onUserVisible, so requestList and onDestroy must not rely on it before the
	 * fragment has been shown.
	 */
	MYBApplication application;
	@Bind(R.id.dynamic_lv)
	DynamicListView xListView;
	@Bind(R.id.common_search_fl)
	FrameLayout flSearch;
	TopicAdapter2 adapter;

	/**
	 * Minimum finger travel in pixels before the touch listener moves the search bar; 10 is kept
	 * on devices below API 11.
	 */
	int touchSlop = 10;// 滑动判定控制
	private final String pageSize = "10";
	/**
	 * One-based page index sent with each request; it is decremented again when a load-more
	 * request fails.
	 */
	private int page = 1;
	/** 刷新标识，正在刷新为true */
	private boolean refreshing;

	/** 当前修改数据的位置 */
	private int itemPosition;
	/** 列表条件筛选监听器 */
	private FilterListener filterListener;
	/** 筛选条件 */
	private String category, keyword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Slightly below the system slop so the bar reacts a little earlier than a scroll is
			// recognised, e.g. a scaled slop of 24 gives (int) 21.6 = 21.
			touchSlop = (int) (ViewConfiguration.get(getActivity()).getScaledTouchSlop() * 0.9);
		}
		return inflater.inflate(R.layout.dynamic_list, container, false);
	}

	/**
	 * 控件点击事件监听
	 */
	@OnClick(R.id.dynamic_rl_title_bar)
	public void onTitleBgClick(View v) {
	}

	/** 重置筛选 */
	@OnClick(R.id.dynamic_tv_filter)
	public void onFilterClick(View v) {
		if (filterListener != null) {
			filterListener.resetFilter();
		}
	}

	/** 设置筛选监听器 */
	public void setFilterListener(FilterListener filterListener) {
		this.filterListener = filterListener;
	}

	/** 发表动态 */
	@OnClick(R.id.dynamic_iv_write)
	public void onWriteClick(View v) {
		// Started from the parent fragment so the result with request code 9 is delivered to that
		// fragment rather than to this one.
		getParentFragment().startActivityForResult(new Intent(getActivity(), DynamicSendActivity.class), 9);
	}

	/**
	 * 请求动态列表
	 */
	private void requestList() {
		// The endpoint is assembled from string resources appended to the API prefix, the same
		// scheme the search screens use.
		String url = ApiConfig.URL_PREFIX + getString(R.string.murl)
				+ getString(R.string.ss28) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), application.getAccessKey());
		// 是否登录
		if (TextUtils.equals("1", application.getIsLogin())) {
			// User id and password are only sent when the login flag is exactly "1"; any other
			// value sends only the access key and paging fields.
			params.put(getString(R.string.pp43), application.getUserId());
			params.put(getString(R.string.pp45), application.getPassword());
		}
		// The page number and the fixed size of 10 tell the server which slice to return, e.g.
		// page 3 asks for the third block of 10.
		params.put(getString(R.string.pp52), Integer.toString(page));
		params.put(getString(R.string.pp53), pageSize);
		// 关键字搜索
		if (!TextUtils.isEmpty(keyword)) {
			// Keyword and category are sent only when non-empty, so resetFilter's empty strings
			// drop them from the request entirely.
			params.put(getString(R.string.pp126), keyword);
		}
		// 分类
		if (!TextUtils.isEmpty(category)) {
			params.put(getString(R.string.pp50), category);
		}

		PostRequest jsonReq = new PostRequest(url, params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						// Only a response with both keys and a code of 1 reaches populateList. Any
						// other response just stops the loading indicators.
						if (json != null && json.containsKey(getString(R.string.sdata1))
								&& json.containsKey(getString(R.string.spc0))) {
							// The value under the first key holds a JSON string that is parsed
							// again to read the result code and the item array.
							JSONObject flag = JSON.parseObject(json
									.getString(getString(R.string.sdata1)));
							int code = flag.getIntValue(getString(R.string.smsg0));
							if (code == 1) {
								String dataStr = flag.getString(getString(R.string.smsg1));
								List<Topic> dataList = JSON.parseArray(dataStr, Topic.class);
								if (dataList != null && adapter != null) {
									populateList(adapter, dataList);
									return;
								}
							}
						}
						finishLoad();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Undoes onLoadMore's increment so the next load-more asks for the same
						// page again, e.g. a failed request for page 3 leaves page at 2; a refresh
						// already sits at page 1 and is left alone.
						if (!refreshing && page > 1) {
							page--;
						}
						finishLoad();
					}
				});
		// Tagging with logTag lets onDestroy cancel every request this fragment queued in one
		// call.
		application.addToRequestQueue(jsonReq, logTag);
	}

	@Override
	protected void onUserVisible() {
		// xListView is null until the first binding, so the setup below runs once, on the first
		// time the fragment is shown; later visibility changes only report the page start.
		if (xListView == null) {
			View contentView = getView();
			if (contentView != null) {
				ButterKnife.bind(this, contentView);

				// Must be set before requestList runs, which reads the access key and login data
				// from it.
				application = MYBApplication.getInstance();

				setupListView();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// These listeners are attached only on API 11 and above because showSearchBar
					// and hideSearchBar use ObjectAnimator and getTranslationY.
					xListView.setOnTouchListener(touchListener);
					xListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true,
							scrollListener));
				}

				// The adapter is created after setupListView and before requestList so that the
				// response callback finds a non-null adapter.
				adapter = new TopicAdapter2(getActivity(), logTag);
				xListView.setAdapter(adapter);

				// 添加底部页面导航
				View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.common_tab_bottom, xListView,
						false);
				// Added as a non-selectable footer, so tapping it does not reach onItemClick.
				xListView.addFooterView(footerView, null, false);

				// 加载数据
				requestList();

				// Tapping the search frame only slides it fully into view.
				flSearch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showSearchBar();
					}
				});
			}
		}
		// Paired with onPageEnd in onUserInvisible so the analytics page time covers only the
		// periods the list is visible.
		MobclickAgent.onPageStart(logTag);
	}

	@Override
	protected void onUserInvisible() {
		MobclickAgent.onPageEnd(logTag);
	}

	/**
	 * 列表项点击事件
	 */
	@SuppressWarnings("unchecked")
	@OnItemClick(R.id.dynamic_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Kept two below the clicked list position for removeSelectedItem, which passes it to
		// adapter.removeItem; a click at position 5 stores 3.
		itemPosition = position - 2;

		// The item is read through parent.getAdapter(), which here may wrap TopicAdapter2 with the
		// header and footer, so position is used unshifted.
		Topic topic = (Topic) parent.getAdapter().getItem(position);
		String cardType = topic.card_type;
		// Card types "12" and "33" are ignored; type "11" opens its url in a web view only when
		// the url is non-empty, and every other type, including "11" without a url, opens the
		// detail screen.
		if (TextUtils.equals("12", cardType) || TextUtils.equals("33", cardType)) {
			//此类条目不响应点击
		} else if (TextUtils.equals("11", cardType) && !TextUtils.isEmpty(topic.url)) {
			//网页链接
			Intent intent = new Intent(getActivity(), MybWebViewActivity.class);
			intent.putExtra("url", topic.url);
			startActivity(intent);
		} else {
			//动态详情
			Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
			intent.putExtra("topic_id", topic.id);
			intent.putExtra("card_type", topic.card_type);
			// Launched through the parent fragment so that fragment receives the result for
			// request code 8.
			getParentFragment().startActivityForResult(intent,8);
		}
	}

	/** 列表滚动监听器 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		// lastVisibleItem starts at -1 so the first onScroll call compares against no previous
		// window.
		int lastVisibleItem = -1, firstVisibleItem;
		boolean visible = true;

		@TargetApi(11)
		@Override
		public void onScrollStateChanged(AbsListView absListView, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && !visible) {
				showSearchBar();
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && visible) {
				hideSearchBar();
			}

		}

		@Override
		public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			// A larger first visible index than last time means the list moved down, so the bar is
			// hidden.
			if (this.firstVisibleItem < firstVisibleItem && visible) {
				hideSearchBar();
			}
			this.firstVisibleItem = firstVisibleItem;

			// Compares the new first index with the last index of the previous window, e.g. first
			// 3 and count 5 left lastVisibleItem at 7, so a new first of 7 means the list advanced
			// exactly one window.
			if (lastVisibleItem == firstVisibleItem) {
				if (!visible) {
					showSearchBar();
				}
			} else if (lastVisibleItem < firstVisibleItem && visible) {
				hideSearchBar();
			}

			// Index of the last visible row, e.g. first 3 with 5 visible rows gives 7, used by the
			// next call.
			lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		}
	};

	/** 触摸事件监听器 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		/** Y轴最后触摸位置 */
		float lastY;

		@TargetApi(11)
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only down and move events are handled; other actions leave lastY untouched.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				// Dragging up more than touchSlop hides the bar and dragging down shows it; lastY
				// is reset after each move so, with a slop of 21, going from 500 to 470 hides once
				// and the next change is measured from 470.
				float y = event.getY();
				// 移动超过滑动判定距离时隐藏或显示搜索栏
				if (lastY - y > touchSlop) {
					hideSearchBar();
					lastY = y;
				} else if (y - lastY > touchSlop) {
					showSearchBar();
					lastY = y;
				}
				break;
			}
			// Returning false leaves the event to the list, so scrolling and item clicks still
			// work.
			return false;
		}
	};

	@TargetApi(11)
	final void showSearchBar() {
		// Animates from wherever the bar is now to 0, so calling it while already shown produces
		// no visible movement; flSearch must already be bound.
		ObjectAnimator anim = ObjectAnimator.ofFloat(flSearch, "translationY",
				flSearch.getTranslationY(), 0);
		anim.start();
	}

	@TargetApi(11)
	final void hideSearchBar() {
		// Moves the bar up by its own height, e.g. 120 px tall ends at translationY -120, fully
		// above its normal position.
		ObjectAnimator anim = ObjectAnimator.ofFloat(flSearch, "translationY",
				flSearch.getTranslationY(), flSearch.getHeight() * -1);
		anim.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// application is set only in onUserVisible, so it is null if the fragment was never shown.
		if (application != null) {
			// Cancels all requests tagged with logTag so no callback touches views after the
			// fragment is destroyed.
			application.cancelAll((Object) logTag);
		}
	}

	// ------------------------下拉刷新相关---------------------------

	/**
	 * 配置下拉刷新
	 */
	private void setupListView() {
		// Enables both pull-to-refresh and load-more, with this fragment receiving onRefresh and
		// onLoadMore.
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(getRefreshTime());
		// This scroll listener pauses image loading during scroll and fling; onUserVisible sets
		// another listener after it on API 11 and above.
		xListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}

	@Override
	public void onRefresh() {
		// Resetting page and setting refreshing makes populateList clear the adapter before adding
		// the new first page.
		page = 1;
		refreshing = true;
		// Re-enabled because populateList may have disabled it after a short last page.
		xListView.setPullLoadEnable(true);// 刷新时加载启用
		requestList();
	}

	@Override
	public void onLoadMore() {
		// Clearing refreshing makes the next result append rather than replace; onErrorResponse
		// rolls page back if the request fails.
		page++;
		refreshing = false;
		requestList();
	}

	public void stopLoading() {
		// Calls autoRefresh on the list view.
		xListView.autoRefresh();
	}

	/**
	 * 停止加载并更新刷新时间
	 */
	private void finishLoad() {
		// Both indicators are stopped because the same response path ends either a refresh or a
		// load-more.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(getRefreshTime());
	}

	/**
	 * 当前刷新时间
	 */
	private String getRefreshTime() {
		// Formats the current time as month-day hour:minute for the refresh header.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		Date date = new Date();
		return format.format(date);
	}

	/**
	 * 向动态列表添加内容，通知列表刷新并更新refreshTime 若刷新时，先清空列表
	 */
	private void populateList(@NonNull TopicAdapter2 topicAdapter,
			@NonNull List<Topic> dataList) {
		// A refresh clears the old items only once real data has arrived, so a failed refresh
		// keeps the previous list.
		if (refreshing) {
			refreshing = false;
			topicAdapter.clearItems();
		}
		topicAdapter.addItems(dataList);
		finishLoad();

		// A page shorter than pageSize means no more data, e.g. 7 items against 10 turns load-more
		// off until the next refresh.
		if (dataList.size() < Integer.parseInt(pageSize)) {
			xListView.setPullLoadEnable(false);
		}
	}

	/** 移除当前选中的条目，刷新列表 */
	public void removeSelectedItem() {
		// Uses itemPosition from the last onItemClick, so it must follow a click on the item to
		// remove.
		adapter.removeItem(itemPosition);
		adapter.notifyDataSetChanged();
	}

	//------------------------条件筛选处理-------------------------
	//接口
	
	/**
	 * 列表条件筛选监听器
	 */
	public interface FilterListener {
		/** 重置筛选 */
		void resetFilter();
	}

	// 实现接口
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host is not a HomeActivity the cast throws, the exception is printed and the
			// fragment runs without receiving filter resets.
			HomeActivity home = (HomeActivity) activity;
			home.setOnFilterResetListener(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void resetFilter() {
		// Only non-empty filters are overwritten; either way both end up empty or null, which
		// requestList treats the same.
		if (!TextUtils.isEmpty(category))
			category = "";
		if (!TextUtils.isEmpty(keyword)) {
			keyword = "";
		}
		reloadWithFilter();
	}

	/**
	 * Shows the search bar and refreshes so the list reflects the current keyword and category.
	 */
	private void reloadWithFilter() {
		// 打开隐藏的搜索栏
		showSearchBar();
		// 刷新列表
		xListView.autoRefresh();

	}

	/**
	 * Stores both filter values before reloadWithFilter, so the refresh request already carries
	 * them.
	 */
	public void setFilter(String keyword, String category) {
		this.keyword = keyword;
		this.category = category;
		reloadWithFilter();
	}

}
