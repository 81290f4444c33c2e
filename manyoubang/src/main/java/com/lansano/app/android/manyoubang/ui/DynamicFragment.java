/*
 * Shows a paged feed of topics in a pull-to-refresh list, hides or shows the search bar and mood
 * button as the user swipes, and posts a mood picked from a dialog. Views are bound lazily the
 * first time the fragment becomes visible: that pass sets up the list and loads page 1, while
 * every visible call also posts a header request. onRefresh and onLoadMore set page and firstLoad
 * before calling loadTopics, and the response path reads them back to clear or append items, or to
 * roll the page back on failure. All requests share TAG so that onDestroy can cancel them.
 */
package com.lansano.app.android.manyoubang.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSendActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.DynamicListView;
import com.lansano.app.android.manyoubang.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DynamicFragment extends UserVisibleHintFragment implements
        HomeActivity.PageListener, XListView.RefreshListener{
    private static final String TAG = LogUtils.makeLogTag(DynamicFragment
            .class);
    /**
     * Set in onUserVisible during the first binding, so it stays null, and onDestroy skips
     * cancelling, if the fragment never became visible.
     */
    MYBApplication application;
    @Bind(R.id.dynamic_lv)
    DynamicListView xListView;
    @Bind(R.id.common_search_fl)
    FrameLayout flSearch;
    @Bind(R.id.dynamic_list_btn)
    ImageButton btnAddMood;
    TopicAdapter2 adapter;
    /**
     * Set by onRefresh so the next successful response clears the adapter before adding; cleared
     * by onLoadMore and by onTopicsLoaded.
     */
    private boolean firstLoad;
    /**
     * Stays at 10 pixels below API 11; otherwise onCreateView replaces it, e.g. a touch slop of 24
     * gives (int)(24 * 0.9) = 21.
     */
    int pageSize = 10;//触发显示或隐藏搜索栏的滑动距离
    /**
     * Sent as the page size, and compared with each response's length to decide whether more pages
     * exist.
     */
    private final String pageSizeText = "10";
    /**
     * Adapter index of the last tapped topic, used by updateItem to remove that topic when the
     * detail screen returns result 7.
     */
    private int selectedPosition;
    /**
     * One-based page number; onLoadMore advances it before requesting and onTopicsFailed steps it
     * back.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 11) {
            ViewConfiguration configuration = ViewConfiguration.get
                    (getActivity());
            pageSize = (int)
                    (configuration.getScaledTouchSlop() * 0.9);
        }

        return inflater.inflate(R.layout.dynamic_list, container,
                false);
    }

    @Override
    protected void onUserVisible() {
        // A null list means the views are not bound yet, so binding and list setup run only on the
        // first visible call after the view exists; later calls only reload header data.
        if (xListView == null) {
            View view = getView();
            if (view != null) {
                ButterKnife.bind(this, view);
                application = MYBApplication.getInstance();

                // The touch listener drives the ObjectAnimator bar animations, which need API 11.
                if (Build.VERSION.SDK_INT >= 11) {
                    xListView.setOnTouchListener(touchListener);
                    xListView.setOnScrollListener(scrollListener);
                }

                initListView();

                adapter = new TopicAdapter2(getActivity(), TAG);
                xListView.setAdapter(adapter);
                View tabBottom = LayoutInflater.from(getActivity()).inflate(R.layout
                        .common_tab_bottom, xListView, false);
                // Added as a non-selectable footer, so tapping the tab spacer does not reach
                // onItemClick.
                xListView.addFooterView(tabBottom, null, false);

                loadTopics();

                // Registering a listener makes the search frame clickable, so taps on it are
                // consumed there rather than passing through.
                flSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        // Runs on every visible call, after the binding block has set application.
        loadHeaderData();
    }

    private void loadHeaderData() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss86) + getString(R
                .string.sevtag1) + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), application.getAccessKey());
        params.put(getString(R.string.pp43), application.getUserId());
        params.put(getString(R.string.pp45), application.getPassword());

        PostRequest request = new PostRequest(url, params,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray arg0) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });

        application.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onUserInvisible() {
    }

    private void loadTopics() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss28)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), application.getAccessKey());
        // User id and password are sent only when the login flag equals "1"; otherwise only the
        // access key goes with the request.
        if (TextUtils.equals("1", application.getIsLogin())) {
            params.put(getString(R.string.pp43), application.getUserId());
            params.put(getString(R.string.pp45), application.getPassword());
        }
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), pageSizeText);

        PostRequest request = new PostRequest(url, params, new
                Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray arg0) {
                        // A JSON parse error leaves topics null, which is then handled the same
                        // way as a network error.
                        List<Topic> topics = null;
                        try {
                            topics = Topic.parseList(arg0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (topics != null) {
                            onTopicsLoaded(adapter, topics);
                        } else {
                            onTopicsFailed();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                onTopicsFailed();
            }
        });

        application.addToRequestQueue(request, TAG);
    }

    private void onTopicsFailed() {
        // Rolls back the page that a failed load-more advanced, so the next load-more asks for the
        // same page again: failing on page 3 returns page to 2. A failed refresh leaves firstLoad
        // true, so its page of 1 is untouched.
        if (!firstLoad && page > 1) {
            page--;
        }
        stopLoading();
    }

    @OnItemClick(R.id.dynamic_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int
            position, long id) {
        // Stored as position minus two, e.g. tapping list position 5 stores 3, which updateItem
        // later passes to the adapter's removeItem.
        selectedPosition = position - 2;
        // Reads the item through the list's own adapter using the raw position, not the shifted
        // one.
        Topic topic = (Topic) adapterView.getAdapter().getItem(position);
        String card_type = topic.card_type;
        // Card types 12 and 33 open nothing; type 11 with a url opens a web view; any other card,
        // including type 11 without a url, opens the detail screen with request code 8.
        if (TextUtils.equals("12", card_type) || TextUtils.equals("33",
                card_type)) {

        } else if (TextUtils.equals("11", card_type) && !TextUtils.isEmpty
                (topic.url)) {
            Intent intent = new Intent(getActivity(),
                    MybWebViewActivity.class);
            intent.putExtra("url", topic.url);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(),
                    TopicDetailActivity.class);
            intent.putExtra("topic_id", topic.id);
            intent.putExtra("card_type", topic.card_type);
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 with firstLoad set makes the response replace the list, and
        // pull-load is re-enabled because an earlier short page may have turned it off.
        page = 1;
        firstLoad = true;
        xListView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // Advanced first; if the request fails, onTopicsFailed undoes this.
        page++;
        firstLoad = false;
        loadTopics();
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Whether the bars are currently shown; it keeps each swipe direction from replaying its
        // animation until the opposite direction has fired.
        boolean showing = true;
        float startY = 0;//按下时的y坐标

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each move is compared with the down position: moving up more than pageSize hides the
            // bars once, and moving down more than pageSize shows them once. With pageSize 21, a
            // finger going from y=300 to y=270 travels 30 and hides them.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentY = event.getY();
                    if (startY - currentY > pageSize && showing) {//上滑
                        showing = false;
                        hideBars();
                    } else if (currentY - startY > pageSize && !showing) {//下滑
                        showing = true;
                        showBars();
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the list, so it still scrolls and refreshes.
            return false;
        }
    };

    /**
     * 显示搜索栏
     */
    final void showBars() {
        // Both views animate from their current offset back to zero, so this also works when a
        // hide animation is still midway.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                ObjectAnimator.ofFloat(flSearch, "translationY",
                        new float[]{flSearch.getTranslationY(), 0}).start();
                ObjectAnimator.ofFloat(btnAddMood, "translationY",
                        new float[]{btnAddMood.getTranslationY(), 0}).start();
            } catch (NoSuchMethodError e) {
                // The error is printed and the bars stay where they are.
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏搜索栏
     */
    final void hideBars() {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // The search frame slides up by its own height; the mood button slides down by its
                // height plus 110 dp, converted to pixels through DensityUtils.
                ObjectAnimator.ofFloat(flSearch, "translationY", new
                        float[]{flSearch.getTranslationY(), -flSearch
                        .getHeight()
                }).start();
                ObjectAnimator.ofFloat(btnAddMood, "translationY", new
                        float[]{btnAddMood.getTranslationY(), btnAddMood.getHeight()
                        + DensityUtils.dip2px(application, 110.0F)})
                        .start();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
    }

    AbsListView.OnScrollListener scrollListener = new
            AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int
                        scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int
                        firstVisibleItem, int visibleItemCount, int
                        totalItemCount) {

                }
            };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels every request queued with TAG, so no response arrives after the fragment is
        // destroyed.
        if (application != null) {
            application.cancelAll(TAG);
        }
    }

    /**
     * Pull-load starts enabled here; it is turned off only by onTopicsLoaded after a short page,
     * and turned back on by onRefresh.
     */
    private void initListView() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        //设置上次刷新时的时间
        xListView.setRefreshTime(getRefreshTime());
    }

    private void stopLoading() {
        //停止刷新
        xListView.stopRefresh();
        //停止加载更多
        xListView.stopLoadMore();
        //设置上次刷新时的时间
        xListView.setRefreshTime(getRefreshTime());
    }

    /**
     * Formats the current time as month-day hour:minute with no year; a new formatter is built on
     * each call.
     */
    private String getRefreshTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format
                (new Date());
    }

    private void onTopicsLoaded(@android.support.annotation.NonNull TopicAdapter2 adapter,
                                @android.support.annotation.NonNull List<Topic> topics) {
        //首次加载数据
        if (firstLoad) {
            firstLoad = false;
            adapter.clearItems();
        }

        adapter.addItems(topics);
        stopLoading();

        // Fewer topics than the page size means the last page was reached: 4 topics gives 4 < 10
        // and switches off pull-load, while 10 keeps it on.
        boolean noMoreData = topics.size() < Integer.parseInt
                (pageSizeText) ? true : false;
        if (noMoreData) {
            xListView.setPullLoadEnable(false);
        }
    }

    @OnClick(R.id.dynamic_rl_title_bar)
    public void onTitleBgClick() {
    }

    @OnClick(R.id.dynamic_tv_write)
    public void onWriteClick() {
        Intent intent = new Intent(getActivity(), DynamicSendActivity.class);
        // Request code 9; a result of 10 from this screen refreshes the list through
        // onActivityResult.
        startActivityForResult(intent, 9);
    }

    @OnClick(R.id.dynamic_list_btn)
    public void onAddMoodClick() {
        showMoodDialog();
    }

    private void showMoodDialog() {
        // The dialog is shown before its window content is set, because an AlertDialog installs
        // its own content when shown and would replace a view set earlier.
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_data_dialog_mood);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Each of the five faces dismisses the dialog, posts one mood letter from A to E, and
        // scrolls the list to its top.
        window.findViewById(R.id.my_data_dialog_mood_iv_very_good)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        postMood("A");
                        xListView.setSelection(0);
                    }
                });

        window.findViewById(R.id.my_data_dialog_mood_iv_good)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        postMood("B");
                        xListView.setSelection(0);
                    }
                });

        window.findViewById(R.id.my_data_dialog_mood_iv_medium)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        postMood("C");
                        xListView.setSelection(0);
                    }
                });

        window.findViewById(R.id.my_data_dialog_mood_iv_bad)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        postMood("D");
                        xListView.setSelection(0);
                    }
                });

        window.findViewById(R.id.my_data_dialog_mood_iv_very_bad)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        postMood("E");
                        xListView.setSelection(0);
                    }
                });
    }

    /**
     * 发布心情
     *
     * @param strMood 心情
     */
    private void postMood(String strMood) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss60)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), application.getAccessKey());
        params.put(getString(R.string.pp43), application.getUserId());
        params.put(getString(R.string.pp45), application.getPassword());
        params.put(getString(R.string.pp61), strMood);
        // The chosen letter is sent together with the current time from DateUtils and the user's
        // credentials.
        params.put(getString(R.string.pp67), DateUtils.getCurrentTime());

        PostRequest request = new PostRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject arg0) {
                        // A successful post reloads the feed from page 1, replacing its items.
                        onRefresh();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        });

        application.addToRequestQueue(request, TAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that is not a HomeActivity makes the cast throw; the exception is caught and
        // printed, and no page listener is set.
        try {
            ((HomeActivity) activity).setPageListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged() {
        restoreBars();
    }

    private void restoreBars() {
        showBars();
        xListView.startRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode, not requestCode: 7 removes the last tapped topic and 10 starts a
        // refresh, whichever screen returned it.
        switch (resultCode) {
            case 7:
                updateItem();
                break;
            case 10:
                refreshView();
                break;
        }
    }

    public void refreshView() {
        xListView.startRefresh();
    }

    /**
     * Removes the item at selectedPosition, so it depends on onItemClick having run for the topic
     * that returned result 7.
     */
    public void updateItem() {
        adapter.removeItem(selectedPosition);
        adapter.notifyDataSetChanged();
    }
}
