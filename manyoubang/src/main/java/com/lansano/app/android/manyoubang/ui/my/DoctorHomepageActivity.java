/*
 * Shows a doctor's page as one scrolling list: two header rows carry the profile card and a
 * discussion counter, and topic rows follow, fetched ten per page. init reads doctor_id, builds
 * the list and adapter, and posts a request whose listener gets the discussion header. bindDoctor
 * fills the profile card and keeps doctor.hasfollow in followState, which followDoctor later reads
 * to pick follow or unfollow, so bindDoctor must run first. The fields page, clickedPosition and
 * refreshing carry paging and item-removal state between the list callbacks, the request builders
 * and onActivityResult. Each request is tagged with logTag, so onDestroy cancels them all at once.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.squareup.picasso.Picasso;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Doctor;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.DrawableCenterTextView;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 医生专页
 */
public class DoctorHomepageActivity extends XListViewActivity implements View.OnClickListener {

    /**
     * Tag for every request queued here and for the adapter, so cancelAll(logTag) in onDestroy
     * reaches all of them.
     */
    private static final String logTag = LogUtils.makeLogTag(DoctorHomepageActivity.class);
    @Bind(R.id.my_doctor_homepage_rl_bar)
    RelativeLayout rlNarBar;

    /**
     * One-based topic page number sent with each request; onRefresh resets it to 1 and onLoadMore
     * adds 1 before it asks.
     */
    int page = 1;
    Doctor doctor;
    private Dialog moreDialog;
    private Window moreWindow;
    TopicAdapter2 adapter;

    String doctorId;
    /**
     * Follow code copied from the doctor in bindDoctor; stays null until then, which followDoctor
     * reads as not following.
     */
    String followState;

    /**
     * Adapter index of the last topic opened, kept so a result code of 7 can remove that row.
     */
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up rlNarBar and the
        // click targets inside it.
        setContentView(R.layout.my_doctor_homepage);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctor_id");

        // listView is an inherited field and has to be assigned before setupListView uses it; the
        // pull-to-refresh gesture is then switched off for this page.
        listView = (XListView) findViewById(R.id.my_doctor_homepage_lv);
        setupListView();
        listView.setPullRefreshEnable(false);

        // Inflated with listView as parent but not attached, so each row gets list layout params.
        // Adding both headers before setAdapter keeps older ListView versions from rejecting them,
        // and their order puts the profile card above the counter.
        View header = LayoutInflater.from(this).inflate(R.layout.my_doctor_homepage_header, listView, false);
        TextView headerDiscuss = (TextView) LayoutInflater.from(this).inflate(R.layout.my_homepage_header_discuss, listView, false);
        listView.addHeaderView(header);
        listView.addHeaderView(headerDiscuss);

        adapter = new TopicAdapter2(this, logTag);
        listView.setAdapter(adapter);
        // The counter TextView goes to the response listener so the reply can be written straight
        // into the header.
        loadHeaderCount(headerDiscuss);

