/*
 * Shows one topic with its comment list and the actions on it. loadTopicDetail reads card_type and
 * topic_id from the intent and queues a detail request. fillHeader, which needs topic already set,
 * chooses a header layout from isdelete, cardType and s_typeid, fills it, and only then calls
 * loadComments, because loadComments depends on commentTopicId. Bottom-bar clicks open the comment
 * screen, send a hug, or open the share, more and reply dialogs. Each dialog is built on its first
 * show and reused, and ActionClickListener dispatches the share and more items by view id. The
 * requests share cardType, topicId, commentTopicId and the REQUEST_TAG that onDestroy cancels.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.squareup.picasso.Picasso;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.ForwardTopic;
import com.lansano.app.android.manyoubang.entity.Pic;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PackageUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.DynamicTextView;
import com.lansano.app.android.manyoubang.view.MybGridView;
import com.lansano.app.android.manyoubang.view.XListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 话题详情
 */
public class TopicDetailActivity extends XListViewActivity {

    /**
     * ButterKnife.bind in onCreate fills these six fields, and the generated unbind clears them.
     * They are null before bind runs.
     */
    @Bind(R.id.topic_detail_rl)
    RelativeLayout rlFloat;
    @Bind(R.id.topic_detail_bottom)
    LinearLayout llBottom;
    @Bind(R.id.topic_detail_tv_forward)
    TextView tvForward;
    @Bind(R.id.common_bottom_iv_hug)
    ImageView ivHug;
    @Bind(R.id.topic_detail_iv_go_home)
    ImageView ivHome;
    @Bind(R.id.topic_detail_tv_hug)
    TextView tvHug;

    /** tag */
    static final String REQUEST_TAG = LogUtils
            .makeLogTag(TopicDetailActivity.class);

    /** 普通话题 */
    private static final String CARD_TYPE_TOPIC = "11";
    /**
     * Types "11" and "12" share every path: the same detail endpoint, the plain header layout and
     * a topic_id-only comment intent. Several methods compare against the literals "11", "12",
     * "13" and "23" instead of these constants, so changing a value here also means changing those
     * comparisons.
     */
    private static final String CARD_TYPE_TOPIC_ALT = "12";

    /** 转发话题 */
    private static final String CARD_TYPE_FORWARD = "13";

    /** 用药经验 & 治疗心得 */
    private static final String CARD_TYPE_DRUG_OR_CURE = "23";

    /** topic adapter */
    TopicAdapter2 topicAdapter;

    /** topic id */
    String topicId;
    /** refer id */
    String referId;
    /** 当前话题 card_type */
    String cardType;
    /** 用户id */
    String authorId;
    /** 用户昵称 */
    String authorName;
    /** 是否是 官方大夫 */
    String authorIsDoctor;
    /** from_type */
    String fromType;

    String replyUserId;
    String replyUserName;

    /** topic */
    Topic topic;

    /** 当前页 */
    int pageIndex = 1;
    /** 话题评论 排序 */
    private String sortType = "1";

    /**
     * Hug-count view inside the floating header copy. fillHeader finds it, so it stays null until
     * the header is built.
     */
    TextView floatHugCountView;

    /** 赞数 */
    String hugCount;


    /** comment topic id */
    String commentTopicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind looks views up in it, and init runs
        // after bind because it touches llBottom and ivHome.
        setContentView(R.layout.topic_detail);
        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // The bottom bar stays hidden until fillHeader has a topic to show.
        llBottom.setVisibility(View.GONE);

        // loadTopicDetail reads the intent extras, so cardType, topicId and fromType are set from
        // this call onward.
        loadTopicDetail();

        // 匿名用户 隐藏首页按钮
        if (TextUtils.equals("0", mApplication.getIsLogin())) {
            ivHome.setVisibility(View.GONE);
        }

        // listView is inherited from XListViewActivity and assigned here by hand, before the
        // inherited setupListView uses it.
        listView = (XListView) findViewById(R.id.topic_detail_lv);
        setupListView();

