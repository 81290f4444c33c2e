/*
 * Shows one fundraising project's detail screen and lets the viewer share it, confirm it, manage
 * it and reply to supporters' comments. loadDetail fetches the project, binds a list header once
 * through bindHeader and bindSupportAndConfirm, fills the list with project-progress items, then
 * chains into loadComments, which pages in supporter records through the adapter's load-more
 * callback. Fields set while binding (canClick, canReply, isSelf, relation, userFace, addTime) are
 * read later by the click handlers, so those handlers only behave correctly after a detail
 * response has been bound. Swipe-to-refresh and the "manage" bus event both go through reload,
 * which resets paging before fetching again.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.model.Comment;
import com.lansano.app.android.aixinchou.model.IllProjectDetail;
import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.model.Share;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.login.BindPhoneActivity;
import com.lansano.app.android.aixinchou.ui.my.PhotoPreviewActivity;
import com.lansano.app.android.aixinchou.ui.my.UpdateNameActivity;
import com.lansano.app.android.aixinchou.view.MultiImageView;
import com.lansano.app.android.aixinchou.view.LoadMoreView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class IllProjectDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    private static final String tag = IllProjectDetailActivity.class.getSimpleName();
    /**
     * Two seconds between auto-scroll steps of the supporter and confirmation strips.
     */
    private static final long tickIntervalMs = 2000L;
    /**
     * Lifetime of each scroll timer: 3,600,000 ms is one hour, so at one tick per 2000 ms a timer
     * fires at most 1800 times and then stops, because onFinish does nothing.
     */
    private static final long timerTotalMs = 3600000L;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.send_project_detail_ll_action)
    LinearLayout mLlAction;
    @BindView(R.id.send_project_detail_ll_reply)
    LinearLayout mLlReply;
    @BindView(R.id.send_project_detail_edt_reply)
    EditText mEdtReply;
    @BindView(R.id.send_project_detail_fl)
    FrameLayout mFrameLayout;
    @BindView(R.id.send_project_detail_fl_manage)
    FrameLayout mFlManage;

    private ProjectDetailAdapter adapter;
    private View headerView;

    /**
     * Last supporter-list page requested; loadComments pre-increments it and reload resets it to
     * 0.
     */
    private int page;

    private String projectCode;
    private String projectType;

    /**
     * Guards the one-time inflation of the list header so a reload rebinds the existing header
     * instead of adding a second one.
     */
    private boolean isFirstLoad = true;

    /**
     * Filled by bindHeader; used by shareTo for the QR-code screen.
     */
    private String userFace;
    private String addTime;
    /**
     * Relation value from the detail response, passed on to the manage screen.
     */
    private String relation;
    private boolean isSelf;

    /**
     * Share texts and links from loadShareInfo; null until that request succeeds, and shareTo does
     * nothing while it is null.
     */
    private Share share;
    /**
     * Reports the result of every share started by shareTo as a toast: success, failure or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AxcApplication.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AxcApplication.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AxcApplication.showToast("分享取消");
        }
    };

    /**
     * Created lazily on the first share request; its creation is also the point where the "share"
     * bus subscription is registered, which onDestroy relies on.
     */
    private ShareDialogFragment shareDialog;

    /**
     * 1 means the project accepts interaction; the forward, manage, confirm, reply and
     * picture-preview actions all check it, mostly against 1, the reply button against non-zero.
     */
    private int canClick;
    /**
     * 0 blocks replying with a toast; any other value lets the reply panel open.
     */
    private int canReply;
    /**
     * Scroll timers are kept as fields so cancelTimers can stop them before a rebind and on
     * destroy.
     */
    private CountDownTimer helpScrollTimer;
    private CountDownTimer confirmScrollTimer;
    /**
     * The comment whose child button was last tapped; the send button appends the reply to it and
     * postReply sends its donateid.
     */
    private Comment selectedComment;
    /**
     * Full progress list from the last detail response, kept so the "view all" item can expand the
     * two-item preview into the whole list.
     */
    private List<Comment> progressList;

    /**
     * Starts the screen for one project; the extra key "projectcode" must match the key read in
     * onCreated and written in onSaveInstanceState.
     */
    public static void start(Context context, String projectCode) {
        Intent intent = new Intent(context, IllProjectDetailActivity.class);
        intent.putExtra("projectcode", projectCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_ill_project_detail;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // After process death the code comes from the saved state rather than the original intent.
        if (null != savedInstanceState) {
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setClipToPadding(false); // 防止编辑框内容被遮住
        adapter = new ProjectDetailAdapter();
        adapter.setLoadMoreView(new LoadMoreView());
        // The adapter calls onLoadMoreRequested when the list nears its end, which fetches the
        // next supporter page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new CommentItemClickListener());

        // While the reply panel is open, the first touch on the list only closes it and is
        // consumed, so the tap does not also reach a list item.
        mRecyclerView.setOnTouchListener((v, event) -> {
            // 隐藏输入面板
            if (null != mLlReply && mLlReply.getVisibility() == View.VISIBLE) {
                hideReplyPanel();
                return true;
            }

            return false;
        });

        // The first fetch runs during creation; the header view does not exist until its response
        // arrives.
        loadDetail();

        // Another screen can post "manage" on the bus to force a full reload; the subscription is
        // removed in onDestroy.
        rxBus.register("manage", o -> reload());
    }

    /**
     * Fetches the project detail with auth parameters and, on success, rebuilds the header and the
     * progress part of the list, then starts page 1 of supporters.
     */
    private void loadDetail() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);

        // Bound to DESTROY so a late response cannot touch views after the screen is gone; the
        // refresh spinner is shown on subscribe and hidden when the request ends either way.
        mDataLayer.getApi().getDetailIndex(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(result -> {
                    if (result.mErrorCode == 0) {
                        // Stored before bindHeader runs, because bindHeader picks the help-count
                        // wording from projectType.
                        projectType = result.mData.mProjectInfo.mType;

                        if (isFirstLoad) {
                            isFirstLoad = false;
                            // The header is inflated against the RecyclerView with attachToRoot
                            // false so it gets list layout params while the adapter owns its
                            // placement.
                            headerView = LayoutInflater.from(this)
                                    .inflate(R.layout.send_ill_project_detail_header,
                                            mRecyclerView, false);
                            adapter.addHeaderView(headerView);

                            // The bottom action area stays hidden until the first successful load.
                            mFrameLayout.setVisibility(View.VISIBLE);
                        }

                        bindHeader(headerView, result);

                        // Each progress item is tagged as type 2 and a type-1 title item is put in
                        // front of the list.
                        progressList = result.mData.mProgress;
                        int size = progressList.size();
                        if (size > 0) {
                            for (Comment comment : progressList) {
                                comment.itemType = 2;
                            }

                            Comment comment
                                    = new Comment(1, "项目动态");

                            // With more than two items only a preview is shown. Example: five
                            // items give [title, p0, p1, view-all], and the type-4 view-all item
                            // is later handled by CommentItemClickListener.
                            boolean hasMore = size > 2;
                            if (hasMore) {
                                // The preview is a copy, so progressList stays free of the title
                                // and view-all items and can later be inserted whole.
                                List<Comment> childList = new ArrayList<>(
                                        progressList.subList(0, 2));
                                childList.add(0, comment);

                                // 查看全部
                                childList.add(new Comment(4, ""));

                                adapter.setNewData(childList);
                            } else {
                                // With one or two items the title is inserted into progressList
                                // itself, and that list becomes the adapter data.
                                progressList.add(0, comment);
                                adapter.setNewData(progressList);
                            }
                        } else {
                            // Clears the old progress items on a reload when the project no longer
                            // has any.
                            adapter.setNewData(new ArrayList<>());
                        }

                        // Supporter records are appended after the progress items, so they only
                        // start loading once the progress part has been set.
                        loadComments();
                    } else if (result.mErrorCode == 3117) {
                        // 项目不存在
                        HintActivity.start(this, "project_invalid");
                        // The detail screen closes with a fade after handing over to the hint
                        // screen.
                        finish();
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    } else {
                        AppUtils.showServerError(result);
                    }
                }, error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindHeader(View header, IllProjectDetail userDetail) {
        TextView tvTitle = (TextView) header.findViewById(R.id.my_project_detail_tv_title);
        ImageView ivUser = (ImageView) header.findViewById(R.id.my_project_detail_iv);
        TextView tvName = (TextView) header.findViewById(R.id.my_project_detail_tv_name);
        TextView tvRemainingDays = (TextView) header.findViewById(R.id.my_project_detail_tv_days);
        TextView tvTargetMoney = (TextView) header.findViewById(R.id.my_project_detail_tv_target_money);
        TextView tvHelpCount = (TextView) header.findViewById(R.id.my_project_detail_tv_help_count);
        TextView tvForwardCount = (TextView) header.findViewById(R.id.my_project_detail_tv_forward_count);
        ProgressBar pbProgress = (ProgressBar) header.findViewById(R.id.my_project_detail_pb_progress);
        TextView tvRaisedMoney = (TextView) header.findViewById(R.id.my_project_detail_tv_raised_money);
        MultiImageView multiImageView = (MultiImageView) header.findViewById(R.id.my_project_detail_miv);

        IllProjectDetail.Data.UserInfo userInfo = userDetail.mData.mUserInfo;
        IllProjectDetail.Data.ProjectInfo projectInfo = userDetail.mData.mProjectInfo;

        userFace = userInfo.mFace;
        isSelf = (projectInfo.mIsSelf == 1);
        canReply = projectInfo.mCanReply;
        addTime = projectInfo.mAddtime;
        canClick = projectInfo.mCanClick;
        relation = userDetail.mData.mAddition.mRelation;

        AppUtils.loadImage(mApp, userFace, ivUser);
        tvName.setText(userInfo.mUsername);
        tvTitle.setText(projectInfo.mTitle);
        tvRaisedMoney.setText(projectInfo.mMoneyDonated);
        tvRemainingDays.setText(projectInfo.mRemain);

        // Both the target-money and help-count lines have their number drawn bold and green, in a
        // larger size, through setSpannableText.
        String raisedMoneySpan = getString(R.string.detail_target_money, projectInfo.mMoneyNeed);
        setSpannableText(tvTargetMoney, raisedMoneySpan, projectInfo.mMoneyNeed, 18);

        int helpCount = projectInfo.mCountDonated;
        String helpCountSpan;
        // Project type "5" uses the support-count wording; every other type uses the help-count
        // wording.
        if (TextUtils.equals(projectType, "5")) {
            helpCountSpan = getString(R.string.detail_support_count, helpCount);
        } else {
            helpCountSpan = getString(R.string.detail_help_count, helpCount);
        }
        setSpannableText(tvHelpCount, helpCountSpan, String.valueOf(helpCount), 16);

        // The forward count reuses the support-count template with the share count.
        String forwardCountSpan = getString(R.string.detail_support_count, projectInfo.mCountShare);
        setSpannableText(tvForwardCount, forwardCountSpan, String.valueOf(projectInfo.mCountShare), 16);

        // Percent raised, truncated to an int; both money strings must parse as floats. Example:
        // donated "250", needed "1000" give 0.25 × 100 = 25.
        pbProgress.setProgress((int) (Float.parseFloat(projectInfo.mMoneyDonated)
                / Float.parseFloat(projectInfo.mMoneyNeed) * 100));

        ExpandableTextView tvContent = (ExpandableTextView) header.findViewById(R.id.my_project_detail_tv_content);
        TextView tvContentExpand = (TextView) header.findViewById(R.id.my_project_detail_tv_content_expand);

        tvContent.setText(projectInfo.mContent);
        // A rebind starts the text collapsed again, so a new text does not stay expanded from an
        // earlier bind.
        if (tvContent.isExpanded()) {
            tvContent.collapse();
            tvContentExpand.setText(getString(R.string.expand));
        }
        // Line counts and ellipsis are only known after layout, so the check runs in a one-shot
        // global-layout listener that removes itself at the end of its first pass.
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tvContent.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    if (lineCount > 0) {
                        int maxLines = tvContent.getMaxLines();
                        // 未设置最大行数时按6行计算
                        if (maxLines == -1) {
                            maxLines = 6;
                        }
                        // The line to inspect is the last one shown. Example: 10 laid-out lines
                        // with 6 max lines check line index 5; 3 lines with 6 max lines check
                        // index 2.
                        if (lineCount <= maxLines) {
                            maxLines = lineCount;
                        }
                        int ellipsisCount = layout.getEllipsisCount(maxLines - 1);
                        // Only text that is actually cut off gets the expand label and the tap
                        // handlers on both views.
                        if (ellipsisCount > 0) {
                            tvContentExpand.setVisibility(View.VISIBLE);

                            tvContent.setOnClickListener(v -> {
                                toggleExpand();
                            });
                            tvContentExpand.setOnClickListener(v -> {
                                toggleExpand();
                            });
                        }
                    }
                }

                // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
                // deprecated method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tvContent.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    tvContent.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
            }

            // Flips between expanded and collapsed and keeps the label showing the opposite
            // action.
            private void toggleExpand() {
                if (tvContent.isExpanded()) {
                    tvContent.collapse();
                    tvContentExpand.setText(getString(R.string.expand));
                } else {
                    tvContent.expand();
                    tvContentExpand.setText(getString(R.string.collapse));
                }
            }
        });

        int count = projectInfo.mPics.size();
        if (count > 0) {
            // With more than eight pictures the last one is dropped from the model list before
            // display; only one element is removed.
            if (count > 8) {
                projectInfo.mPics.remove(count - 1);
            }

            // For a project that does not accept interaction, each picture address is blanked, and
            // the click handler below ignores taps.
            if (canClick == 0) {
                for (Pic pic : projectInfo.mPics) {
                    pic.addr = "";
                }
            }

            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(projectInfo.mPics);
            multiImageView.setOnItemClickListener((view1, position) -> {
                if (canClick == 1) {
                    PhotoPreviewActivity.start(this, projectInfo.mPics, position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }

        // Closed comments turn off the reply buttons in the adapter and show the server's closing
        // remark in the header.
        boolean isCommentClosed = projectInfo.mCloseCommentStatus == 1;
        bindSupportAndConfirm(header, userDetail);
        adapter.setShowReply(!isCommentClosed);

        if (isCommentClosed) {
            LinearLayout llCloseComment = (LinearLayout) header.findViewById(R.id.my_project_detail_header_ll_close_comment);
            llCloseComment.setVisibility(View.VISIBLE);
            TextView tvCloseComment = (TextView) header.findViewById(R.id.my_project_detail_header_tv_close_comment);
            tvCloseComment.setText(projectInfo.mCloseCommentRemark);
        }

        // The manage button is only ever made visible here, never hidden again.
        if (projectInfo.mShowManage != 0) {
            mFlManage.setVisibility(View.VISIBLE);
        }

        View viewArmory = header.findViewById(R.id.my_project_detail_tv_armory);
        viewArmory.setOnClickListener(v -> ArmoryActivity.start(this, projectCode));
    }

    /**
     * Applies a span to the occurrence of hl inside the full text: bold, the green color resource
     * and the given text size.
     */
    private void setSpannableText(TextView textView, String spannable, String hl, int textSize) {
        AppUtils.setSpanText(textView, spannable, new SpecialTextUnit[]{
                AppUtils.createSpan(hl, android.support.v4.content.ContextCompat.getColor(mApp, R.color.green)).useTextBold()
                        .setTextSize((float) textSize)});
    }

    /**
     * Fills the supporter strip, the verification block, the confirmation strip and the
     * commitment, guarantee and money-flow rows. Each call first cancels earlier scroll timers and
     * clears the old rows, so a reload neither runs two timers on the same container nor
     * duplicates rows.
     */
    private void bindSupportAndConfirm(View header, IllProjectDetail result) {
        cancelTimers();

        // 支持
        ScrollView scrollView = (ScrollView) header.findViewById(R.id.my_project_detail_sv_help);
        LinearLayout llHelp = (LinearLayout) header.findViewById(R.id.my_project_detail_ll_help);

        RelativeLayout rlVerified = (RelativeLayout) header.findViewById(R.id.my_project_detail_rl_verified);
        ImageView ivVerifyStatus = (ImageView) header.findViewById(R.id.my_project_detail_tv_verify_status);
        ImageView ivDataVerifyStatus = (ImageView) header.findViewById(R.id.my_project_detail_iv_data_verify_status);
        TextView tvViewStatement = (TextView) header.findViewById(R.id.my_project_detail_tv_view_statement);
        TextView tvProgress = (TextView) header.findViewById(R.id.my_project_detail_tv_progress);

        TextView tvConfirmCount = (TextView) header.findViewById(R.id.my_project_detail_tv_confirm_count);
        ScrollView svConfirm = (ScrollView) header.findViewById(R.id.my_project_detail_sv_confirm);
        LinearLayout llConfirm = (LinearLayout) header.findViewById(R.id.my_project_detail_ll_confirm);
        TextView tvConfirm = (TextView) header.findViewById(R.id.my_project_detail_tv_confirm);

        IllProjectDetail.Data.Addition addition = result.mData.mAddition;
        IllProjectDetail.Data.Addition.BaseInfo baseInfo = addition.mBaseInfo;

        List<IllProjectDetail.Data.Support> supportList = result.mData.mSupportList;

        int helpSize = supportList.size();
        if (helpSize > 0) {
            scrollView.setVisibility(View.VISIBLE);

            // Rows from an earlier bind are removed before the new ones are added.
            if (llHelp.getChildCount() > 0) {
                llHelp.removeAllViews();
            }

            for (int i = 0; i < helpSize; i++) {
                // Inflated with a null parent, so the row's root layout params are dropped and
                // llHelp supplies its own.
                View view = LayoutInflater.from(this).inflate(R.layout.send_project_detail_help_item, null);

                IllProjectDetail.Data.Support support = supportList.get(i);

                ImageView ivFace = (ImageView) view.findViewById(R.id.project_detail_help_item_iv);
                TextView tvName = (TextView) view.findViewById(R.id.project_detail_help_item_tv_name);
                TextView tvMsg = (TextView) view.findViewById(R.id.project_detail_help_item_tv_msg);
                View divider = view.findViewById(R.id.project_detail_help_item_divider);
                TextView tvContent = (TextView) view.findViewById(R.id.project_detail_help_item_tv_content);

                AppUtils.loadImage(mApp, support.mFace, ivFace);
                // Names of six or more characters are cut to the first five plus "...". Example:
                // "abcdefg" becomes "abcde...". The model object itself is changed.
                if (!TextUtils.isEmpty(support.mUsername) && support.mUsername.length() >= 6) {
                    support.mUsername = support.mUsername.substring(0, 5) + "...";
                }
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(support.mUsername);
                AppUtils.setHighlightText(tvMsg, getString(R.string.help_yuan, support.mTotalMoney),
                        support.mTotalMoney, android.support.v4.content.ContextCompat.getColor(mApp, R.color.red));

                // Without a message the divider is hidden; a row without content keeps whatever
                // text the layout gives it.
                if (TextUtils.isEmpty(support.mContent)) {
                    divider.setVisibility(View.GONE);
                } else {
                    tvContent.setText(support.mContent);
                }

                llHelp.addView(view);
            }

            // 超过6项后，开始滚动
            if (helpSize > 6) {
                // Each step moves the container up by 1/helpSize of its own height, which is one
                // row when rows are equal in height. Example: 8 supporters give a step of 0.125.
                final float step = 1.0f / helpSize;
                helpScrollTimer = new CountDownTimer(timerTotalMs, tickIntervalMs) {
                    private int tickCount;
                    private float offset;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tickCount++;

                        float toYDelta = offset - step;
                        // Rows scroll until the last rows come into view, then jump back to the
                        // top with no animation. Example with 8 supporters: tick 1 moves 0 →
                        // −0.125, tick 2 moves −0.125 → −0.25, tick 3 reaches 8 − 5 = 3 and
                        // resets.
                        if (tickCount >= helpSize - 5) {
                            offset = 0;
                            tickCount = 0;
                            Animation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                            llHelp.startAnimation(animation);
                        } else {
                            Animation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, offset, Animation.RELATIVE_TO_SELF,
                                    toYDelta);
                            animation.setDuration(500);
                            // setFillAfter keeps the container at the end position between ticks,
                            // and the next step starts from the stored offset.
                            animation.setFillAfter(true);
                            llHelp.startAnimation(animation);
                            offset = toYDelta;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };

                helpScrollTimer.start();
            } else {
                // With six or fewer supporters nothing scrolls, so the strip wraps its content
                // instead of keeping the layout's height.
                scrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            scrollView.setVisibility(View.GONE);
        }

        // Status 2 shows both verified icons; any other status hides them.
        if (addition.mCheckStatus == 2) {
            ivVerifyStatus.setVisibility(View.VISIBLE);
            ivDataVerifyStatus.setVisibility(View.VISIBLE);
        } else {
            ivVerifyStatus.setVisibility(View.GONE);
            ivDataVerifyStatus.setVisibility(View.GONE);
        }

        // Status 0 shows only the progress text; any other status shows the verification details,
        // with cross icons for 1, tick icons for 2 and icons left as they are for other values.
        if (addition.mCheckStatus == 0) {
            rlVerified.setVisibility(View.GONE);
            tvProgress.setVisibility(View.VISIBLE);
        } else {
            tvProgress.setVisibility(View.GONE);
            rlVerified.setVisibility(View.VISIBLE);

            final TextView tvUsername = (TextView) header.findViewById(R.id.my_project_detail_tv_username);
            final TextView tvDisease = (TextView) header.findViewById(R.id.my_project_detail_tv_disease);
            final TextView tvHospital = (TextView) header.findViewById(R.id.my_project_detail_tv_hospital);
            final TextView tvReceiver = (TextView) header.findViewById(R.id.my_project_detail_tv_receiver);
            final TextView tvInfoAudit = (TextView) header.findViewById(R.id.my_project_detail_tv_info_audit);
            final TextView tvSecure = (TextView) header.findViewById(R.id.my_project_detail_tv_secure);
            final TextView tvInfoAuditOne = (TextView) header.findViewById(R.id.my_project_detail_tv_info_audit_one);
            final TextView tvInfoAuditTwo = (TextView) header.findViewById(R.id.my_project_detail_tv_info_audit_two);
            final TextView tvInfoAuditThree = (TextView) header.findViewById(R.id.my_project_detail_tv_info_audit_three);
            final TextView tvInfoAuditFour = (TextView) header.findViewById(R.id.my_project_detail_tv_info_audit_four);
            final TextView tvInfoAuditFive = (TextView) header.findViewById(R.id.my_project_detail_tv_info_audit_five);

            // The two user-name lines are always shown; the other lines appear only when their
            // flag is 1, through setTextIfFlag.
            tvUsername.setText(getString(R.string.sz_user_name, baseInfo.mSjUsername));
            setTextIfFlag(tvDisease, baseInfo.mDiseaseShow, getString(R.string.disease,
                    baseInfo.mDiseaseName));
            setTextIfFlag(tvHospital, baseInfo.mHospitalShow, getString(R.string.hospital,
                    baseInfo.mHospitalName));
            tvReceiver.setText(getString(R.string.receiver, baseInfo.mSkUsername));

            setTextIfFlag(tvInfoAudit, baseInfo.mFamilyStatus, baseInfo.mFamilyStatusStr);
            setTextIfFlag(tvSecure, baseInfo.mSecureStatus, baseInfo.mSecureStatusStr);

            IllProjectDetail.Data.Addition.CheckInfo checkInfo = addition.mCheckInfo;
            setTextIfFlag(tvInfoAuditOne, checkInfo.mSjStatus, checkInfo.mSjStatusStr);
            setTextIfFlag(tvInfoAuditTwo, checkInfo.mSkStatus, checkInfo.mSkStatusStr);
            setTextIfFlag(tvInfoAuditThree, checkInfo.mRelStatus, checkInfo.mRelStatusStr);
            setTextIfFlag(tvInfoAuditFour, checkInfo.mZhenliaoStatus,
                    checkInfo.mZhenliaoStatusStr);
            setTextIfFlag(tvInfoAuditFive, checkInfo.mCostStatus, checkInfo.mCostStatusStr);

            if (addition.mCheckStatus == 1) {
                setCheckIcons(R.mipmap.ic_uncheck,
                        tvInfoAudit,
                        tvSecure,
                        tvInfoAuditOne,
                        tvInfoAuditTwo,
                        tvInfoAuditThree,
                        tvInfoAuditFour,
                        tvInfoAuditFive);
            } else if (addition.mCheckStatus == 2) {
                setCheckIcons(R.mipmap.ic_check,
                        tvInfoAudit,
                        tvSecure,
                        tvInfoAuditOne,
                        tvInfoAuditTwo,
                        tvInfoAuditThree,
                        tvInfoAuditFour,
                        tvInfoAuditFive);
            }
        }

        // The statement text is set whatever the check status is.
        tvViewStatement.setText(addition.mStatementRemark.mContent);

        IllProjectDetail.Data.ConfirmInfo confirmInfo = result.mData.mConfirmInfo;
        // The confirmation count template is filled with the total and "我" for the owner or "Ta"
        // for anyone else, and the total is drawn red at size 25.
        String confirmCountSpan = getString(R.string.confirm_count, confirmInfo.mTotal, isSelf ?
                "我" : "Ta");
        AppUtils.setSizedHighlightText(tvConfirmCount, confirmCountSpan, String.valueOf(confirmInfo.mTotal),
                android.support.v4.content.ContextCompat.getColor(mApp, R.color.red), 25);
        List<IllProjectDetail.Data.ConfirmInfo.Confirm> confirmList = confirmInfo.mConfirmList;

        int confirmSize = confirmList.size();
        if (confirmSize > 0) {
            svConfirm.setVisibility(View.VISIBLE);

            if (llConfirm.getChildCount() > 0) {
                llConfirm.removeAllViews();
            }

            for (int i = 0; i < confirmSize; i++) {
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.send_project_detail_help_item, null);

                IllProjectDetail.Data.ConfirmInfo.Confirm confirm = confirmList.get(i);

                ImageView ivFace = (ImageView) view.findViewById(R.id.project_detail_help_item_iv);
                TextView tvMsg = (TextView) view.findViewById(R.id.project_detail_help_item_tv_msg);
                View divider = view.findViewById(R.id.project_detail_help_item_divider);
                TextView tvContent = (TextView) view.findViewById(R.id.project_detail_help_item_tv_content);

                AppUtils.loadImage(mApp, confirm.mFace, ivFace);
                // Confirmation rows reuse the supporter row layout, but show the relation in red
                // in the message field and never set the name view.
                tvMsg.setText(confirm.mRelation);
                tvMsg.setTextColor(android.support.v4.content.ContextCompat.getColor(mApp, R.color.red));
                if (TextUtils.isEmpty(confirm.mContent)) {
                    divider.setVisibility(View.GONE);
                } else {
                    tvContent.setText(confirm.mContent);
                }

                llConfirm.addView(view);
            }

            // 超过3项后，开始滚动
            if (confirmSize > 3) {
                final float step = 1.0f / confirmSize;
                confirmScrollTimer = new CountDownTimer(timerTotalMs, tickIntervalMs) {
                    private int tickCount;
                    private float offset;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tickCount++;

                        float toYDelta = offset - step;
                        if (tickCount >= confirmSize - 3) {
                            offset = 0;
                            tickCount = 0;
                            Animation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                            llConfirm.startAnimation(animation);
                        } else {
                            Animation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, offset, Animation.RELATIVE_TO_SELF,
                                    toYDelta);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            llConfirm.startAnimation(animation);
                            offset = toYDelta;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };

                confirmScrollTimer.start();
            } else {
                svConfirm.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            svConfirm.setVisibility(View.GONE);
        }

        // For the owner, the confirm label becomes an invite text and its compound drawables are
        // removed.
        if (isSelf) {
            tvConfirm.setText(R.string.invite_friends_confirm);
            tvConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        final TextView tvViewCommitment = (TextView) header.findViewById(R.id.my_project_detail_tv_view_commitment);
        // A status of 0 hides the commitment link, its title and its divider; otherwise tapping
        // the link opens a dialog with the remark.
        if (addition.mPromiseRemark.mStatus == 0) {
            tvViewCommitment.setVisibility(View.GONE);
            header.findViewById(R.id.my_project_detail_tv_commitment).setVisibility(View.GONE);
            header.findViewById(R.id.my_project_detail_divider_three).setVisibility(View.GONE);
        } else {
            tvViewCommitment.setOnClickListener(v ->
                    CommonDialogFragment.newInstanceWithText(getResources().getString(R.string.read_and_agree),
                            addition.mPromiseRemark)
                            .show(getFragmentManager(), tag));
        }

        final TextView tvViewGuarantee = (TextView) header.findViewById(R.id.my_project_detail_tv_view_guarantee);
        // The guarantee row follows the same rule as the commitment row.
        if (addition.mAssureRemark.mStatus == 0) {
            tvViewGuarantee.setVisibility(View.GONE);
            header.findViewById(R.id.my_project_detail_tv_guarantee).setVisibility(View.GONE);
            header.findViewById(R.id.my_project_detail_divider_four).setVisibility(View.GONE);
        } else {
            tvViewGuarantee.setOnClickListener(v ->
                    CommonDialogFragment.newInstanceWithText(getResources().getString(R.string.read_and_agree),
                            addition.mAssureRemark)
                            .show(getFragmentManager(), tag));
        }

        final TextView tvViewMoneyFlows = (TextView) header.findViewById(R.id.my_project_detail_tv_view_money_flows);
        // The money-flow row follows the same rule but opens the money-flow dialog.
        if (addition.mMoneyFlow.mStatus == 0) {
            tvViewMoneyFlows.setVisibility(View.GONE);
            header.findViewById(R.id.my_project_detail_tv_money_flows).setVisibility(View.GONE);
            header.findViewById(R.id.my_project_detail_divider_five).setVisibility(View.GONE);
        } else {
            tvViewMoneyFlows.setOnClickListener(v ->
                    IllMoneyFlowsDialogFragment.newInstance(addition.mMoneyFlow)
                            .show(getFragmentManager(), tag));
        }

        // The all-confirmations screen gets isSelf, so it can tell whether the viewer owns the
        // project.
        View.OnClickListener confirmClickListener = v ->
                HelpConfirmActivity.start(IllProjectDetailActivity.this, projectCode, isSelf);

        View tvAllConfirm = header.findViewById(R.id.my_project_detail_tv_all_confirm);
        tvAllConfirm.setOnClickListener(confirmClickListener);

        // The confirm button appears only when the response reports no confirmation yet; it is
        // never hidden again on later binds.
        if (confirmInfo.mHasConfirm == 0) {
            FrameLayout flConfirm = (FrameLayout) header.findViewById(R.id.my_project_detail_fl_confirm);
            flConfirm.setVisibility(View.VISIBLE);
            flConfirm.setOnClickListener(v -> {
                // On a valid project the owner is sent to sharing and anyone else to the confirm
                // screen; otherwise a toast is shown.
                if (canClick == 1) {
                    if (isSelf) {
                        showShareDialog();
                    } else {
                        // 添加确认信息
                        ConfirmActivity.start(IllProjectDetailActivity.this, projectCode);
                    }
                } else {
                    AxcApplication.showToast("无效项目");
                }
            });
        }
    }

    /**
     * Puts the same left drawable on every view passed in and clears the other three sides.
     */
    private void setCheckIcons(int icon, TextView... views) {
        for (TextView view : views) {
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    /**
     * Flag 1 shows the view with the text; any other value hides it with GONE, so it takes no
     * space.
     */
    private void setTextIfFlag(TextView textView, int flag, String text) {
        if (flag == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Paging restarts from 0 so that the loadComments chained after the detail fetch asks for page
     * 1 again.
     */
    private void reload() {
        page = 0;
        loadDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        loadComments();
    }

    /**
     * Requests one page of supporter records and appends it to the list after the progress items.
     * Only page 1 gets the type-1 title item, and each record is tagged type 3.
     */
    private void loadComments() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("projectcode", projectCode);
        // The page increments before the request, so the first call sends "1". A failed request
        // steps it back.
        params.put("page", String.valueOf(++page));

        mDataLayer.getApi().getSupportList(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    // The spinner is forced on only for the first page, and only if the detail
                    // request has not already shown it; later pages use the adapter's load-more
                    // footer.
                    if (page == 1 && !mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(result -> {
                    if (result.mErrorCode == 0) {
                        if (result.mData.mList.size() > 0) {
                            for (Comment comment : result.mData.mList) {
                                comment.itemType = 3;
                            }

                            if (page == 1) {
                                Comment comment
                                        = new Comment(1, "支持记录");
                                result.mData.mList.add(0, comment);
                            }
                        }

                        // An empty page is still appended, which leaves the list unchanged but
                        // lets the load-more state below be updated.
                        adapter.addData((Collection<Comment>) result.mData.mList);
                        // More data marks the current load as finished so the footer can trigger
                        // the next page; otherwise the footer switches to its end state.
                        if (result.mData.mHasMore) {
                            if (adapter.isLoading()) {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A server error rolls the page back so the next attempt asks for the same
                        // page again.
                        page--;
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }

                        AppUtils.showServerError(result);
                    }
                }, error -> {
                    // Network or parse errors roll the page back too and put the footer into its
                    // retry state.
                    page--;
                    if (adapter.isLoading()) {
                        adapter.loadMoreFail();
                    }
                    ErrorHandler.handleError(error, mApp);
                });
    }

    @OnClick({
            R.id.send_project_detail_tv_service,
            R.id.send_project_detail_fl_forward,
            R.id.send_project_detail_fl_manage,
            R.id.send_project_detail_tv_send
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_project_detail_tv_service:
                // 联系客服
                AxcWebViewActivity.start(this, "https://static.meiqia.com/dist/standalone.html?eid=MEIQIA_ENTERPRISE_ID");
                break;
            case R.id.send_project_detail_fl_forward:
                // 转发
                if (canClick == 1) {
                    showShareDialog();
                } else {
                    AxcApplication.showToast("无效项目");
                }
                break;
            case R.id.send_project_detail_fl_manage:
                // 进入管理页面
                if (canClick == 1) {
                    ProjectManageActivity.start(this, projectCode, projectType,
                            relation);
                } else {
                    AxcApplication.showToast("无效项目");
                }
                break;
            case R.id.send_project_detail_tv_send:
                // 编辑内容发布
                if (TextUtils.isEmpty(mEdtReply.getText())) {
                    AxcApplication.showToast("请输入回复内容");
                } else {
                    // The panel is closed before sending; if no comment was selected, the typed
                    // text stays in the box.
                    hideReplyPanel();

                    if (null != selectedComment) {
                        String content = mEdtReply.getText().toString();
                        mEdtReply.setText("");

                        // The reply is appended to the selected comment and shown at once, before
                        // the server answers; a failed post only shows an error and leaves the
                        // local entry in place.
                        Comment.CommentsListBean commentsListBean = new Comment.CommentsListBean();
                        commentsListBean.username = mApp.memberId;
                        commentsListBean.content = content;

                        selectedComment.comments_list.add(commentsListBean);
                        adapter.notifyDataSetChanged();

                        // 回复此条
                        postReply(content);
                    }
                }
                break;
        }
    }

    /**
     * Without a member id the user is offered the screen for completing the profile instead of
     * sharing. Otherwise it starts fetching share data if needed and shows the one shared dialog.
     */
    private void showShareDialog() {
        String memberId = mApp.memberId;
        if (TextUtils.isEmpty(memberId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("为保障项目的真实和有效性，您的用户名不能为空。现在完善个人资料？");
            builder.setPositiveButton("去完善", (dialog, which) -> {
                dialog.dismiss();
                UpdateNameActivity.launch(this, "");
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();
        } else {
            if (null == share) {
                // The fetch runs in the background; a platform chosen before it finishes is
                // ignored by shareTo because share is still null.
                loadShareInfo();
            }

            if (null == shareDialog) {
                // Registered once, together with the first dialog, so repeated calls do not stack
                // subscribers; the dialog posts the chosen target on "share".
                rxBus.register("share", o -> {
                    RxBusEvent event = (RxBusEvent) o;
                    shareTo(event.rxBusMsg);
                });
                shareDialog = new ShareDialogFragment();
            }

            // Skips showing when the fragment is already attached, so a double tap does not add it
            // twice.
            if (!shareDialog.isAdded()) {
                shareDialog.show(getFragmentManager(), tag);
            }
        }
    }

    /**
     * Loads the share texts for this project; only a zero error code replaces the field.
     */
    private void loadShareInfo() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("projectcode", projectCode);
        mDataLayer.getApi().getProjectShare(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.mErrorCode == 0) {
                        share = r;
                    }
                }, error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    /**
     * Posts the reply for the selected comment's donateid; AppUtils.retryWithAuth is given the
     * same params for its retry.
     */
    private void postReply(String content) {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("donateid", selectedComment.donateid);
        params.put("content", content);

        mDataLayer.getApi().addComment(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Only failures are reported; on success nothing changes, since the reply was
                    // already added locally.
                    if (model.mErrorCode != 0) {
                        AppUtils.showServerError(model);
                    }
                }, error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    /**
     * Hides the keyboard and the reply row, then shows the action bar again only once layout shows
     * the bottom area has come back down.
     */
    private void hideReplyPanel() {
        AppUtils.hideSoftInput(mEdtReply.getContext(), mEdtReply);
        mLlReply.setVisibility(View.GONE);

        // The frame's top before the keyboard closes and the screen height are captured so the
        // listener can compare against them.
        int top = mFrameLayout.getTop();
        int softIHeight = ScreenUtils.getInstance(mApp).getScreenHeight();
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int diff = mFrameLayout.getTop() - top;
                int diffBottom = softIHeight - mFrameLayout.getBottom();
                // It waits until the frame has moved down by more than 100 px or sits within 100
                // px of the screen bottom, then removes itself and shows the action bar. Earlier
                // layout passes are ignored.
                if (diff > 100 || diffBottom < 100) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mFrameLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    } else {
                        mFrameLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }

                    mLlAction.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Routes the target chosen in the share dialog: "qrcode" opens the QR-code screen, "link"
     * copies the link, and any other value is converted to a platform and shared through the share
     * library.
     */
    private void shareTo(String msg) {
        if (null != share) {
            if (TextUtils.equals(msg, "qrcode")) {
                ProjectQRCodeActivity.start(this, userFace, share.share.title,
                        addTime, share.share.link);
            } else if (TextUtils.equals(msg, "link")) {
                AppUtils.copyToClipboard(share.share.link, mApp);
                AxcApplication.showToast("链接已复制");
            } else {
                SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(msg);
                // The SINA platform gets plain text made of the title followed by the link.
                if (platform == SHARE_MEDIA.SINA) {
                    new ShareAction(this)
                            .withText(share.share.weibo.title + share.share.weibo.link)
                            .setPlatform(platform)
                            .setCallback(shareListener)
                            .share();
                } else {
                    // Every other platform shares a web page built on the wx link URL; only the
                    // title and description depend on the platform.
                    com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(share.share.wx.link);
                    com.umeng.socialize.media.UMImage thumb;
                    // Falls back to the app's icon as the thumbnail when the response has no
                    // picture.
                    if (TextUtils.isEmpty(share.share.pic)) {
                        thumb = new com.umeng.socialize.media.UMImage(this, R.mipmap.icon);
                    } else {
                        thumb = new com.umeng.socialize.media.UMImage(this, share.share.pic);
                    }
                    web.setThumb(thumb);

                    // Only the four platforms listed get a title and description; any other
                    // platform shares the page without them.
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        web.setTitle(share.share.wx_friend.title);
                        web.setDescription(share.share.wx_friend.content);
                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        web.setTitle(share.share.wx.title);
                        web.setDescription(share.share.wx.content);
                    } else if (platform == SHARE_MEDIA.QQ) {
                        web.setTitle(share.share.qq.title);
                        web.setDescription(share.share.qq.content);
                    } else if (platform == SHARE_MEDIA.QZONE) {
                        web.setTitle(share.share.qzone.title);
                        web.setDescription(share.share.qzone.content);
                    }

                    new ShareAction(this)
                            .withMedia(web)
                            .setPlatform(platform)
                            .setCallback(shareListener)
                            .share();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed to the share library only when an Intent came back.
        if (null != data) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreated reads after a restore.
        outState.putString("projectcode", projectCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The "share" subscription exists only once the share dialog has been created, so it is
        // removed only in that case.
        rxBus.unregister("manage");
        if (shareDialog != null) {
            rxBus.unregister("share");
        }

        UMShareAPI.get(this).release();

        // Stops the scroll timers so they do not keep animating views after destroy.
        cancelTimers();
    }

    private void cancelTimers() {
        if (null != helpScrollTimer) {
            helpScrollTimer.cancel();
        }

        if (null != confirmScrollTimer) {
            confirmScrollTimer.cancel();
        }
    }

    /**
     * Handles taps on the child views of list items: the reply button, the system-info link and
     * the "view all" progress item.
     */
    private class CommentItemClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
        @Override
        public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // The tapped item is stored in the field before the switch, so it changes even when
            // the tap leads nowhere.
            selectedComment = (Comment) this.baseQuickAdapter.getItem(position);
            if (selectedComment != null) {
                switch (view.getId()) {
                    case R.id.my_project_detail_item_iv_reply:
                        // 回复
                        if (canClick != 0) {
                            // Replying needs canReply to be non-zero and a bound phone number;
                            // without a phone the user is sent to bind one first.
                            if (canReply == 0) {
                                AxcApplication.showToast("帮助Ta后才能发布评论");
                            } else if (TextUtils.isEmpty(mApp.phone)) {
                                BindPhoneActivity.start(IllProjectDetailActivity.this);
                            } else {
                                mLlAction.setVisibility(View.GONE);
                                mLlReply.setVisibility(View.VISIBLE);
                                mEdtReply.requestFocus();
                                AppUtils.showSoftInput(mEdtReply.getContext());

                                // Target position is the bottom of the tapped item's parent plus
                                // the top bar height. Example: bottom 800 px and bar 96 px give
                                // 896.
                                int h = ((View) view.getParent()).getBottom()
                                        + getResources().getDimensionPixelSize(R.dimen.top_nav_height);
                                int top = mFrameLayout.getTop();
                                mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        int diff = top - mFrameLayout.getTop();
                                        // Once the keyboard has pushed the frame up by more than
                                        // 100 px, the list scrolls by the target minus the new
                                        // frame top, so the replied item ends up just above the
                                        // input. Example: new top 600 px scrolls by 896 − 600 =
                                        // 296 px.
                                        if (diff > 100) {
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                                mFrameLayout.getViewTreeObserver()
                                                        .removeGlobalOnLayoutListener(this);
                                            } else {
                                                mFrameLayout.getViewTreeObserver()
                                                        .removeOnGlobalLayoutListener(this);
                                            }

                                            mRecyclerView.scrollBy(0, h - mFrameLayout.getTop());
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    case R.id.my_project_detail_item_iv_sys:
                        AxcWebViewActivity.start(IllProjectDetailActivity.this, selectedComment.sys_info.article_url);
                        break;
                    case R.id.my_project_detail_item_full_dynamics:
                        // The preview occupies data positions 1 to 3 (two items and view-all)
                        // after the title at 0. Removing position 1 three times leaves only the
                        // title, and the full progress list is then inserted after it.
                        for (int i = 0; i < 3; i++) {
                            adapter.remove(1);
                        }

                        adapter.addData(1, progressList);

                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }
}