        listView.setOnTouchListener(new DoctorHeaderTouchListener(this, header));
        listView.setOnScrollListener(new DoctorListScrollListener(this));

    }

    /**
     * Posts the access key, the doctor's id and the signed-in user's id; the listener pair gets
     * this activity and, on success, the counter view.
     */
    private void loadHeaderCount(TextView tv) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss114)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), doctorId);
        params.put(getString(R.string.pp77), mApplication.getUserId());

        PostRequest request = new PostRequest(url, params, new HeaderCountResponseListener(this, tv),
                new HeaderCountErrorListener(this));
        mApplication.addToRequestQueue(request, logTag);
    }

    /**
     * Views are looked up through listView, which also searches its header views, because the
     * profile card is a header row and not part of the activity layout.
     */
    void bindDoctor(Doctor doctor) {
        ImageView ivIcon = (ImageView) listView.findViewById(R.id.my_doctor_homepage_iv_icon);
        TextView tvName = (TextView) listView.findViewById(R.id.my_doctor_homepage_tv_name);
        TextView tvSignature = (TextView) listView.findViewById(R.id.my_doctor_homepage_tv_signature);
        TextView tvFollowCount = (TextView) listView.findViewById(R.id.my_doctor_homepage_tv_follow_count);
        TextView tvFansCount = (TextView) listView.findViewById(R.id.my_doctor_homepage_tv_fans);
        TextView tvGroupCount = (TextView) listView.findViewById(R.id.my_doctor_homepage_tv_group);
        LinearLayout llGroup = (LinearLayout) listView.findViewById(R.id.my_doctor_homepage_ll_group);
        LinearLayout llFollow = (LinearLayout) listView.findViewById(R.id.my_doctor_homepage_ll_follow);
        LinearLayout llFans = (LinearLayout) listView.findViewById(R.id.my_doctor_homepage_ll_fans);
        LinearLayout msg = (LinearLayout) listView.findViewById(R.id.my_doctor_homepage_ll_follow_msg);
        msg.setVisibility(View.VISIBLE);
        TextView tvInfo = (TextView) listView.findViewById(R.id.my_doctor_homepage_tv_info);
        DrawableCenterTextView tvChat = (DrawableCenterTextView) listView.findViewById(R.id.my_doctor_homepage_tv_chat);
        DrawableCenterTextView tvFollow = (DrawableCenterTextView) listView.findViewById(R.id.my_doctor_homepage_tv_follow);
        // Info line formatted from city, hospital and the doctor's zhicheng field.
        tvInfo.setText(getString(R.string.ISTR438, doctor.city_name, doctor.hospname, doctor.zhicheng));
        followState = doctor.hasfollow;
        // Each code sets its own label and icon: "0", "1" and "3" are handled, and only "3" also
        // relabels the chat button. Any other value leaves both buttons as inflated.
        if (TextUtils.equals("0", followState)) {
            tvFollow.setText(getString(R.string.ISTR159));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_doctor_follow, 0, 0, 0);
        } else if (TextUtils.equals("1", followState)) {
            tvFollow.setText(getString(R.string.ISTR430));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_doctor_followed, 0, 0, 0);
        } else if (TextUtils.equals("3", followState)) {
            tvFollow.setText(getString(R.string.ISTR431));
            tvChat.setText(getString(R.string.ISTR393));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_doctor_follow_each, 0, 0, 0);
        }
        // Both listeners get the buttons so they can update them after a follow or chat request.
        tvFollow.setOnClickListener(new DoctorFollowClickListener(this, doctor, tvFollow, tvChat));
        tvChat.setOnClickListener(new DoctorChatClickListener(this, tvChat, doctor));
        // Group, follow and fans links all go to onClick below, which switches on their ids.
        setClickListeners(llGroup, llFollow, llFans);
        Picasso.with(mApplication).load(ApiConfig.IMAGE_URL + doctor.face).placeholder(R.drawable.dl_img_loading)
                .error(R.drawable.dl_img_error).into(ivIcon);
        // With no remark the bare username is shown; otherwise ISTR488 formats the username
        // together with the remark.
        if (TextUtils.isEmpty(doctor.remark)) {
            tvName.setText(doctor.username);
        } else {
            tvName.setText(getString(R.string.ISTR488, doctor.username, doctor.remark));
        }
        tvSignature.setText(doctor.signed);
        // Note the mapping: count_followed fills the fans view and count_follow fills the follow
        // view.
        tvFansCount.setText(doctor.count_followed);
        tvGroupCount.setText(doctor.count_group);
        tvFollowCount.setText(doctor.count_follow);

    }

    /**
     * The dialog is built once and reused. It is shown before its window is configured, because
     * custom content set before the first show would be replaced when the AlertDialog builds its
     * own. The moreWindow null check keeps that setup to the first open.
     */
    @OnClick(R.id.my_doctor_homepage_iv_more)
    public void onMoreClick(View view) {
        if (moreDialog == null) {
            moreDialog = new AlertDialog.Builder(this).create();
            moreDialog.setCanceledOnTouchOutside(true);
        }
        moreDialog.show();
        if (moreWindow == null) {
            moreWindow = moreDialog.getWindow();
            moreWindow.setContentView(R.layout.my_home_page_more);
            WindowManager.LayoutParams params = moreWindow.getAttributes();
            // Full-width, bottom-anchored, with a transparent background and a push-from-bottom
            // animation, so the menu reads as a bottom sheet.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            moreWindow.setAttributes(params);
            moreWindow.setGravity(Gravity.BOTTOM);
            moreWindow.setBackgroundDrawableResource(R.color.transparent);
            moreWindow.setWindowAnimations(R.style.anim_push_bottom);
            bindMoreMenu();
        }
    }

    /**
     * All six menu entries go to onClick; ids with no case there only close the dialog.
     */
    private void bindMoreMenu() {
        setClickListeners((TextView) moreWindow.findViewById(R.id.my_homepage_more_info),
                (TextView) moreWindow.findViewById(R.id.my_homepage_more_group),
                (TextView) moreWindow.findViewById(R.id.my_homepage_more_remark),
                (TextView) moreWindow.findViewById(R.id.my_homepage_more_blacklist),
                (TextView) moreWindow.findViewById(R.id.my_homepage_more_report),
                (TextView) moreWindow.findViewById(R.id.my_homepage_more_cancel));
    }

    private void setClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * After the switch, any click closes the more-menu if it has been created; that includes the
     * header links, where it is already hidden.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_doctor_homepage_ll_group:
                Intent intent = new Intent(this, MyGroupListActivity.class);
                intent.putExtra("user_id", doctorId);
                startActivity(intent);
                break;
            case R.id.my_doctor_homepage_ll_follow:
                intent = new Intent(this, FollowOrFansActivity.class);
                // Type "1" opens the follow list and "2" the fans list; FollowOrFansActivity picks
                // its title from this value and sends it to the server.
                intent.putExtra("type", "1");
                intent.putExtra("user_id", doctorId);
                startActivity(intent);
                break;
            case R.id.my_doctor_homepage_ll_fans:
                intent = new Intent(this, FollowOrFansActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("user_id", doctorId);
                startActivity(intent);
                break;
            case R.id.my_homepage_more_info:
                intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("user_id", doctorId);
                intent.putExtra("user_name", doctor.username);
                startActivity(intent);
                break;
        }
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
    }

    /**
     * Sends the current user's credentials and the doctor's userid. opType is "1" when followState
     * is "1" or "3" and "0" for anything else, including null; for example, "3" gives opType "1".
     */
    void followDoctor(Doctor doctor, DrawableCenterTextView tvFollow, DrawableCenterTextView tvChat) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss83)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), doctor.userid);
        params.put(getString(R.string.pp77), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        String opType;
        if (TextUtils.equals("1", followState) || TextUtils.equals("3", followState)) {
            opType = "1";
        } else {
            opType = "0";
        }
        params.put(getString(R.string.pp80), opType);

        PostRequest request = new PostRequest(url, params, new DoctorFollowResponseListener(this, tvChat, tvFollow),
                new DoctorFollowErrorListener(this));
        mApplication.addToRequestQueue(request, logTag);
    }

    /**
     * Here pp43 carries the signed-in user's id and pp93 carries the doctor's id, the reverse of
     * the follow request; pp19 is always "0".
     */
    final void requestChat(Doctor doctor) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.im)
                + getString(R.string.ss15) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp19), "0");
        params.put(getString(R.string.pp93), doctor.userid);

        PostRequest request = new PostRequest(url, params, new DoctorChatResponseListener(this, doctor),
                new DoctorChatErrorListener(this));
        mApplication.addToRequestQueue(request, logTag);
    }

    /**
     * Restarts at page 1, sets the inherited refreshing flag and turns load-more back on before
     * fetching.
     */
    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // page goes up before the request is sent and nothing here lowers it again if the request
        // fails.
        page++;
        loadTopics();
    }

    /**
     * Asks for the doctor's topics, page number in pp52 and a page size of 10 in pp53.
     */
    final void loadTopics() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss147)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), doctorId);
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");
        PostRequest request = new PostRequest(url, params, new DoctorTopicsResponseListener(this),
                new DoctorTopicsErrorListener(this));
        mApplication.addToRequestQueue(request, logTag);
    }

    @OnItemClick(R.id.my_doctor_homepage_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first three list rows are treated as non-topic rows, so position 3 maps to adapter
        // index 0. getItem uses the raw position because the header-aware adapter returned by
        // parent applies its own offset.
        int index = position - 3;
        try {
            clickedPosition = index;
            Topic topic = (Topic) parent.getAdapter().getItem(position);
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topic_id", topic.id);
            intent.putExtra("card_type", topic.card_type);
            startActivityForResult(intent, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode alone, so a 7 removes the row no matter which request code
        // returned. For example, tapping position 5 stores index 2, and that item is dropped.
        switch (resultCode) {
            case 7:
                adapter.removeItem(clickedPosition);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with logTag, so no response reaches this activity once it
        // is destroyed.
        mApplication.cancelAll(logTag);
    }

}