        /* listView scroll listener */
        listView.setOnScrollListener(new DetailScrollListener(this));
    }

    /** 加载话题详情 */
    private void loadTopicDetail() {

        showProgressDialog();

        // A missing extra leaves its field null. A cardType that matches none of the four types
        // adds no id parameter and no endpoint segment, so sevtag1 follows murl directly.
        cardType = getIntent().getStringExtra("card_type");
        topicId = getIntent().getStringExtra("topic_id");
        fromType = getIntent().getStringExtra("from_type");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp47), "3");

        // The URL is baseUrl + murl + endpoint + sevtag1 + sevtag2, the same shape every request
        // in this class uses; only the endpoint string and the parameters change.
        StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
        sb.append(getString(R.string.murl));
        // Plain topics use endpoint ss61 with the id under pp55; forward and drug/cure posts use
        // ss126 with the id under pp109.
        if (TextUtils.equals(CARD_TYPE_TOPIC, cardType)
                || TextUtils.equals(CARD_TYPE_TOPIC_ALT, cardType)) {
            sb.append(getString(R.string.ss61));
            params.put(getString(R.string.pp55), topicId);
        } else if(TextUtils.equals(CARD_TYPE_FORWARD, cardType)
                || TextUtils.equals(CARD_TYPE_DRUG_OR_CURE, cardType)) {
            sb.append(getString(R.string.ss126));
            params.put(getString(R.string.pp109), topicId);
        }
        sb.append(getString(R.string.sevtag1));
        sb.append(getString(R.string.sevtag2));

        PostRequest req = new PostRequest(sb.toString(), params,
                new TopicDetailSuccessListener(this),
                new TopicDetailErrorListener(this));
        // Queued under REQUEST_TAG, so onDestroy's cancelAll drops it if the screen closes first.
        mApplication.addToRequestQueue(req, REQUEST_TAG);
    }

    /** fill header view. */
    final void fillHeader() {

        // Builds the header from topic, which must already be set. The layout depends on isdelete,
        // cardType and s_typeid. Any exception ends the fill at the catch, which still closes the
        // dialog and loads the comments.
        try {

            // The bar is shown before any lookup that could throw, so it stays visible even when
            // the catch ends the fill.
            llBottom.setVisibility(View.VISIBLE);

            // widths for grid view
            int width1 = DensityUtils.dip2px(mApplication, 90);
            // Grid widths in px for one, two and three columns, from 90, 190 and 290 dp. Both the
            // topic's grid and the forwarded topic's grid use them.
            int width2 = DensityUtils.dip2px(mApplication, 190);
            int width3 = DensityUtils
                    .dip2px(mApplication, 290);

            // Copied into fields so openComment, bindMoreMenu, the share cases and submitReport
            // can read them without going through topic.
            authorId = topic.userid;
            authorName = topic.username;
            authorIsDoctor = topic.isdoctor;
            hugCount = topic.count_love;

            // Default layout. It stays in use when cardType matches no switch case, and for type
            // "23" when s_typeid is neither "0" nor "1", e.g. "2" keeps topic_detail_header.
            int resId = R.layout.topic_detail_header;
            String topicType = topic.isdelete; //1: Deleted
            String supportType;

            if (TextUtils.equals("1", topicType)) {
                // Topic deleted.
                resId = R.layout.topic_detail_delete_header;

            } else {
                // A switch on a null String throws NullPointerException, so a missing card_type
                // ends the fill in the catch.
                switch (cardType) {
                    case CARD_TYPE_TOPIC:
                    case CARD_TYPE_TOPIC_ALT:
                        resId = R.layout.topic_detail_header;
                        break;
                    case CARD_TYPE_FORWARD:
                        resId = R.layout.topic_detail_forward_header;
                        break;
                    case CARD_TYPE_DRUG_OR_CURE:
                        supportType = topic.s_typeid; //创建类别 0:药品帖 1:治疗心得
                        if (TextUtils.equals("0", supportType)) { //药品
                            resId = R.layout.topic_detail_drug;
                        } else if (TextUtils.equals("1", supportType)) { //治疗
                            resId = R.layout.topic_detail_cure;
                        }
                        break;
                }
            }

            // add header
            LayoutInflater inflater = LayoutInflater.from(this);
            // listView is passed only to supply layout params (attach is false); addHeaderView
            // then registers the view as a list header.
            View header = inflater.inflate(resId, listView, false);
            listView.addHeaderView(header);

            //float view for header
            View floatHeader = inflater.inflate(
                    R.layout.topic_detail_float_header, listView, false);
            // Searched inside floatHeader and not through listView or the activity, because the
            // bound tvForward and tvHug use these same ids.
            TextView floatForwardCountView = (TextView) floatHeader
                    .findViewById(R.id.topic_detail_tv_forward);
            floatHugCountView = (TextView) floatHeader.findViewById(R.id.topic_detail_tv_hug);
            // add float header
            listView.addHeaderView(floatHeader, null, false);

            // header view
            // common layout start
            ImageView iconView = (ImageView) listView
                    .findViewById(R.id.topic_item_iv_icon);
            TextView nameView = (TextView) listView
                    .findViewById(R.id.topic_item_tv_name);
            ImageView iconLogo = (ImageView) listView
                    .findViewById(R.id.topic_item_iv_type);
            TextView groupName = (TextView) listView
                    .findViewById(R.id.topic_item_tv_group_name);
            ImageView topIcon = (ImageView) listView
                    .findViewById(R.id.topic_item_iv_top);
            ImageView goodIcon = (ImageView) listView
                    .findViewById(R.id.topic_item_iv_good);
            ImageView activityHotIcon = (ImageView) listView
                    .findViewById(R.id.topic_item_iv_topic_or_activity);
            TextView timeView = (TextView) listView
                    .findViewById(R.id.topic_item_tv_time);
            DynamicTextView contentView = (DynamicTextView) listView
                    .findViewById(R.id.topic_detail_header_tv_content);

            // Holds the raw content for now. The enabled path below may replace the line markers,
            // and the share cases read this field later.
            topicContent = topic.content;

            // A disabled topic shows only its raw text through setText, with the author row hidden
            // and 15 dp of top padding. The badge and flag icons keep their inflated state and the
            // markers are not replaced.
            if (TextUtils.equals("1", topic.isenable)) {
                // 1：Disable
                iconView.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
                groupName.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);

                contentView.setText(topicContent);
                contentView.setPadding(0, DensityUtils.dip2px(mApplication, 15), 0, 0);
            } else {
                // Enable, start filling fields.
                String authType = topic.authtype; // 认证类别, 1:用户; 2:医生; 3:认证机构; 9官方
                if (TextUtils.equals("1", authType)) {
                    // 普通用户
                    iconLogo.setVisibility(View.VISIBLE);
                    iconLogo.setImageResource(R.drawable.home_page_person);
                } else if (TextUtils.equals("2", authType)) {
                    // 认证医生
                    iconLogo.setVisibility(View.VISIBLE);
                    iconLogo.setImageResource(R.drawable.home_page_doctor);
                } else if (TextUtils.equals("3", authType)) {
                    // 认证机构
                    iconLogo.setVisibility(View.VISIBLE);
                    iconLogo.setImageResource(R.drawable.home_page_organization);
                } else if (TextUtils.equals("9", authType)) {
                    // 官方
                    iconLogo.setVisibility(View.VISIBLE);
                    iconLogo.setImageResource(R.drawable.home_page_guanfang);
                } else {
                    // Any other authtype, null included, hides the badge.
                    iconLogo.setVisibility(View.GONE);
                }

                if (TextUtils.equals("1", topic.istop)) {
                    // Top topic
                    topIcon.setVisibility(View.VISIBLE);
                } else {
                    topIcon.setVisibility(View.GONE);
                }

                if (TextUtils.equals("1", topic.isposts)) {
                    // Essence topic.
                    goodIcon.setVisibility(View.VISIBLE);
                } else {
                    goodIcon.setVisibility(View.GONE);
                }

                // When both isindexhot and isnotice are "1", hot wins; one ImageView shows either
                // background.
                if (TextUtils.equals("1", topic.isindexhot)) {
                    // 1：Hot topic
                    if (activityHotIcon.getVisibility() == View.GONE) {
                        activityHotIcon.setVisibility(View.VISIBLE);
                    }
                    activityHotIcon
                            .setBackgroundResource(R.drawable.topic_top_topic);
                } else if (TextUtils.equals("1", topic.isnotice)) {
                    // 1：Activity notice
                    if (activityHotIcon.getVisibility() == View.GONE) {
                        activityHotIcon.setVisibility(View.VISIBLE);
                    }
                    activityHotIcon
                            .setBackgroundResource(R.drawable.topic_top_activity);
                } else {
                    // Normal topic
                    if (activityHotIcon.getVisibility() == View.VISIBLE) {
                        activityHotIcon.setVisibility(View.GONE);
                    }
                }

                // face is appended to imageBaseUrl as a relative path. The placeholder shows while
                // loading and the error drawable shows if the load fails.
                Picasso.with(mApplication)
                        .load(ApiConfig.imageBaseUrl + topic.face)
                        .placeholder(R.drawable.dl_img_loading).error(R.drawable.dl_img_error)
                        .into(iconView); //头像

                nameView.setText(authorName); //昵称
                groupName.setText(getString(R.string.ISTR396,
                        topic.groupname)); //组名
                timeView.setText(DateUtils.formatTime(topic.addtime)); //添加时间

                /** 头像 昵称 view click listener */
                iconView.setOnClickListener(new AuthorIconClickListener(this));
                nameView.setOnClickListener(new AuthorNameClickListener(this));

                // Empty or null content hides the view. Otherwise the "&R&" and "&N&" markers
                // become "<br/>" before setContent, e.g. "a&N&b" becomes "a<br/>b", and
                // topicContent keeps that replaced text for sharing.
                if (TextUtils.isEmpty(topicContent)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);

                    if (topicContent.contains("&N&")
                            || topicContent.contains("&R&")) {
                        topicContent = topicContent.replace("&R&", "<br/>")
                                .replace("&N&", "<br/>");
                    }
                    contentView.setContent(topicContent);
                }
            }

            // Filled for every layout, deleted and disabled ones included; the bottom-bar view and
            // the float copy get the same formatted text.
            String forwardCount = topic.count_refer; // refers count
            String commentCount = topic.count_comment; // comments count
            tvForward.setText(getString(R.string.ISTR43,
                    forwardCount, commentCount)); //转发 reply
            floatForwardCountView.setText(getString(R.string.ISTR43,
                    forwardCount, commentCount)); //float 转发 reply

            tvHug.setText(getString(R.string.ISTR46, hugCount)); //fill top hug count
            floatHugCountView.setText(getString(R.string.ISTR46,
                    hugCount)); //float header hug count
            // common layout end

            if (TextUtils.equals("1", topicType)) {
                // Topic deleted.
                TextView tvName = (TextView) listView
                        .findViewById(R.id.topic_detail_header_forward_tv_name);
                TextView tvContent = (TextView) listView
                        .findViewById(R.id.topic_detail_header_forward_tv_content);
                TextView tvTime = (TextView) listView
                        .findViewById(R.id.topic_detail_header_forward_tv_time);

                ForwardTopic forwardTopic = topic.topicdetail;

                // A disabled linked topic hides name and time, but commentTopicId and the content
                // below are still set.
                String topicDetailIsEnable = forwardTopic.isenable;
                // 1: Disabled.
                if (TextUtils.equals("1", topicDetailIsEnable)) {
                    tvName.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvName.setText(forwardTopic.username);
                    String topicShowLogo = forwardTopic.authtype;
                    if (TextUtils.equals("1", topicShowLogo)) {
                        // The badge goes in the end slot of (start, top, end, bottom); passing 0
                        // in every slot clears it.
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_person, 0);
                    } else if (TextUtils.equals("2", topicShowLogo)) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_doctor, 0);
                    } else if (TextUtils.equals("3", topicShowLogo)) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_organization, 0);
                    } else if (TextUtils.equals("9", topicShowLogo)) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_guanfang, 0);
                    } else {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    // Despite the view's name, this shows ISTR397 filled with the linked topic's
                    // comment count, not a time.
                    tvTime.setText(getString(R.string.ISTR397,
                            forwardTopic.count_comment));
                }

                //转发评论 id
                commentTopicId = forwardTopic.topicid;
                tvContent.setText(forwardTopic.content);

            } else {

                // With haspic "1" the grid is made visible. If pics is null the grid stays visible
                // but gets no adapter.
                if ("1".equals(topic.haspic)) {
                    // has grid view
                    MybGridView gridView = (MybGridView) listView
                            .findViewById(R.id.topic_detail_header_grid_view);
                    gridView.setVisibility(View.VISIBLE);

                    ArrayList<Pic> imgList = topic.pics;

                    if (imgList != null) {

                        int picNum = imgList.size();

                        // Columns follow the picture count. One picture gives one column at
                        // width1. Two or four give two columns at width2, so four form a 2x2
                        // block. Any other count, three, five or more or zero, gives three columns
                        // at width3, e.g. five fill 3 then 2.
                        if (1 == picNum) {
                            gridView.setNumColumns(1);
                            gridView.getLayoutParams().width = width1;
                        } else if (2 == picNum || 4 == picNum) {
                            gridView.setNumColumns(2);
                            gridView.getLayoutParams().width = width2;
                        } else {
                            gridView.setNumColumns(3);
                            gridView.getLayoutParams().width = width3;
                        }

                        // The adapter and the click listener share imgList, so both see the same
                        // order.
                        PicGridAdapter adapter = new PicGridAdapter(this);
                        adapter.setPics(imgList);
                        gridView.setAdapter(adapter);

                        gridView.setOnItemClickListener(new HeaderPicClickListener(
                                this, imgList));
                    }
                }

                if (TextUtils.equals("11", cardType)
                        || TextUtils.equals("12", cardType)) {
                    // common topic.
                    TextView tvTitle = (TextView) listView
                            .findViewById(R.id.topic_detail_header_tv_title);

                    // topicTitle is assigned only on this path. Every other card type leaves it
                    // null, and the share cases then fall back to authorName.
                    topicTitle = topic.title;

                    // An empty title hides the view; a non-empty one is set without changing
                    // visibility.
                    if (TextUtils.isEmpty(topicTitle)) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setText(topicTitle);
                    }

                } else if (TextUtils.equals("13", cardType)) {
                    // Forward topic.
                    TextView tvName = (TextView) listView
                            .findViewById(R.id.topic_detail_forward_header_tv_name);
                    TextView tvTitle = (TextView) listView
                            .findViewById(R.id.topic_detail_forward_header_tv_title);

                    DynamicTextView tvContent = (DynamicTextView) listView
                            .findViewById(R.id.topic_detail_forward_header_tv_content);
                    TextView tvTime = (TextView) listView
                            .findViewById(R.id.topic_detail_forward_header_tv_time);
                    MybGridView gridView = (MybGridView) listView
                            .findViewById(R.id.topic_detail_forward_header_grid_view);

                    // Taken from the forwarded topic. openComment then sends it as topic_id, with
                    // this post's topicId as rid.
                    ForwardTopic forwardTopic = topic.topicdetail;

                    commentTopicId = forwardTopic.topicid;

                    tvName.setText(forwardTopic.username);

                    String topicShowLogo = forwardTopic.authtype;

                    if (TextUtils.equals("1", topicShowLogo)) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_person, 0);
                    } else if (TextUtils.equals("2", topicShowLogo)) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_doctor, 0);
                    } else if (TextUtils.equals("3", topicShowLogo)) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_organization, 0);
                    } else if (TextUtils.equals("9", topicShowLogo)) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.home_page_guanfang, 0);
                    } else {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    tvTitle.setText(forwardTopic.title);
                    String tempContent = forwardTopic.content;
                    // Same marker replacement as the main content. Here content must be non-null,
                    // or contains throws and the catch ends the fill.
                    if (tempContent.contains("&N&")
                            || tempContent.contains("&R&")) {
                        tempContent = tempContent.replace("&R&", "<br/>")
                                .replace("&N&", "<br/>");
                    }
                    tvContent.setContent(tempContent);
                    tvTime.setText(getString(R.string.ISTR397,
                            forwardTopic.count_comment));
                    // if has forward pic
                    if ("1".equals(forwardTopic.haspic)) {
                        ArrayList<Pic> forwardImgList = forwardTopic.pics;
                        if (forwardImgList != null) {
                            int picNum = forwardImgList.size();
                            if (1 == picNum) {
                                gridView.setNumColumns(1);
                                gridView.getLayoutParams().width = width1;
                            } else if (2 == picNum || 4 == picNum) {
                                gridView.setNumColumns(2);
                                gridView.getLayoutParams().width = width2;
                            } else {
                                gridView.setNumColumns(3);
                                gridView.getLayoutParams().width = width3;
                            }

                            gridView.setVisibility(View.VISIBLE);
                            PicGridAdapter adapter = new PicGridAdapter(
                                    this);
                            adapter.setPics(forwardImgList);
                            gridView.setAdapter(adapter);

                            gridView.setOnItemClickListener(new ForwardPicClickListener(
                                    this, forwardImgList));
                        }
                    } else {
                        gridView.setVisibility(View.GONE);
                    }

                } else if (TextUtils.equals("23", cardType)) {
                    // "0" fills the drug header (name, generic name, description, three averages)
                    // and "1" fills the cure header (name, rate, content, comment count). Any
                    // other value fills nothing type-specific.
                    String drugType = topic.s_typeid; //药品帖 0:药品 1:治疗方法
                    if (TextUtils.equals("0", drugType)) { //药品帖子
                        TextView tvTitle = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_name);
                        TextView tvSubTitle = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_other_name);
                        TextView tvContent = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_content);
                        TextView tvScore = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_score);
                        TextView tvEffect = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_effect);
                        TextView tvFu = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_side_effect);
                        TextView tvPrice = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_price);
                        ProgressBar pbEffect = (ProgressBar)listView
                                .findViewById(R.id.topic_detail_header_drug_pb_effect);
                        ProgressBar pbFu = (ProgressBar)listView
                                .findViewById(R.id.topic_detail_header_drug_pb_side_effect);
                        ProgressBar pbPrice = (ProgressBar)listView
                                .findViewById(R.id.topic_detail_header_drug_pb_price);
                        TextView tvEffectNum = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_effect_level);
                        TextView tvFuNum = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_side_effect_level);
                        TextView tvPriceNum = (TextView)listView
                                .findViewById(R.id.topic_detail_header_drug_tv_price_level);

                        //药品帖子 comment topic.id
                        commentTopicId = topic.topicid;
                        tvTitle.setText(topic.s_curename);
                        tvSubTitle.setText(topic.s_tongyongming);
                        tvContent.setText(topic.s_description);
                        tvScore.setText(topic.s_avg_score);
                        tvEffect.setText(getString(R.string.ISTR107,
                                topic.s_avg_liaoxiao));
                        tvFu.setText(getString(R.string.ISTR108,
                                topic.s_avg_fuzuoyong));
                        tvPrice.setText(getString(R.string.ISTR109,
                                topic.s_avg_jiage));
                        tvEffectNum.setText(topic.s_avg_liaoxiao);
                        tvFuNum.setText(topic.s_avg_fuzuoyong);
                        tvPriceNum.setText(topic.s_avg_jiage);
                        // Each average must parse as a double. A null or non-numeric value throws
                        // into the catch after the text fields above are already set. Progress
                        // takes the rounded value, e.g. 3.6 becomes 4 and 2.5 becomes 3.
                        double effect = Double.parseDouble(topic.s_avg_liaoxiao);
                        double fuzuoyong = Double.parseDouble(topic.s_avg_fuzuoyong);
                        double price = Double.parseDouble(topic.s_avg_jiage);
                        pbEffect.setProgress((int)Math.round(effect));
                        pbFu.setProgress((int)Math.round(fuzuoyong));
                        pbPrice.setProgress((int)Math.round(price));
                        // Replaces the raw numbers just set with ISTR473 filled from ratingLabel
                        // and ratingValue of the parsed value.
                        tvEffectNum.setText(getString(
                                R.string.ISTR473, PackageUtils.ratingLabel(effect),
                                PackageUtils.ratingValue(effect)));
                        tvFuNum.setText(getString(
                                R.string.ISTR473, PackageUtils.ratingLabel(fuzuoyong),
                                PackageUtils.ratingValue(fuzuoyong)));
                        tvPriceNum.setText(getString(
                                R.string.ISTR473, PackageUtils.ratingLabel(price),
                                PackageUtils.ratingValue(price)));

                        // Unlike the other header views, this one is looked up through the
                        // activity and not through listView.
                        TextView tvDrugReplyCount = (TextView)findViewById(R.id.topic_detail_header_drug_tv_time);
                        tvDrugReplyCount.setText(getString(R.string.ISTR397, topic.s_count_comment));

                    } else if (TextUtils.equals("1", drugType)) {
                        TextView tvTitle = (TextView)listView
                                .findViewById(R.id.topic_detail_header_cure_tv_name);
                        TextView tvSubTitle = (TextView)listView
                                .findViewById(R.id.topic_detail_header_cure_tv_helpful);
                        TextView tvContent = (TextView)listView
                                .findViewById(R.id.topic_detail_header_cure_tv_content);
                        TextView tvTime = (TextView)listView
                                .findViewById(R.id.topic_detail_header_cure_tv_time);

                        //治疗方法帖子 comment topic.id
                        commentTopicId = topic.topicid;

                        tvTitle.setText(topic.s_curename);
                        tvSubTitle.setText(getString(R.string.ISTR121, topic.s_avg_rate));
                        tvContent.setText(topic.s_content);
                        tvTime.setText(getString(R.string.ISTR397, topic.s_count_comment));

                    }
                }
            }

            // The dialog opened in loadTopicDetail is closed here once the header is filled, or in
            // the catch below.
            closeProgressDialog();

            // Comments load only after the header, so commentTopicId is already set when
            // loadComments picks its id key.
            loadComments();

        } catch (Exception e) {
            // The exception is printed and the screen keeps whatever part of the header was
            // built. The dialog is still closed and the comments still load.
            e.printStackTrace();
            closeProgressDialog();
            loadComments();
        }
    }

    /** 加载评论 */
    private void loadComments() {
        StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
        sb.append(getString(R.string.murl));
        sb.append(getString(R.string.ss62));
        sb.append(getString(R.string.sevtag1));
        sb.append(getString(R.string.sevtag2));

        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // pp52 is the page number, pp53 a fixed page size of 10, and pp56 a fixed "0".
        params.put(getString(R.string.pp52), String.valueOf(pageIndex));
        params.put(getString(R.string.pp53), "10");
        params.put(getString(R.string.pp56), "0");
        // 排序方式: 1：按回复时间升序排列（近） 2：按降序排列(远)
        params.put(getString(R.string.pp37), sortType);

        // The key mirrors loadTopicDetail: pp109 when commentTopicId is set, which includes
        // deleted plain topics, and pp55 otherwise. Under either key the value is topicId.
        if (!TextUtils.isEmpty(commentTopicId)) {
            params.put(getString(R.string.pp109), topicId);
        } else {
            params.put(getString(R.string.pp55), topicId);
        }

        PostRequest req = new PostRequest(sb.toString(), params,
                new CommentSuccessListener(this),
                new CommentErrorListener(this));
        mApplication.addToRequestQueue(req, REQUEST_TAG);
    }

    /** enter doctor or person homepage */
    void openAuthorPage(Topic topic) {
        // isdoctor  1: doctor; 0: not.
        if (TextUtils.equals("1", topic.isdoctor)) { //是否 官方大夫 1:是
            // office doctor.
            openDoctorPage(topic.userid);
        } else {
            // enter user homepage.
            openUserHomepage(topic.userid, topic.username);
        }
    }

    /** Show photo viewer */
    void openPhotoViewer(ArrayList<Pic> photos, int index) {
        // index becomes the starting position. photos goes as a parcelable list extra, which
        // requires Pic to be Parcelable. The fade animation replaces the default transition.
        Intent intent = new Intent(this, DynamicShowPhotoActivity.class);
        intent.putExtra("position", index);
        intent.putParcelableArrayListExtra("images", photos);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @OnClick(R.id.topic_detail_iv_go_home)
    public void onGoHomeClick(View view) {
        // Starts HomeActivity with no flags, so this screen stays on the back stack.
        Intent intent = new Intent(TopicDetailActivity.this, HomeActivity.class);
        startActivity(intent);
    }

    /** check user login. */
    private boolean isLoggedIn() {
        // Only the exact string "1" counts as logged in. init hides the home button only on "0",
        // so any other value is neither logged in nor hidden.
        return "1".equals(mApplication.getIsLogin());
    }

    Dialog signUpDialog;
    private Window signUpWindow;

    void showSignUpDialog() {
        // The dialog is built once and reused. Touches outside do not close it, so only its own
        // controls or back dismiss it.
        if (signUpDialog == null) {
            signUpDialog = new AlertDialog.Builder(this).create();
            signUpDialog.setCanceledOnTouchOutside(false);
        }

        signUpDialog.show();

        // The content and the three listeners are set only on the first show, after show(), keyed
        // on signUpWindow; later calls just show the same window again.
        if (signUpWindow == null) {
            signUpWindow = signUpDialog.getWindow();
            signUpWindow.setContentView(R.layout.common_dialog_signup);

            signUpWindow.findViewById(R.id.common_dialog_sign_up_iv_close)
                    .setOnClickListener(new SignUpCloseClickListener(this));

            signUpWindow.findViewById(R.id.common_dialog_sign_up_btn)
                    .setOnClickListener(new SignUpButtonClickListener(this));

            signUpWindow.findViewById(R.id.common_dialog_sign_up_tv_login)
                    .setOnClickListener(new SignUpLoginClickListener(this));
        }
    }

    @OnClick(R.id.common_bottom_iv_comment)
    public void onCommentClick(View view) {
        openComment(false);
    }

    @OnClick(R.id.common_bottom_iv_forward)
    public void onForwardClick(View view) {
        openComment(true);
    }

    void openComment(boolean isRefer) {
        // Does nothing until topic is loaded. Logged-out users get the sign-up dialog instead.
        if (topic != null) {

            if (!isLoggedIn()) {
                showSignUpDialog();
            } else {
                Intent intent = new Intent(this,
                        TopicCommentActivity.class);
                // Plain types send topicId as topic_id. Every other type sends topicId as rid and
                // commentTopicId as topic_id.
                if (TextUtils.equals("11", cardType)
                        || TextUtils.equals("12", cardType)) { //普通话题 给话题回复
                    intent.putExtra("topic_id", topicId);
                } else { //给话题的评论回复
                    intent.putExtra("rid", topicId);
                    intent.putExtra("topic_id", commentTopicId);
                }
                intent.putExtra("user_id", authorId);
                intent.putExtra("group_id", topic.groupid);
                intent.putExtra("user_name", authorName);
                intent.putExtra("card_type", cardType);
                intent.putExtra("content", topic.content);
                intent.putExtra("is_refer", isRefer);

                intent.putExtra("type_id", topic.typeid);
                // Request code 1 goes unchecked: onActivityResult reacts only to result code 2,
                // whatever the request.
                startActivityForResult(intent, 1);
            }

        }
    }

    @OnClick(R.id.common_bottom_iv_hug)
    public void onHugClick(View view) {

        if (!isLoggedIn()) {
            showSignUpDialog();
        } else {
            // The animation starts before the request is queued, so it plays whatever the hug
            // response is.
            new HugAnimator(this).start();
            hugTopic();
        }
    }

    /** 给话题点赞 */
    private void hugTopic() {
        StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
        sb.append(getString(R.string.murl));
        sb.append(getString(R.string.ss33));
        sb.append(getString(R.string.sevtag1));
        sb.append(getString(R.string.sevtag2));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // pp45 carries the stored password from mApplication, as in the delete, top, report and
        // favorite requests.
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp35), cardType);
        params.put(getString(R.string.pp36), topicId);
        // pp80 is fixed at "0" for every hug.
        params.put(getString(R.string.pp80), "0");

        PostRequest req = new PostRequest(sb.toString(),
                params, new HugSuccessListener(this),
                new HugErrorListener(this));
        mApplication.addToRequestQueue(req, REQUEST_TAG);
    }

    private UMSocialService shareService;
    private Dialog shareDialog;
    private Window shareWindow;
    private UMImage shareImage;

    @OnClick(R.id.common_bottom_iv_share)
    public void onShareClick(View view) {
        // Fetched once, on the first share click. The share dialog opens only from here, so
        // shareService is set before any share case runs.
        if (shareService == null) {
            shareService = UMServiceFactory
                    .getUMSocialService("com.umeng.share");
        }

        showShareDialog();
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new AlertDialog.Builder(this).create();
            shareDialog.setCanceledOnTouchOutside(true);
        }
        shareDialog.show();

        // Setup runs only on the first show: full width, bottom gravity, transparent background,
        // slide animation and the shared icon image. The link is requested once if it is not known
        // yet.
        if (shareWindow == null) {
            shareWindow = shareDialog.getWindow();
            shareWindow.setContentView(R.layout.common_dialog_share);

            WindowManager.LayoutParams params = shareWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            shareWindow.setAttributes(params);
            shareWindow.setGravity(Gravity.BOTTOM);
            shareWindow
                    .setBackgroundDrawableResource(R.color.transparent);

            shareWindow.setWindowAnimations(R.style.anim_push_bottom);
            shareImage = new UMImage(mApplication,
                    R.drawable.third_party_share_ico);

            if (TextUtils.isEmpty(shareUrl)) {
                // false asks fetchShareUrl for the link without copying it; until it arrives the
                // share cases pass a null or empty link.
                fetchShareUrl(false);
            }

            bindShareIcons();
        }
    }

    private void bindShareIcons() {
        ImageView ivFriend = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_friend);
        ImageView ivWX = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_wx);
        ImageView ivCircle = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_pyq);
        ImageView ivSina = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_wb);
        ImageView ivQQ = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_qq);
        ImageView ivQZone = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_qzone);
        ImageView ivLink = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_link);
        ImageView ivEmail = (ImageView) shareDialog
                .findViewById(R.id.common_dialog_share_iv_mail);
        TextView tvCancel = (TextView) shareDialog
                .findViewById(R.id.common_dialog_share_tv_cancel);

        bindShareClicks(tvCancel, ivFriend, ivWX, ivCircle, ivSina, ivQQ,
                ivQZone, ivLink, ivEmail);
    }

    /** share click listener */
    private void bindShareClicks(final TextView view, final ImageView... views) {
        // One listener serves the cancel text and all eight icons. Its true flag makes it dismiss
        // shareDialog after any of them.
        final ActionClickListener listener = new ActionClickListener(true);
        view.setOnClickListener(listener);
        for (ImageView icon : views) {
            icon.setOnClickListener(listener);
        }
    }

    private Dialog moreDialog;
    private Window moreWindow;
    /** 收藏 */
    private TextView collectView;
    /** 置顶 */
    private TextView topView;

    @OnClick(R.id.common_bottom_iv_more)
    public void onMoreClick(View view) {
        if (moreDialog == null) {
            moreDialog = new AlertDialog.Builder(this).create();
            moreDialog.setCanceledOnTouchOutside(true);
        }

        moreDialog.show();

        if (moreWindow == null) {
            moreWindow = moreDialog.getWindow();
            moreWindow.setContentView(R.layout.topic_detail_more);

            WindowManager.LayoutParams params = moreWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            moreWindow.setAttributes(params);
            moreWindow.setGravity(Gravity.BOTTOM);
            moreWindow
                    .setBackgroundDrawableResource(R.color.transparent);
            // set the animation style of the pop-up
            moreWindow.setWindowAnimations(R.style.anim_push_bottom);

            bindMoreMenu();
        }

        // Labels are reset on every show from topic's flags. A null topic, or any value other than
        // "0", shows the second label.
        if (topic != null && TextUtils.equals("0", topic.isfavorite)) {
            /* 0：不是收藏 */
            collectView.setText(getString(R.string.ISTR19));
        } else {
            collectView.setText(getString(R.string.ISTR482));
        }

        if (topic != null && TextUtils.equals("0", topic.ishomepagetop)) {
            /* 0：未置顶 */
            topView.setText(getString(R.string.ISTR321));
        } else {
            topView.setText(getString(R.string.ISTR511));
        }
    }

    private void bindMoreMenu() {
        TextView lastView = (TextView) moreWindow
                .findViewById(R.id.topic_detail_more_last);
        TextView nearView = (TextView) moreWindow
                .findViewById(R.id.topic_detail_more_near);
        collectView = (TextView) moreWindow
                .findViewById(R.id.topic_detail_more_collect);
        TextView delView = (TextView) moreWindow
                .findViewById(R.id.topic_detail_more_del);
        topView = (TextView) moreWindow
                .findViewById(R.id.topic_detail_more_top);
        TextView reportView = (TextView) moreWindow
                .findViewById(R.id.topic_detail_more_report);
        TextView cancelView = (TextView) moreWindow
                .findViewById(R.id.topic_detail_more_cancel);

        //话题所有人是自己 可以置顶话题
        if (TextUtils.equals(authorId,
                mApplication.getUserId())) {
            topView.setVisibility(View.VISIBLE);
            //话题所有人是自己 并且可删除时，显示删除
            if (TextUtils.equals("1", topic.candelete)) {
                delView.setVisibility(View.VISIBLE);
            }
        }

        bindMoreClicks(lastView, nearView, collectView, reportView, topView,
                delView, cancelView);
    }

    /** more item click */
    private void bindMoreClicks(final TextView... views) {
        // false makes the shared listener dismiss moreDialog after any item, including cancel,
        // whose id matches no case.
        final ActionClickListener listener = new ActionClickListener(false);
        for (TextView view : views) {
            view.setOnClickListener(listener);
        }
    }

    /** listener for sns click & more items click */
    class ActionClickListener implements View.OnClickListener {
        /**
         * Picks the dialog that onClick dismisses; the action itself is chosen by view id alone.
         */
        private boolean isShareDialog;

        public ActionClickListener(boolean isShareDialog) {
            this.isShareDialog = isShareDialog;
        }

        @Override
        public void onClick(View view) {

            // Every case falls through to the dismiss below. Ids that match no case, such as the
            // two cancel views, only dismiss.
            switch (view.getId()) {
                case R.id.common_dialog_share_iv_friend:
                    // share to friend
                    Intent intent = new Intent(TopicDetailActivity.this,
                            ShareFriendActivity.class);
                    intent.putExtra("object_id", topicId);
                    // msg_type is "7" for the two plain types and "8" for every other card type.
                    if (TextUtils.equals(CARD_TYPE_TOPIC, cardType)
                            || TextUtils.equals(CARD_TYPE_TOPIC_ALT, cardType)) {
                        intent.putExtra("msg_type", "7");
                    } else {
                        intent.putExtra("msg_type", "8");
                    }
                    startActivity(intent);
                    break;
                case R.id.common_dialog_share_iv_wx:
                    // Add WeiXin friend platform
                    UMWXHandler wxHandler = new UMWXHandler(
                            TopicDetailActivity.this, "YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET");
                    wxHandler.addToSocialSDK();

                    UMImage image = shareImage;

                    WeiXinShareContent content = new WeiXinShareContent();
                    if (TextUtils.isEmpty(topicTitle)) {
                        content.setTitle(authorName);
                    } else {
                        content.setTitle(topicTitle);
                    }
                    content.setShareContent(topicContent);
                    content.setTargetUrl(shareUrl);
                    content.setShareMedia((UMediaObject) image);

                    shareService.setShareMedia(content);
                    shareService.directShare((Context) mApplication, SHARE_MEDIA.WEIXIN,
                            (SocializeListeners.SnsPostListener) null);
                    break;
                case R.id.common_dialog_share_iv_pyq:
                    // Add WeiXin friends-circle platform
                    UMWXHandler circleHandler = new UMWXHandler(
                            TopicDetailActivity.this, "YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET");
                    circleHandler.setToCircle(true);
                    circleHandler.addToSocialSDK();

                    CircleShareContent circleShareContent = new CircleShareContent();
                    if (TextUtils.isEmpty(topicTitle)) {
                        circleShareContent.setTitle(authorName + ":" + topicContent);
                    } else {
                        circleShareContent.setTitle(topicTitle);
                    }
                    circleShareContent.setShareContent(topicContent);
                    circleShareContent.setTargetUrl(shareUrl);
                    circleShareContent.setShareMedia((UMediaObject) shareImage);

                    shareService.setShareMedia(circleShareContent);
                    shareService.directShare((Context) mApplication,
                            SHARE_MEDIA.WEIXIN_CIRCLE, (SocializeListeners.SnsPostListener) null);
                    break;
                case R.id.common_dialog_share_iv_wb:
                    // Weibo

                    String topicTitle2;
                    // A null title falls back to authorName and a null link to "". An empty title
                    // is kept as it is. topicContent must be non-null, since its length is read.
                    if (topicTitle == null) {
                        //无标题话题
                        topicTitle2 = authorName;
                    } else {
                        topicTitle2 = topicTitle;
                    }

                    String shareUrl2;
                    if (shareUrl == null) {
                        shareUrl2 = "";
                    } else {
                        shareUrl2 = shareUrl;
                    }

                    int titleLen = topicTitle2.length();
                    int contentLen = topicContent.length();
                    int urlLen = shareUrl2.length();

                    int maxLen = 140;

                    String shareText;
                    // When all three fit, they are joined as they are. Otherwise the content is
                    // cut to the room the title and link leave, e.g. a title of 10, a link of 30
                    // and content of 200 keep the first 100 content characters.
                    if (contentLen + titleLen + urlLen <= maxLen) {
                        shareText = topicTitle2 + topicContent + shareUrl2;
                    } else {
                        shareText = topicTitle2
                                + topicContent.substring(0, Math.max(0, maxLen - titleLen
                                - urlLen)) + shareUrl2;
                    }

                    // Unlike the other cases, this one uses setShareContent and postShare with the
                    // activity as context.
                    shareService.getConfig()
                            .setSsoHandler(new SinaSsoHandler());
                    shareService.setShareContent(shareText);
                    shareService.postShare((Context) TopicDetailActivity.this,
                            SHARE_MEDIA.SINA, (SocializeListeners.SnsPostListener) null);
                    break;
                case R.id.common_dialog_share_iv_qq:
                    // QQ friends
                    UMQQSsoHandler qqHandler = new UMQQSsoHandler(
                            TopicDetailActivity.this, "YOUR_QQ_APP_ID",
                            "YOUR_QQ_APP_KEY");
                    qqHandler.addToSocialSDK();

                    QQShareContent qqShareContent = new QQShareContent();
                    if (TextUtils.isEmpty(topicTitle)) {
                        // 无标题时用名字代替
                        qqShareContent.setTitle(authorName);
                    } else {
                        // 界面标题
                        qqShareContent.setTitle(topicTitle);
                    }
                    qqShareContent.setShareContent(topicContent);
                    qqShareContent.setShareMedia((UMediaObject) shareImage);
                    qqShareContent.setTargetUrl(shareUrl);

                    shareService.setShareMedia(qqShareContent);
                    shareService.directShare((Context) mApplication,
                            SHARE_MEDIA.QQ, (SocializeListeners.SnsPostListener) null);
                    break;
                case R.id.common_dialog_share_iv_qzone:
                    // Has installed QQ
                    if (PackageUtils.isQQInstalled(mApplication)) {
                        // QZone
                        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
                                TopicDetailActivity.this, "YOUR_QQ_APP_ID",
                                "YOUR_QQ_APP_KEY");
                        qZoneSsoHandler.addToSocialSDK();

                        QZoneShareContent qZoneShareContent = new QZoneShareContent();
                        if (TextUtils.isEmpty(topicTitle)) {
                            qZoneShareContent.setTitle(authorName);
                        } else {
                            qZoneShareContent.setTitle(topicTitle);
                        }
                        qZoneShareContent.setShareContent(topicContent);
                        qZoneShareContent.setTargetUrl(shareUrl);
                        qZoneShareContent.setShareMedia((UMediaObject) shareImage);

                        shareService.setShareMedia(qZoneShareContent);
                        shareService.directShare((Context) mApplication,
                                SHARE_MEDIA.QZONE, (SocializeListeners.SnsPostListener) null);
                    } else {
                        // QQ not installed
                        showShortToast("你还没有安装QQ");
                    }
                    break;
                case R.id.common_dialog_share_iv_link:
                    // Copy link

                    if (TextUtils.isEmpty(shareUrl)) {
                        fetchShareUrl(true);
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        clipboard.setText(shareUrl);
                        if (clipboard.hasText()) {
                            showShortToast(getString(R.string.ISTR480));
                        }
                    }
                    break;
                case R.id.common_dialog_share_iv_mail:
                    // Email
                    EmailHandler emailHandler = new EmailHandler();
                    emailHandler.addToSocialSDK();

                    MailShareContent mailShareContent = new MailShareContent();
                    if (TextUtils.isEmpty(topicTitle)) {
                        // 无邮件标题时用名字代替
                        mailShareContent.setTitle(authorName);
                    } else {
                        // 邮件标题
                        mailShareContent.setTitle(topicTitle);
                    }
                    mailShareContent.setShareContent(topicContent);
                    shareService.setShareMedia(mailShareContent);
                    shareService
                            .directShare((Context) TopicDetailActivity.this,
                                    SHARE_MEDIA.EMAIL, (SocializeListeners.SnsPostListener) null);
                    break;

                case R.id.topic_detail_more_last:
                    // 按回复时间降序查看
                    reloadByOrder("2");
                    break;
                case R.id.topic_detail_more_near:
                    // 按回复时间升序查看
                    reloadByOrder("1");
                    break;
                case R.id.topic_detail_more_collect:
                    // The favorite item is shown to everyone but acts only when logged in;
                    // otherwise a toast shows.
                    if ("1".equals(mApplication.getIsLogin())) {
                        toggleFavorite();
                    } else {
                        Toast.makeText(TopicDetailActivity.this, getString(R.string.ISTR215), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.topic_detail_more_top:
                    // 设置为首页置顶
                    setHomepageTop();
                    break;
                case R.id.topic_detail_more_del:
                    // 删除
                    deleteTopic();
                    break;
                case R.id.topic_detail_more_report:
                    // 举报
                    reportingTopic = "1";
                    showReportDialog();
                    break;
            }

            if (isShareDialog) {
                shareDialog.dismiss();
            } else {
                moreDialog.dismiss();
            }

        }

        /** 删除话题 */
        private void deleteTopic() {
            StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
            sb.append(getString(R.string.murl));
            sb.append(getString(R.string.ss37));
            sb.append(getString(R.string.sevtag1));
            sb.append(getString(R.string.sevtag2));

            HashMap<String, String> params = new HashMap<String, String>();
            params.put(getString(R.string.ak), mApplication.getAccessKey());
            params.put(getString(R.string.pp43), mApplication.getUserId());
            params.put(getString(R.string.pp45), mApplication
                    .getPassword());
            // pp35 and pp36 carry cardType and topicId on both branches.
            params.put(getString(R.string.pp35), cardType);
            // Plain topics ("11" and "12") send topicId as pp11. Every other type sends
            // commentTopicId.
            if ("11".equals(cardType) || "12".equals(cardType)) { //about普通话题
                params.put(getString(R.string.pp36), topicId);
                params.put(getString(R.string.pp11), topicId);
            } else {
                params.put(getString(R.string.pp36), topicId);
                params.put(getString(R.string.pp11), commentTopicId);
            }

            PostRequest req = new PostRequest(sb.toString(),
                    params, new DeleteSuccessListener(TopicDetailActivity.this),
                    new DeleteErrorListener(TopicDetailActivity.this));
            mApplication.addToRequestQueue(req, REQUEST_TAG);
        }

        /** 置顶 */
        private void setHomepageTop() {
            StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
            sb.append(getString(R.string.murl));
            sb.append(getString(R.string.ss152));
            sb.append(getString(R.string.sevtag1));
            sb.append(getString(R.string.sevtag2));

            HashMap<String, String> params = new HashMap<String, String>();
            params.put(getString(R.string.ak), mApplication.getAccessKey());
            params.put(getString(R.string.pp43), mApplication.getUserId());
            params.put(getString(R.string.pp45), mApplication
                    .getPassword());
            // pp80 sends topic's current ishomepagetop flag, so topic must be loaded.
            params.put(getString(R.string.pp80), topic.ishomepagetop);

            // Only "11" uses pp55 here; "12" goes with the other types to pp122, whereas
            // deleteTopic and fetchShareUrl group "11" and "12" together.
            if ("11".equals(cardType)) { //about普通话题
                params.put(getString(R.string.pp55), topicId);
            } else {
                params.put(getString(R.string.pp122), topicId);
            }

            PostRequest req = new PostRequest(sb.toString(),
                    params, new TopSuccessListener(TopicDetailActivity.this),
                    new TopErrorListener(TopicDetailActivity.this));
            mApplication.addToRequestQueue(req, REQUEST_TAG);
        }
    }

    /**
     * Read by the share cases. Null or empty makes showShareDialog and the link case call
     * fetchShareUrl.
     */
    String shareUrl;
    private String topicTitle;
    /**
     * Set in fillHeader. On the enabled path the stored text already has its markers replaced.
     */
    String topicContent;

    /** fetch share url */
    public void fetchShareUrl(boolean copy) {
        StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
        sb.append(getString(R.string.murl));
        sb.append(getString(R.string.ss138));
        sb.append(getString(R.string.sevtag1));
        sb.append(getString(R.string.sevtag2));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        // pp113 is "topic" for the two plain types and "refer" for all others, and pp9 carries
        // topicId either way. Only the access key goes with it, with no user id.
        if (TextUtils.equals(CARD_TYPE_TOPIC, cardType)
                || TextUtils.equals(CARD_TYPE_TOPIC_ALT, cardType)) {
            params.put(getString(R.string.pp113), "topic"); //web access type; topic/refer
        } else {
            params.put(getString(R.string.pp113), "refer");
        }
        params.put(getString(R.string.pp9), topicId);

        PostRequest req = new PostRequest(sb.toString(),
                params, new ShareLinkSuccessListener(this, copy),
                new ShareLinkErrorListener(this));
        mApplication.addToRequestQueue(req, REQUEST_TAG);
    }

    Dialog reportDialog;
    private Window reportWindow;
    /**
     * "1" reports the topic. Any other value reports a reply using referUserId and referId, which
     * must be set before submitReport.
     */
    String reportingTopic = "1";
    String referUserId;

    /** report dialog */
    final void showReportDialog() {
        // Built once and reused. The five option listeners are attached on the first show, and
        // each receives the activity.
        if (reportDialog == null) {
            reportDialog = new AlertDialog.Builder(this).create();
            reportDialog.setCanceledOnTouchOutside(true);
        }

        reportDialog.show();

        if (reportWindow == null) {
            reportWindow = reportDialog.getWindow();
            reportWindow.setContentView(R.layout.topic_detail_report);

            WindowManager.LayoutParams params = reportWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            reportWindow.setAttributes(params);
            reportWindow.setGravity(Gravity.BOTTOM);
            reportWindow
                    .setBackgroundDrawableResource(R.color.transparent);

            reportWindow.setWindowAnimations(R.style.anim_push_bottom);

            reportWindow.findViewById(R.id.topic_detail_report_spam)
                    .setOnClickListener(new ReportSpamClickListener(this));
            reportWindow.findViewById(R.id.topic_detail_report_sex)
                    .setOnClickListener(new ReportSexClickListener(this));
            reportWindow.findViewById(R.id.topic_detail_report_ideology)
                    .setOnClickListener(new ReportIdeologyClickListener(this));
            reportWindow.findViewById(R.id.topic_detail_report_other)
                    .setOnClickListener(new ReportOtherClickListener(this));
            reportWindow.findViewById(R.id.topic_detail_report_cancel)
                    .setOnClickListener(new ReportCancelClickListener(this));
        }
    }

    void submitReport(String liver) {
        // Dismissed before the request is built. liver is the reason value sent as pp58.
        reportDialog.dismiss();

        StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
        sb.append(getString(R.string.murl));
        sb.append(getString(R.string.ss133));
        sb.append(getString(R.string.sevtag1));
        sb.append(getString(R.string.sevtag2));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication
                .getPassword()); //token
        // pp8 is fixed at "0" for every report.
        params.put(getString(R.string.pp8), "0");
        // Topic reports send topicId, cardType and authorId. Reply reports send referId, a fixed
        // type "12" and referUserId.
        if (TextUtils.equals("1", reportingTopic)) {
            // reporting topic.
            params.put(getString(R.string.pp9), topicId);
            params.put(getString(R.string.pp35), cardType);
            params.put(getString(R.string.pp7), authorId);
        } else {
            // reporting reply.
            params.put(getString(R.string.pp7), referUserId); //被回复者ID
            params.put(getString(R.string.pp9), referId);
            params.put(getString(R.string.pp35), "12");
        }
        params.put(getString(R.string.pp58), liver);

        PostRequest req = new PostRequest(sb.toString(),
                params, new ReportSuccessListener(this),
                new ReportErrorListener(this));
        mApplication.addToRequestQueue(req, REQUEST_TAG);
    }

    /** 收藏话题 */
    private void toggleFavorite() {
        showDialog();

        StringBuilder sb = new StringBuilder(ApiConfig.baseUrl);
        sb.append(getString(R.string.murl));
        sb.append(getString(R.string.ss81));
        sb.append(getString(R.string.sevtag1));
        sb.append(getString(R.string.sevtag2));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication
                .getPassword()); //token

        params.put(getString(R.string.pp35), cardType);
        params.put(getString(R.string.pp36), topicId);
        // pp80 sends topic.isfavorite as it stands before the change, so topic must be loaded.
        params.put(getString(R.string.pp80), topic.isfavorite);

        PostRequest req = new PostRequest(sb.toString(),
                params, new FavoriteSuccessListener(this),
                new FavoriteErrorListener(this));
        mApplication.addToRequestQueue(req, REQUEST_TAG);
    }

    @Override
    public void onRefresh() {
        // Starts over at page 1 with load-more enabled. Unlike reloadByOrder, the adapter is not
        // cleared here.
        pageIndex = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, e.g. from 1 to 2 for the second page.
        pageIndex++;
        loadComments();
    }

    @OnItemClick(R.id.topic_detail_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item must be a Topic or null. Header rows give null, and position 1 is taken to be
        // the topic header.
        Topic reply = (Topic) parent.getAdapter().getItem(position);
        // A null item at position 1 opens the reply dialog with reply null, unless the topic is
        // disabled. Any other null item opens a plain comment.
        if (reply != null || position == 1) {
            if (position == 1
                    && TextUtils.equals("1", topic.isenable)) {
                // disable topic, do-nothing
            } else {
                // Comments are taken to start at position 3, so position 5 gives index 2 and the
                // header at position 1 gives -2.
                int commentPosition = position - 3;
                showReplyDialog(reply, commentPosition);
            }

        } else {
            openComment(false);
        }
    }

    Dialog replyDialog;
    private Window replyWindow;

    private void showReplyDialog(final Topic reply, final int position) {
        // Window setup runs once, but the item views below are rebound on every call, because
        // reply and position change with each tap.
        if (replyDialog == null) {
            replyDialog = new AlertDialog.Builder(this).create();
            replyDialog.setCanceledOnTouchOutside(true);
        }

        replyDialog.show();

        if (replyWindow == null) {
            replyWindow = replyDialog.getWindow();
            replyWindow.setContentView(R.layout.topic_detail_reply);

            WindowManager.LayoutParams params = replyWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.horizontalMargin = 0.0f;
            params.verticalMargin = 0.0f;
            replyWindow.setAttributes(params);
            replyWindow.setGravity(Gravity.BOTTOM);
            replyWindow
                    .setBackgroundDrawableResource(R.color.transparent);
            // 设置弹出框的显示和消失动画
            replyWindow.setWindowAnimations(R.style.anim_push_bottom);
        }

        TextView delView = (TextView) replyWindow
                .findViewById(R.id.topic_detail_reply_del);
        // Delete appears only for a reply whose candelete is "1"; a null reply, the topic header,
        // never shows it.
        if (reply != null && TextUtils.equals("1", reply.candelete)) {
            delView.setVisibility(View.VISIBLE);
            delView.setOnClickListener(new ReplyDeleteClickListener(this, reply, position));
        } else {
            delView.setVisibility(View.GONE);
        }

        TextView dialogueView = (TextView) replyWindow
                .findViewById(R.id.topic_detail_reply_dialogue);
        // Dialogue shows for a reply whose referid is not "0"; a null referid also counts as not
        // "0" and shows it.
        if (reply != null && !TextUtils.equals("0", reply.referid)) {
            // visible show dialogue
            dialogueView.setVisibility(View.VISIBLE);
            dialogueView.setOnClickListener(new ReplyDialogueClickListener(this, reply));
        } else {
            dialogueView.setVisibility(View.GONE);
        }

        TextView replyView = (TextView) replyWindow
                .findViewById(R.id.topic_detail_reply_comment);
        // A null reply gets the ISTR33 label and a real reply ISTR331. The listener receives reply
        // either way, null included.
        if (reply == null) {
            replyView.setText(getString(R.string.ISTR33));
        } else {
            replyView.setText(getString(R.string.ISTR331));
        }
        replyView.setOnClickListener(new ReplyCommentClickListener(this, reply));

        replyWindow.findViewById(R.id.topic_detail_reply_copy)
                .setOnClickListener(new ReplyCopyClickListener(this, reply));
        replyWindow.findViewById(R.id.topic_detail_reply_home)
                .setOnClickListener(new ReplyHomeClickListener(this, reply));
        replyWindow.findViewById(R.id.topic_detail_reply_report)
                .setOnClickListener(new ReplyReportClickListener(this, reply));
        replyWindow.findViewById(R.id.topic_detail_reply_cancel)
                .setOnClickListener(new ReplyCancelClickListener(this));
    }

    /** enter user homepage */
    private void openUserHomepage(String userId, String userName) {
        Intent intent = new Intent(TopicDetailActivity.this, HomepageActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        startActivity(intent);
    }

    /** enter doctor page */
    final void openDoctorPage(String doctorId) {
        // Only doctor_id is passed; no name goes with it, unlike openUserHomepage.
        Intent intent = new Intent(TopicDetailActivity.this, DoctorHomepageActivity.class);
        intent.putExtra("doctor_id", doctorId);
        startActivity(intent);
    }

    /** refresh by order */
    private void reloadByOrder(String order) {
        // Unlike onRefresh, the adapter is cleared first, so the new order starts from an empty
        // list; a null adapter is skipped.
        sortType = order;
        pageIndex = 1;
        if (topicAdapter != null) {
            topicAdapter.clear();
        }
        listView.setPullLoadEnable(true);
        loadComments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 matters, from any request, and it triggers autoRefresh. Every other
        // code, RESULT_OK (-1) and RESULT_CANCELED (0) included, does nothing.
        switch (resultCode) {
            case 2:
                // 刷新数据
                listView.autoRefresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request queued under REQUEST_TAG by this class: detail, comments, hug,
        // share link, delete, top, report and favorite.
        mApplication.cancelAll((Object) REQUEST_TAG);
    }

}
