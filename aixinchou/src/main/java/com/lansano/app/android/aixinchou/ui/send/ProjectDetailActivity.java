/*
 * Displays one fundraising project and lets the user believe in it, confirm help, reply to
 * progress entries and share it. onCreated reads the project code and wires the refresh layout and
 * CommentMultiAdapter, then calls loadDetail. On success, loadDetail inflates the header once, has
 * bindHeader fill it (type "5" goes to bindReturnSection, other types to bindNormalSection),
 * replaces the list rows with progress entries, and chains loadSupportList to append paged support
 * records. Click handlers read fields copied from the last response, such as canClick, canReply,
 * isBelieved, replyTarget and shareInfo. rxBus keys "manage", "share" and "fundraising_again"
 * trigger a refresh or a share, and onDestroy unregisters them.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.jakewharton.rxbinding2.view.RxView;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.model.Believe;
import com.lansano.app.android.aixinchou.model.Comment;
import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.model.ProjectDetail;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.model.Share;
import com.lansano.app.android.aixinchou.model.Support;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.PhotoPreviewActivity;
import com.lansano.app.android.aixinchou.ui.my.RecommendActivity;
import com.lansano.app.android.aixinchou.ui.my.UpdateNameActivity;
import com.lansano.app.android.aixinchou.view.CommentListView;
import com.lansano.app.android.aixinchou.view.LoadMoreView;
import com.lansano.app.android.aixinchou.view.MultiImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

/**
 * Des : 项目详情
 * <p/>
 */
public class ProjectDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, CommentMultiAdapter.CommentReplyListener {
    /**
     * Used as the fragment tag for every dialog fragment this screen shows through
     * getFragmentManager.
     */
    private static final String TAG = ProjectDetailActivity.class.getSimpleName();
    /**
     * Bottom bar container. It becomes visible after the first successful detail load, and its top
     * edge is sampled to detect the soft keyboard opening and closing.
     */
    @BindView(R.id.send_project_detail_fl)
    FrameLayout mFrameLayout;
    /**
     * Share bar. It is made unclickable and grey when canClick is 0, turns white while the comment
     * box is open, and goes back to bg_share when the box is hidden.
     */
    @BindView(R.id.send_project_detail_rfl)
    RoundFrameLayout mRFrameLayout;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Comment input row. onReplyClick shows it; hideCommentBox hides it, either directly or when
     * the list is touched.
     */
    @BindView(R.id.send_project_detail_ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.send_project_detail_edt_comment)
    EditText mEdtComment;
    /**
     * Send button, visible only while the comment field holds text (see onTextChanged).
     */
    @BindView(R.id.send_project_detail_rtv_send)
    RoundTextView mRtvSend;
    @BindView(R.id.send_project_detail_tv_share)
    TextView mTvShare;
    /**
     * True until the first successful detail response. It makes the header inflate only once and
     * makes is_trust and is_zs be read only from that first response.
     */
    private boolean firstLoad = true;
    private CommentMultiAdapter adapter;

    private String projectCode;

    private ScreenUtils screenHelper;

    private int screenHeight;
    /**
     * Number of the last support page requested; 0 means none yet. loadSupportList pre-increments
     * it, refresh resets it to 0, and a failed page request decrements it so the same page is
     * requested again.
     */
    private int page;
    /**
     * Inflated once on the first load and rebound in place on each refresh, so bindHeader must
     * tolerate views that are already populated.
     */
    private View headerView;

    /**
     * Copied from each response. 0 greys the share bar, skips the body content, blanks picture
     * addresses and blocks replies; the picture preview and the confirm button need it to equal 1.
     */
    private int canClick;//项目是否可点击
    private boolean isSelf;//是否为本人发起
    /**
     * 1 or 0. It is taken from the server only on the first load and afterwards flipped locally by
     * toggleBelieve on success; it decides whether "add" or "del" is sent.
     */
    private int isBelieved;//是否信他
    /**
     * Assigned by bindNormalSection, which runs only for projects whose type is not "5".
     * toggleBelieve updates the count and style through these two fields.
     */
    private TextView believeCountView;
    private RoundTextView believeButton;

    private String projectType;
    /**
     * Recomputed on every successful load before bindHeader runs, because bindNormalSection reads
     * it to pick the type-"0" layout branch.
     */
    private boolean isZeroType;
    /**
     * Read only on the first load. The help-confirm button is active only when this is 0.
     */
    private int isZs;

    /**
     * When 0, onReplyClick shows a toast instead of opening the comment box.
     */
    private int canReply;//项目是否可评论
    /**
     * Set by onReplyClick. The send handler appends the local reply to its comments_list, and
     * sendComment posts its donateid.
     */
    private Comment replyTarget;//评论的目标对象
    /**
     * Null until loadShareInfo gets a zero error code. shareTo does nothing while it is null.
     */
    private Share shareInfo;
    private String avatarUrl;//分享二维码用
    private String addTime;//分享二维码用
    /**
     * Created lazily on the first share-bar click, together with the "share" bus registration, so
     * that registration happens only once.
     */
    private ShareDialogFragment shareDialog;

    /**
     * 启动页面
     */
    public static void start(Context context, String projectCode, String type) {
        // Type "0" projects open a different detail screen. Any other type, including null, opens
        // this one with the "projectcode" extra that onCreated reads.
        if (TextUtils.equals(type, "0")) {//医疗类项目
            IllProjectDetailActivity.start(context, projectCode);
        } else {
            Intent i = new Intent(context, ProjectDetailActivity.class);
            i.putExtra("projectcode", projectCode);
            context.startActivity(i);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_project_detail;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // screenHeight is cached once here. hideCommentBox compares the bar's bottom against it to
        // tell when the keyboard is gone.
        screenHelper = ScreenUtils.getInstance(mApp);
        screenHeight = screenHelper.getScreenHeight();

        // Saved state takes precedence so a recreated activity keeps the code written by
        // onSaveInstanceState, even when the intent is unavailable.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
        }

        //设置刷新控件
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without clipping to padding, the top padding that bindHeader sets scrolls away with the
        // content instead of staying as a fixed gap.
        mRecyclerView.setClipToPadding(false);
        adapter = new CommentMultiAdapter();
        adapter.setLoadMoreView(new LoadMoreView());
        mRecyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list nears its end. That pages support
        // records through the same page counter.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setReplyListener(this);

        // The first load runs now. Later loads come only from refresh, via swipe or bus events.
        loadDetail();

        // While the comment row is visible, a touch on the list closes it and is consumed, so the
        // list does not scroll. Otherwise returning false lets the list handle the touch normally.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (mLlComment != null && mLlComment.getVisibility() == View.VISIBLE) {
                hideCommentBox();
                return true;
            }
            return false;
        });
    }

    /**
     * 项目详情
     */
    private void loadDetail() {
        // Auth fields go in first, then the project code. The request is disposed on DESTROY, and
        // the refresh spinner is shown on subscribe and hidden in doFinally, whether the request
        // succeeds or fails.
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        mDataLayer.getApi().getProjectDetail(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<ProjectDetail>) response -> {
                    // Error code 0 means success. Any other value, except 3117, shows the server
                    // message and leaves the current content untouched.
                    if (response.mErrorCode == 0) {
                        projectType = response.project.type;
                        // Must be set before bindHeader, because bindNormalSection branches on it.
                        isZeroType = TextUtils.equals(projectType, "0");

                        // Runs once. Later refreshes reuse headerView and skip re-reading is_trust
                        // and is_zs, so the locally toggled isBelieved survives a refresh.
                        if (firstLoad) {
                            firstLoad = false;

                            //是否信他
                            isBelieved = response.project.is_trust;
                            isZs = response.project.is_zs;

                            //绑定头部
                            headerView = LayoutInflater.from(this).inflate(R.layout.my_project_detail_header, mRecyclerView, false);
                            adapter.addHeaderView(headerView);
                            // The bottom bar stays hidden until a project has loaded successfully.
                            mFrameLayout.setVisibility(View.VISIBLE);
                        }

                        //绑定头部
                        bindHeader(headerView, response);

                        //设置项目动态
                        if (response.project.jinzhan.size() > 0) {
                            for (Comment comment : response.project.jinzhan) {
                                comment.itemType = 2;
                            }
                            response.project.jinzhan.add(0, new Comment(1, "项目动态"));
                        }
                        // setNewData replaces every row, including support rows from earlier
                        // pages. That is why refresh resets page to 0, so the chained
                        // loadSupportList starts again at page 1.
                        adapter.setNewData(response.project.jinzhan);

                        // Chained after the detail so that support rows are appended below the
                        // progress rows.
                        loadSupportList();
                    } else if (response.mErrorCode == 3117) {//项目已失效
                        HintActivity.start(this, "project_invalid");
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        AppUtils.showServerError(response);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }


    /**
     * Runs on every successful load against the same header view. Most sections therefore check
     * the current visibility or child count before changing it, and ViewStubs are inflated only
     * while they still exist.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void bindHeader(View headerView, ProjectDetail response) {
        //未实名认证
        TextView tvNotAuthenticated = (TextView) headerView.findViewById(R.id.my_project_detail_tv_not_auth);
        //头像
        ImageView iv = (ImageView) headerView.findViewById(R.id.my_project_detail_iv);
        //姓名
        TextView tvName = (TextView) headerView.findViewById(R.id.my_project_detail_tv_name);
        //管理
        RoundTextView rtvManage = (RoundTextView) headerView.findViewById(R.id.my_project_detail_rtv_manage);
        //时间
        TextView tvDate = (TextView) headerView.findViewById(R.id.my_project_detail_tv_date);

        //目标金额
        TextView tvTargetMoney = (TextView) headerView.findViewById(R.id.my_project_detail_tv_target_money);

        //帮助次数
        TextView tvHelpCount = (TextView) headerView.findViewById(R.id.my_project_detail_tv_help_count);

        //已助金额
        TextView tvRaisedMoney = (TextView) headerView.findViewById(R.id.my_project_detail_tv_raised_money);

        //三角
        ImageView ivTriangle = (ImageView) headerView.findViewById(R.id.my_project_detail_iv_triangle);

        //标题
        TextView tvTitle = (TextView) headerView.findViewById(R.id.my_project_detail_tv_title);

        //图片集
        MultiImageView mivImages = (MultiImageView) headerView.findViewById(R.id.my_project_detail_miv);
        {
            //未实名认证
            if (response.project.addition.addition_remark.status == 1) {
                // The notice text is built only when the view switches from gone to visible. While
                // it is already visible, the text is left as it is.
                if (tvNotAuthenticated.getVisibility() == View.GONE) {
                    tvNotAuthenticated.setVisibility(View.VISIBLE);

                    //设置文本
                    SimplifySpanBuild builder = new SimplifySpanBuild();
                    builder.append(new SpecialImageUnit(this, BitmapFactory.decodeResource(getResources(), R.mipmap.project_detail_not_auth)).setGravity(2));
                    builder.append("  ");
                    builder.append(response.project.addition.addition_remark.content);
                    tvNotAuthenticated.setText(builder.build());
                }

                // When the notice is shown, the list's top padding is removed. Otherwise a
                // divider-height top padding is added. The checks avoid re-applying padding that
                // is already in place.
                if (mRecyclerView.getPaddingTop() > 0) {
                    mRecyclerView.setPadding(0, 0, 0, 0);
                }
            } else {
                if (tvNotAuthenticated.getVisibility() == View.VISIBLE) {
                    tvNotAuthenticated.setVisibility(View.GONE);
                }

                if (mRecyclerView.getPaddingTop() == 0) {
                    mRecyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.common_divider), 0, 0);
                }
            }

            // Both values are kept in fields because shareTo passes them to the QR-code screen.
            avatarUrl = response.project.face;
            addTime = response.project.addtime;
            //头像
            AppUtils.loadImage(mApp, avatarUrl, iv);

            //姓名
            tvName.setText(response.project.username);

            //时间
            tvDate.setText(addTime);

            //目标金额
            setLabelWithMoney(tvTargetMoney, String.format(Locale.CHINA, "目标金额\n%d", response.project.money_need),
                    String.valueOf(response.project.money_need));

            //帮助次数
            setLabelWithMoney(tvHelpCount, TextUtils.equals(projectType, "5") ?
                            String.format(Locale.CHINA, "转发次数\n%d", response.project.count_donated) :
                            String.format(Locale.CHINA, "帮助次数\n%d", response.project.count_donated),
                    String.valueOf(response.project.count_donated));

            //已助金额
            setLabelWithMoney(tvRaisedMoney, getString(R.string.detail_raised_money,
                    response.project.money_donated_total), response.project.money_donated_total);

            //排名
            int num = response.project.rank_list.size();
            // Rank avatars are built only for a non-empty list. Existing children are removed
            // first so a refresh does not duplicate them.
            if (num > 0) {
                LinearLayout llRank = (LinearLayout) headerView.findViewById(R.id.my_project_detail_ll_rank);
                if (llRank.getChildCount() > 0) {
                    llRank.removeAllViews();
                }
                if (llRank.getVisibility() == View.GONE) {
                    llRank.setVisibility(View.VISIBLE);
                    ivTriangle.setVisibility(View.VISIBLE);
                }

                // Avatars are 40 dp squares; the oval clipping and 2 dp border are applied per
                // image below.
                int size = screenHelper.dpToPx(40);
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(size, size);
                int halfSpace;
                // With 6 or more avatars, the gap spreads them across the screen width minus twice
                // the left padding. For example, width 1080, padding 30, size 120 and 6 avatars
                // give (1080-60-720)/5 = 60 px. Fewer avatars use a fixed 20 dp gap.
                if (num >= 6) {
                    halfSpace = (screenHelper.getScreenWidth() -
                            llRank.getPaddingLeft() * 2 - size * num) / (num - 1);
                } else {
                    halfSpace = screenHelper.dpToPx(20);
                }
                int strokeWidth = screenHelper.dpToPx(2);
                // Each rank entry becomes an oval bordered image, loaded from its face URL and
                // added in list order.
                for (int i = 0; i < num; i++) {
                    ProjectDetail.Project.Rank rank = response.project.rank_list.get(i);
                    RoundedImageView iv1 = new RoundedImageView(this);
                    iv1.setOval(true);
                    iv1.setBorderWidth((float) strokeWidth);
                    iv1.setBorderColor(ContextCompat.getColor(mApp, R.color.search_tv_bg));
                    if (i < num - 1) {
                        ivParams.setMargins(0, 0, halfSpace, 0);
                    }
                    iv1.setLayoutParams(ivParams);
                    AppUtils.loadImage(mApp, rank.face, iv1);
                    llRank.addView(iv1);
                }
            }

            //标题
            //剩余时间颜色
            int remainColor;
            // remainStatus 1 uses red, 3 uses the line colour, and any other value uses green.
            // This colour is the background of the remaining-time label placed before the title.
            switch (response.project.remainStatus) {
                case 1:
                    remainColor = ContextCompat.getColor(mApp, R.color.red);
                    break;
                case 3:
                    remainColor = ContextCompat.getColor(mApp, R.color.clr_line);
                    break;
                default:
                    remainColor = ContextCompat.getColor(mApp, R.color.green);
                    break;
            }

            String title = response.project.title;
            SimplifySpanBuild builder = new SimplifySpanBuild();
            // The remaining-time text is drawn as white label text on remainColor, followed by the
            // title in bold after a leading space.
            builder.append(new SpecialLabelUnit(response.project.remain, Color.WHITE,
                    ScreenUtils.sp2px(mApp, 12.0F), remainColor)
                    .setPadding(10).setPaddingLeft(16).setPaddingRight(16).setGravity(2));
            builder.append(new SpecialTextUnit(" " + title).useTextBold());
            tvTitle.setText(builder.build());

            // Both are refreshed from every response. The click handlers read them at click time,
            // not at bind time.
            canClick = response.project.canClick;
            isSelf = response.project.is_self == 1;

            // A non-clickable project greys the share bar, including its pressed colour. It also
            // skips the content stub, so no body text or web page is shown.
            if (canClick == 0) {
                mRFrameLayout.setClickable(false);
                RoundViewDelegate delegate = mRFrameLayout.getDelegate();
                delegate.setBackgroundColor(ContextCompat.getColor(mApp, R.color.clr_line));
                delegate.setBackgroundPressColor(ContextCompat.getColor(mApp, R.color.clr_line));
            } else {
                //内容
                ViewStub vs = (ViewStub) headerView.findViewById(R.id.my_project_detail_vs_content);
                RelativeLayout.LayoutParams milParams = (RelativeLayout.LayoutParams) mivImages.getLayoutParams();

                // content_type 2 loads content_url in a WebView with JavaScript enabled. Any other
                // value shows plain text. The image grid is then anchored below whichever view was
                // chosen.
                if (response.project.content_type == 2) {
                    //HTML
                    if (vs != null) {
                        vs.setLayoutResource(R.layout.my_project_detail_header_content_html);
                        vs.inflate();
                    }
                    milParams.addRule(RelativeLayout.BELOW, R.id.my_project_detail_web_view);

                    WebView webView = (WebView) headerView.findViewById(R.id.my_project_detail_web_view);
                    webView.loadUrl(response.project.content_url);
                    webView.getSettings().setJavaScriptEnabled(true);
                } else {
                    //文本
                    if (vs != null) {
                        vs.setLayoutResource(R.layout.my_project_detail_header_content_text);
                        vs.inflate();
                    }
                    milParams.addRule(RelativeLayout.BELOW, R.id.my_project_detail_tv_content);

                    TextView tvContent = (TextView) headerView.findViewById(R.id.my_project_detail_tv_content);
                    tvContent.setText(response.project.content);
                }
            }

            //图片
            if (response.project.pics.size() > 0) {
                //不可用则不加载图片
                if (canClick == 0) {
                    for (Pic pic : response.project.pics) {
                        pic.addr = "";
                    }
                }

                mivImages.setVisibility(View.VISIBLE);
                List<Pic> pics = response.project.pics;
                mivImages.setList(pics);
                // The preview opens only if canClick is 1 when the user taps. The field is read at
                // click time, so a later refresh's value applies.
                mivImages.setOnItemClickListener((view, position) -> {
                    if (canClick == 1) {
                        PhotoPreviewActivity.start(this, response.project.pics, position);
                    }
                });
            } else {
                mivImages.setVisibility(View.GONE);
            }
        }

        //类型判断-根据项目类型选择布局，填充数据
        ViewStub vs = (ViewStub) headerView.findViewById(R.id.my_project_detail_vs);
        if (TextUtils.equals(response.project.type, "5")) {
            if (vs != null) {
                vs.setLayoutResource(R.layout.my_project_detail_header_return);
                vs.inflate();
            }

            bindReturnSection(headerView, response);
        } else {
            if (vs != null) {
                vs.setLayoutResource(R.layout.my_project_detail_header_normal);
                vs.inflate();
            }

            bindNormalSection(headerView, response);
        }

        // Read by onReplyClick to decide between the toast and the comment box.
        canReply = response.project.can_reply;

        // A status of 1 turns off reply controls in the adapter and shows the close remark in the
        // header.
        boolean closeComment = response.project.close_comment_status == 1;//是否关闭评论
        adapter.setShowReply(!closeComment);
        if (closeComment) {
            //关闭留言状态
            TextView tvCloseComment = (TextView) headerView.findViewById(R.id.my_project_detail_header_tv_close_comment);
            tvCloseComment.setVisibility(View.VISIBLE);
            tvCloseComment.setText(response.project.close_comment_remark);
        }

        //是否显示管理栏
        if (response.project.show_manage != 0 && canClick != 0) {
            rtvManage.setVisibility(View.VISIBLE);

            RxView.clicks(rtvManage).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        // manageRequested makes the "fundraising_again" bus registration happen
                        // only once; that event triggers a full refresh. Every tap then opens the
                        // manage dialog with the code, type and relation.
                        if (!manageRequested) {
                            manageRequested = true;
                            rxBus.register("fundraising_again", rxBusEvent -> refresh());
                        }
                        ProjectManageDialogFragment.newInstance(projectCode, projectType,
                                response.project.addition.relation)
                                .show(getFragmentManager(), TAG);
                    });
        }
    }

    /**
     * Guards the one-time "fundraising_again" registration in bindHeader.
     */
    boolean manageRequested = false;

    /**
     * Sets text and marks every given money substring red, bold and at size 16 through
     * AppUtils.setSpanText.
     */
    private void setLabelWithMoney(TextView textView, String text, String money) {
        AppUtils.setSpanText(textView, text,
                new SpecialTextUnit[]{AppUtils.createSpan(money,
                        ContextCompat.getColor(mApp, R.color.red))
                        .useTextBold()
                        .setTextSize(16.0f)
                });
    }

    /**
     * 加载"回报"部分数据
     */
    private void bindReturnSection(View headerView, ProjectDetail response) {
        // Called only for type "5" projects. It fills freight and delivery time, then shows the
        // head and the return list only when price_list is non-empty, rendered through
        // ProjectReturnBinder.
        TextView tvFreight = (TextView) headerView.findViewById(R.id.my_project_detail_tv_freight);
        TextView tvDeliveryTime = (TextView) headerView.findViewById(R.id.my_project_detail_tv_delivery_time);

        tvFreight.setText(response.project.shipping_remark);
        tvDeliveryTime.setText(response.project.delivery_time);

        if (response.project.price_list.size() > 0) {
            TextView tvHead = (TextView) headerView.findViewById(R.id.my_project_detail_tv_head);
            CommentListView cvReturn = (CommentListView) headerView.findViewById(R.id.my_project_detail_lv);
            tvHead.setVisibility(View.VISIBLE);
            cvReturn.setVisibility(View.VISIBLE);

            ProjectReturnBinder binder = new ProjectReturnBinder(this, response.project.price_list);
            cvReturn.setAdapter(binder);
            binder.render();
        }
    }

    /**
     * 加载"项目资料"部分数据
     */
    private void bindNormalSection(View headerView, ProjectDetail response) {
        //基本信息
        TextView tvUse = (TextView) headerView.findViewById(R.id.my_project_detail_tv_user);
        // Order matters here: funds use first, then the type-"0" or other status rows, payee data,
        // the hint, money flow, the believe controls and finally the confirm area.
        TextView tvAuth = (TextView) headerView.findViewById(R.id.my_project_detail_tv_id);
        TextView tvMedical = (TextView) headerView.findViewById(R.id.my_project_detail_tv_medical_info);
        TextView tvPayee = (TextView) headerView.findViewById(R.id.my_project_detail_tv_payee);
        TextView tvMoneyFlows = (TextView) headerView.findViewById(R.id.my_project_detail_tv_money_flows);
        TextView tvAuth2 = (TextView) headerView.findViewById(R.id.my_project_detail_tv_id_card);
        TextView tvHint = (TextView) headerView.findViewById(R.id.my_project_detail_tv_hint);
        // Every read below goes through this one addition object from the response.
        ProjectDetail.Project.Addition addition = response.project.addition;

        //资金用途
        if (TextUtils.isEmpty(addition.sk_zijin_yongtu)) {
            // An empty funds use shows the label followed by the not-submitted icon and grey text
            // instead of a value.
            setNotSubmittedLabel(tvUse, R.string.funds_use);
        } else {
            tvUse.setText(getString(R.string.funds_use, addition.sk_zijin_yongtu));
        }

        //类型为"0"的项目显示的内容
        if (isZeroType) {
            // Type-"0" projects show identity and medical statuses plus insurance, disease,
            // family, check and recommend sections.
            setStatusLabel(addition.sj_iden_status, addition.sj_iden_status_str, tvAuth);
            setStatusLabel(addition.sj_zhenliao_status, addition.sj_zhenliao_status_str, tvMedical);
            TextView tvInsurance = (TextView) headerView.findViewById(R.id.my_project_detail_tv_insurance);
            LinearLayout llDisease = (LinearLayout) headerView.findViewById(R.id.my_project_detail_ll_disease);
            TextView tvDisease = (TextView) headerView.findViewById(R.id.my_project_detail_tv_disease);
            ImageView ivChecked = (ImageView) headerView.findViewById(R.id.my_project_detail_iv_checked);
            TextView tvHospital = (TextView) headerView.findViewById(R.id.my_project_detail_tv_hospital);
            TextView tvEvaluation = (TextView) headerView.findViewById(R.id.my_project_detail_tv_evaluated);
            TextView tvFamilyInfo = (TextView) headerView.findViewById(R.id.my_project_detail_tv_checked);
            RelativeLayout rlRecommend = (RelativeLayout) headerView.findViewById(R.id.my_project_detail_rl_recommend);
            TextView tvRGift = (TextView) headerView.findViewById(R.id.my_project_detail_tv_recommend);

            // For type "0", tvUse is overwritten here with the user-name line, replacing the
            // funds-use text set just above.
            if (TextUtils.isEmpty(addition.sj_username)) {
                setNotSubmittedLabel(tvUse, R.string.sz_user_name);
            } else {
                tvUse.setText(getString(R.string.sz_user_name, addition.sj_username));
            }
            //保险
            if (addition.is_show_secure == 1) {
                // If tvAuth was hidden by an empty status string, the insurance row is anchored
                // below the medical-info row instead.
                if (tvAuth.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams belowTvMedical = (RelativeLayout.LayoutParams) tvInsurance.getLayoutParams();
                    belowTvMedical.addRule(RelativeLayout.BELOW, R.id.my_project_detail_tv_medical_info);
                }
                tvInsurance.setVisibility(View.VISIBLE);
                tvInsurance.setText(addition.secure_content);
            } else {
                tvInsurance.setVisibility(View.GONE);
            }
            //所患疾病
            if (addition.diseaseShow == 1) {
                // The disease block needs diseaseShow 1. The hospital line additionally needs
                // hospitalShow 1.
                llDisease.setVisibility(View.VISIBLE);
                tvDisease.setText(String.format(Locale.CHINA, "所患疾病：%1$s", addition.disease));
                tvEvaluation.setVisibility(View.VISIBLE);
                tvEvaluation.setText(addition.diseaseRemark);

                if (addition.hospitalShow == 1) {
                    tvHospital.setVisibility(View.VISIBLE);
                    tvHospital.setText(String.format(Locale.CHINA, "就诊医院：%1$s",
                            addition.hospitalname));
                }
            }

            //亲属信息
            if (addition.is_show_family == 1) {
                tvFamilyInfo.setVisibility(View.VISIBLE);
                tvFamilyInfo.setText(addition.family_content);
            } else {
                tvFamilyInfo.setVisibility(View.GONE);
            }

            //审核说明
            if (addition.check_status == 2) {
                // check_status 2 shows the checked icon. Tapping it opens a dialog with
                // checked_remark.
                ivChecked.setVisibility(View.VISIBLE);
                ivChecked.setOnClickListener(v ->
                        ProjectDetailDialogFragment.newInstance(addition.checked_remark)
                                .show(getFragmentManager(), TAG));
            }

            //推荐有礼
            rlRecommend.setVisibility(View.VISIBLE);
            // The recommend row is shown for every type-"0" project. Its second line is
            // highlighted in clr_text8 at size 14, and its button opens RecommendActivity.
            AppUtils.setSizedHighlightText(tvRGift,
                    "推荐病友筹款，领200元\n当Ta发起大病筹款并筹款过1万元时",
                    "当Ta发起大病筹款并筹款过1万元时",
                    ContextCompat.getColor(mApp, R.color.clr_text8), 14);
            headerView.findViewById(R.id.my_project_detail_rtv_recommend)
                    .setOnClickListener(v -> RecommendActivity.start(this));
        } else {
            //病历资料
            tvMedical.setVisibility(View.GONE);

            // Non-"0" projects hide the medical row and reuse tvAuth for the funds status.
            setStatusLabel(addition.sk_zijin_status, addition.sk_zijin_status_str, tvAuth);
        }

        //收款资料
        setStatusLabel(addition.sk_ziliao_status, addition.sk_ziliao_status_str, tvAuth2);

        // The hint shows for any nonzero check_status, but the is_org check below runs later and
        // hides it again for organisation payees.
        if (addition.check_status != 0) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(addition.sk_zhengming_str);
        }
        if (TextUtils.isEmpty(addition.sk_username)) {
            setNotSubmittedLabel(tvPayee, R.string.sk_organize);
        } else {
            tvPayee.setText(getString(R.string.sk_organize, addition.sk_username));
        }

        //收款方为机构时隐藏提示
        if (TextUtils.equals("1", addition.is_org)) {
            tvHint.setVisibility(View.GONE);
        }

        //资金流向
        if (addition.money_flow_status == 1) {
            tvMoneyFlows.setVisibility(View.VISIBLE);
            tvMoneyFlows.setOnClickListener(v -> MoneyFlowsDialogFragment.newInstance(addition.money_flow_remark)
                    .show(getFragmentManager(), TAG));
        } else {
            tvMoneyFlows.setVisibility(View.GONE);
        }

        //"信他"
        believeCountView = (TextView) headerView.findViewById(R.id.my_project_detail_tv_believe_count);
        believeButton = (RoundTextView) headerView.findViewById(R.id.my_project_detail_rtv_i_believe);
        //处理帮助确认区域
        RelativeLayout rlNoConfirm = (RelativeLayout) headerView.findViewById(R.id.my_project_detail_rl_no_confirm);
        RelativeLayout rlConfirm = (RelativeLayout) headerView.findViewById(R.id.my_project_detail_rl_confirm);

        // The count string is set first, then setNumberLabel colours the number inside it red.
        believeCountView.setText(getString(R.string.believe_count, response.project.believe_num));
        setNumberLabel(believeCountView, response.project.believe_num);
        // Only the believed style is applied here; the unbelieved look comes from the layout
        // defaults.
        if (isBelieved == 1) {
            setBelievedStyle(believeButton.getDelegate());
        }
        believeButton.setOnClickListener(v -> toggleBelieve());

        // A non-empty confirm list switches to the confirm layout and binds its button. An empty
        // list switches to the no-confirm layout. Each switch happens only when the target view is
        // still gone.
        int num = response.project.confirm.size();
        if (num > 0) {
            if (rlConfirm.getVisibility() == View.GONE) {
                rlNoConfirm.setVisibility(View.GONE);
                rlConfirm.setVisibility(View.VISIBLE);
            }

            bindConfirmList(headerView, response, num);
            bindConfirmButton((RoundTextView) headerView.findViewById(R.id.my_project_detail_rtv_confirm));
        } else {
            if (rlNoConfirm.getVisibility() == View.GONE) {
                rlConfirm.setVisibility(View.GONE);
                rlNoConfirm.setVisibility(View.VISIBLE);
            }

            bindConfirmButton((RoundTextView) headerView.findViewById(R.id.my_project_detail_rtv_no_confirm));
        }
    }

    /**
     * 带有未提交图标的文本
     */
    private void setNotSubmittedLabel(TextView textView, int stringId) {
        // The format string gets an empty argument so only its label part shows. The not-submitted
        // icon and grey " 未提交" text follow it.
        SimplifySpanBuild builder = new SimplifySpanBuild();
        builder.append(getString(stringId, ""))
                .append(new SpecialImageUnit(mApp,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.status_no_submit)))
                .append(new SpecialTextUnit(" 未提交").setSpecialTextColor(ContextCompat.getColor(mApp, R.color.clr_text8)));
        textView.setText(builder.build());
    }

    /**
     * 信息的审核状态
     *
     * @param status     0为未提交
     * @param statusStr  为空时隐藏控件
     * @param authStatus 绑定的控件
     */
    private void setStatusLabel(final int status, final String statusStr, TextView authStatus) {
        // An empty status string hides the row. Status 0 gets grey text and the not-submitted
        // icon; any other status gets the authed icon. The text is the server-supplied string.
        if (TextUtils.isEmpty(statusStr)) {
            authStatus.setVisibility(View.GONE);
        } else {
            if (status == 0) {
                authStatus.setTextColor(ContextCompat.getColor(this, R.color.clr_text8));
                authStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.status_no_submit, 0, 0, 0);
            } else {
                authStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.status_authed, 0, 0, 0);
            }
            authStatus.setVisibility(View.VISIBLE);
            authStatus.setText(statusStr);
        }
    }

    /**
     * 设置帮助确认按钮
     */
    private void bindConfirmButton(RoundTextView confirm) {
        // The button is active only for a clickable project that is not the viewer's own and has
        // isZs 0. Before ConfirmActivity opens, "manage" is registered so that event later
        // refreshes this screen. Otherwise the button is greyed and gets no listener.
        if (canClick == 1 && !isSelf && isZs == 0) {
            confirm.setOnClickListener(v -> {
                registerManageEvent();
                ConfirmActivity.start(this, projectCode);
            });
        } else {
            RoundViewDelegate delegate = confirm.getDelegate();
            confirm.setTextColor(ContextCompat.getColor(mApp, R.color.clr_text8));
            delegate.setStrokeColor(ContextCompat.getColor(mApp, R.color.clr_text8));
        }
    }

    /**
     * 信他
     */
    private void toggleBelieve() {
        // Sends "add" when isBelieved is 0 and "del" otherwise. The button is disabled during the
        // request and re-enabled in doFinally on success or failure. retryWithAuth may re-run the
        // call using the same params. On success the server count replaces the shown count and
        // isBelieved flips.
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("act", isBelieved == 0 ? "add" : "del");

        believeButton.setEnabled(false);
        mDataLayer.getApi().storeTrust(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> believeButton.setEnabled(true))
                .subscribe((Consumer<Believe>) response -> {
                    if (response.mErrorCode == 0) {
                        believeCountView.setText(getString(R.string.believe_count, response.believe_num));
                        setNumberLabel(believeCountView, response.believe_num);
                        RoundViewDelegate delegate = believeButton.getDelegate();
                        if (isBelieved == 0) {
                            isBelieved = 1;
                            setBelievedStyle(delegate);
                        } else {
                            isBelieved = 0;
                            applyButtonStyle(delegate, ContextCompat.getColor(mApp, R.color.green),
                                    R.mipmap.project_believe, ContextCompat.getColor(mApp, R.color.white),
                                    ContextCompat.getColor(mApp, R.color.clr_f5));
                        }
                    } else {
                        AppUtils.showServerError(response);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }


    private void setBelievedStyle(RoundViewDelegate delegate) {
        // Believed look: white text, the forward icon and a green background with a darker pressed
        // colour.
        applyButtonStyle(delegate, ContextCompat.getColor(mApp, R.color.white),
                R.mipmap.project_forward, ContextCompat.getColor(mApp, R.color.green),
                ContextCompat.getColor(mApp, R.color.green_pressed));
    }

    private void applyButtonStyle(RoundViewDelegate delegate, @ColorInt int textColor,
                                  @DrawableRes int iconRes, @ColorInt int bgColor, @ColorInt int pressedColor) {
        // Always styles the believeButton field, so the delegate passed in must belong to that
        // button.
        believeButton.setTextColor(textColor);
        believeButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        delegate.setBackgroundColor(bgColor);
        delegate.setBackgroundPressColor(pressedColor);
    }

    /**
     * 加载"帮助确认"数据
     */
    private void bindConfirmList(View headerView, ProjectDetail response, int num) {
        // The count label says "我" when the project's userid equals the app token, otherwise "TA".
        // Old avatars are cleared before rebuilding.
        LinearLayout llConfirm = (LinearLayout) headerView.findViewById(R.id.my_project_detail_ll_confirm);
        TextView tvConfirmCount = (TextView) headerView.findViewById(R.id.my_project_detail_tv_confirm_count);
        TextView tvUserName = (TextView) headerView.findViewById(R.id.my_project_detail_tv_user_name);
        TextView tvConfirmContent = (TextView) headerView.findViewById(R.id.my_project_detail_tv_confirm_content);
        ImageView ivConfirm = (ImageView) headerView.findViewById(R.id.my_project_detail_iv_confirm);
        tvConfirmCount.setText(getString(R.string.confirm_user_count, response.project.confirm_num,
                TextUtils.equals(response.project.userid, mApp.token) ? "我" : "TA"));
        setNumberLabel(tvConfirmCount, String.valueOf(response.project.confirm_num));

        //动态生成头像
        int padding = screenHelper.dpToPx(2);
        int diameter = screenHelper.dpToPx(40);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(diameter, diameter);
        if (llConfirm.getChildCount() > 0) {
            llConfirm.removeAllViews();
        }

        int halfSpace;
        // With 6 or more confirmers, the gap fills the screen width minus 42 dp. For example,
        // width 1080, 42 dp = 126, diameter 120 and 6 avatars give (1080-126-720)/5 = 46 px after
        // integer division. Fewer confirmers use 15 dp.
        if (num >= 6) {
            halfSpace = (screenHelper.getScreenWidth() - screenHelper.dpToPx(42) - diameter * num) / (num - 1);
        } else {
            halfSpace = screenHelper.dpToPx(15);
        }
        int strokeWidth = screenHelper.dpToPx(2);
        for (int i = 0; i < num; i++) {
            ProjectDetail.Project.Confirm confirm = response.project.confirm.get(i);
            RoundedImageView iv = new RoundedImageView(this);
            iv.setOval(true);
            iv.setBorderWidth((float) strokeWidth);
            iv.setBorderColor(ContextCompat.getColor(mApp, R.color.search_tv_bg));
            iv.setLayoutParams(ivParams);
            iv.setPadding(padding, padding, padding, padding);
            if (i < num - 1) {
                ivParams.setMargins(0, 0, halfSpace, 0);
            }
            AppUtils.loadImage(mApp, confirm.face, iv);

            // The first confirmer's name and content are shown until another avatar is tapped.
            if (i == 0) {
                setConfirmName(tvUserName, confirm.username, confirm.relation);
                tvConfirmContent.setText(confirm.content);
            }
            // Tapping moves the pointer image to the horizontal centre of that avatar with zero
            // duration. For example, right 300 and width 120 give x = 240. The tap then shows that
            // confirmer's name and content.
            iv.setOnClickListener(v -> {
                float distance = v.getRight() - v.getWidth() / 2;
                ivConfirm.animate().setDuration(0).x(distance);

                setConfirmName(tvUserName, confirm.username, confirm.relation);
                tvConfirmContent.setText(confirm.content);
            });

            llConfirm.addView(iv);
        }

        //帮助确认全部
        View tvAll = headerView.findViewById(R.id.my_project_detail_iv_right);
        // Opens the full confirm list, passing isSelf so that screen knows whether the viewer owns
        // the project.
        tvAll.setOnClickListener(v -> HelpConfirmActivity.start(this, projectCode, isSelf));
    }

    private void setConfirmName(TextView tvUserName, String userName, String relation) {
        // Name, a space, then the relation as a white 10 sp label on bg_progress.
        SimplifySpanBuild builder = new SimplifySpanBuild();
        builder.append(userName);
        builder.append(" ");
        builder.append(new SpecialLabelUnit(relation, Color.WHITE,
                ScreenUtils.sp2px(mApp, 10.0F), ContextCompat.getColor(mApp, R.color.bg_progress))
                .setPadding(10).setPaddingLeft(12).setPaddingRight(12).setGravity(2));
        tvUserName.setText(builder.build());
    }

    /**
     * 数字标红
     */
    private void setNumberLabel(TextView textView, String num) {
        // Colours the given number inside the view's existing text red through
        // AppUtils.setStyledText.
        AppUtils.setStyledText(textView, num, ContextCompat.getColor(mApp, R.color.red));
    }

    /**
     * 支持列表
     */
    private void loadSupportList() {
        // Pre-increments page, so the first call after onCreated or refresh asks for page 1. The
        // spinner is forced on only for page 1 and only if the detail load has not already started
        // it.
        Map<String, String> params = new ArrayMap<>();
        params.put("projectcode", projectCode);
        params.put("page", String.valueOf(++page));
        mDataLayer.getApi().getSupportList(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    if (page == 1 && !mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<Support>) response -> {
                    if (response.mErrorCode == 0) {
                        // Support entries become item type 3. The type-1 title row is added only
                        // on page 1 and only when that page has entries.
                        if (response.mData.mList.size() > 0) {
                            for (Comment c : response.mData.mList) {
                                c.itemType = 3;
                            }

                            if (page == 1) {
                                response.mData.mList.add(0, new Comment(1, "支持记录"));
                            }
                        }

                        adapter.addData((Collection) response.mData.mList);

                        // More pages finish the current loading state; no more pages calls
                        // loadMoreEnd, so the adapter stops asking.
                        if (response.mData.mHasMore) {
                            if (adapter.isLoading()) {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A server error undoes the increment so the next request repeats the same
                        // page, and ends the loading state.
                        page--;
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        AppUtils.showServerError(response);
                    }
                }, throwable -> {
                    // A request failure also undoes the increment. loadMoreFail lets the adapter
                    // show its failed-load state.
                    page--;
                    if (adapter.isLoading()) {
                        adapter.loadMoreFail();
                    }
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * 滑动刷新
     */
    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads everything through refresh.
        refresh();
    }

    /**
     * 刷新页面
     */
    void refresh() {
        // page must be reset before loadDetail, because its chained support load pre-increments to
        // 1, matching the rows cleared by setNewData.
        page = 0;
        loadDetail();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Requests the next support page after the adapter reaches the end of the list.
        loadSupportList();
    }

    /**
     * 点击回复
     */
    @Override
    public void onReplyClick(Comment item, int pos) {
        // Replies need a clickable project and a nonzero canReply. The target is stored, the share
        // bar switches to the input row, and the keyboard opens. The listener then waits until the
        // bar's top has risen by more than 100 px and scrolls the list by offset minus the new
        // top. For example, offset 144+900 = 1044 and a new top of 1000 scroll by 44.
        if (canClick != 0) {
            if (canReply == 0) { //不可评论
                AxcApplication.showToast("帮助Ta后才能发布评论");
            } else {
                this.replyTarget = item;

                mTvShare.setVisibility(View.GONE);
                mRFrameLayout.getDelegate().setBackgroundColor(ContextCompat.getColor(mApp, R.color.white));
                mLlComment.setVisibility(View.VISIBLE);

                mEdtComment.requestFocus();
                AppUtils.showSoftInput(mEdtComment.getContext());

                int height = getResources().getDimensionPixelSize(R.dimen.top_nav_height);
                final int offset = height + pos;

                final int top = mFrameLayout.getTop();
                mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int newTop = mFrameLayout.getTop();
                        if (top - newTop > 100) {
                            // Before JELLY_BEAN only the older removal method exists. The listener
                            // is removed once the condition is met so the scroll happens only
                            // once.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                mFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                            mRecyclerView.scrollBy(0, offset - mFrameLayout.getTop());
                        }
                    }
                });
            }
        }
    }

    @OnClick({R.id.send_project_detail_rtv_send, R.id.send_project_detail_rfl})
    public void onClick(View v) {
        // The share bar requires a non-empty memberId and otherwise offers UpdateNameActivity. It
        // starts loadShareInfo when needed but shows the dialog at once, so a choice made before
        // that request completes does nothing in shareTo.
        switch (v.getId()) {
            case R.id.send_project_detail_rfl:
                if (TextUtils.isEmpty(mApp.memberId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("为保障项目的真实和有效性，您的用户名不能为空。现在完善个人资料？");
                    builder.setPositiveButton("去完善", (dialog, which) -> {
                        dialog.dismiss();

                        UpdateNameActivity.launch(this, "");
                    });
                    builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    builder.show();
                } else {
                    if (shareInfo == null) {
                        loadShareInfo();
                    }

                    if (shareDialog == null) {
                        rxBus.register("share", rxBusEvent -> shareTo(((RxBusEvent) rxBusEvent).rxBusMsg));

                        shareDialog = new ShareDialogFragment();
                    }
                    // The isAdded check avoids showing the same fragment instance again while it
                    // is still attached.
                    if (!shareDialog.isAdded()) {
                        shareDialog.show(getFragmentManager(), TAG);
                    }
                }
                break;
            case R.id.send_project_detail_rtv_send:
                // The box is hidden first. With a target set, the reply is added locally under
                // memberId and the whole adapter is refreshed before the server call, so the entry
                // stays even if sendComment reports an error.
                hideCommentBox();

                if (replyTarget != null) {
                    String content = mEdtComment.getText().toString();
                    mEdtComment.setText("");

                    // 本地添加评论
                    Comment.CommentsListBean comment = new Comment.CommentsListBean();
                    comment.username = mApp.memberId;
                    comment.content = content;
                    replyTarget.comments_list.add(comment);

                    adapter.notifyDataSetChanged();

                    // 发送服务器
                    sendComment(content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取分享信息
     */
    private void loadShareInfo() {
        // Only a zero error code stores the result. Otherwise shareInfo stays null, and the next
        // share-bar click requests it again.
        Map<String, String> params = new ArrayMap<>();
        params.put("projectcode", projectCode);
        mDataLayer.getApi().getProjectShare(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.mErrorCode == 0) {
                        shareInfo = response;
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    /**
     * 提交评论
     */
    private void sendComment(String content) {
        // Posts to the current replyTarget's donateid. replyTarget is not cleared afterwards, so
        // later sends go to the same item until another reply is tapped.
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("donateid", replyTarget.donateid);
        params.put("content", content);

        mDataLayer.getApi().addComment(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<BaseModel>) response -> {
                    if (response.mErrorCode != 0) {
                        AppUtils.showServerError(response);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    @OnTextChanged(R.id.send_project_detail_edt_comment)
    public void onTextChanged(CharSequence s) {
        // Hides the send button for empty input so blank comments cannot be sent from it.
        if (TextUtils.isEmpty(s)) {
            mRtvSend.setVisibility(View.GONE);
        } else {
            mRtvSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏评论框
     */
    private void hideCommentBox() {
        // After the keyboard is hidden, the listener restores the share label and background once
        // the bar has moved down by more than 100 px or sits within 100 px of the screen bottom.
        // For example, screenHeight 1920 and bottom 1880 give 40 < 100, which covers the case
        // where the keyboard was already closed.
        AppUtils.hideSoftInput(mEdtComment.getContext(), mEdtComment);
        mLlComment.setVisibility(View.GONE);

        final int top = mFrameLayout.getTop();
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newTop = mFrameLayout.getTop();
                if (newTop - top > 100 || screenHeight - mFrameLayout.getBottom() < 100) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    mTvShare.setVisibility(View.VISIBLE);
                    mRFrameLayout.getDelegate().setBackgroundColor(ContextCompat.getColor(mApp, R.color.bg_share));
                }
            }
        });
    }

    /**
     * Shows a toast for success, error and cancel; the start callback does nothing.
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
     * 分享
     */
    private void shareTo(String id) {
        // id comes from the "share" bus event. "qrcode" opens the QR screen with the avatar,
        // title, add time and link, and "link" copies the link. Any other id is converted to a
        // SHARE_MEDIA value.
        if (shareInfo != null) {
            if (TextUtils.equals(id, "qrcode")) {
                ProjectQRCodeActivity.start(this, avatarUrl, shareInfo.share.title,
                        addTime, shareInfo.share.link);
            } else if (TextUtils.equals(id, "link")) {
                AppUtils.copyToClipboard(shareInfo.share.link, mApp);
                AxcApplication.showToast("链接已复制");
            } else {
                SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(id);
                // SINA shares plain text made of the weibo title followed by its link. Every other
                // platform shares a web object.
                if (platform == SHARE_MEDIA.SINA) {
                    //新浪微博将链接拼接到内容中分享
                    new ShareAction(this)
                            .withText(shareInfo.share.weibo.title + shareInfo.share.weibo.link)
                            .setPlatform(platform)
                            .setCallback(shareListener)
                            .share();
                } else {
                    // Every web share uses the wx link as its URL, with the app icon as thumbnail
                    // when pic is empty. Platforms other than the four named below get no title or
                    // description.
                    UMWeb umWeb = new UMWeb(shareInfo.share.wx.link);
                    umWeb.setThumb(TextUtils.isEmpty(shareInfo.share.pic) ?
                            new UMImage(this, R.mipmap.icon) : new UMImage(this, shareInfo.share.pic));
                    if (platform == SHARE_MEDIA.WEIXIN) {//微信好友
                        umWeb.setTitle(shareInfo.share.wx_friend.title);
                        umWeb.setDescription(shareInfo.share.wx_friend.content);
                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {//微信朋友圈
                        umWeb.setTitle(shareInfo.share.wx.title);
                        umWeb.setDescription(shareInfo.share.wx.content);
                    } else if (platform == SHARE_MEDIA.QQ) {//QQ好友
                        umWeb.setTitle(shareInfo.share.qq.title);
                        umWeb.setDescription(shareInfo.share.qq.content);
                    } else if (platform == SHARE_MEDIA.QZONE) {//QQ空间分享
                        umWeb.setTitle(shareInfo.share.qzone.title);
                        umWeb.setDescription(shareInfo.share.qzone.content);
                    }

                    new ShareAction(this)
                            .withMedia(umWeb)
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
        // Results are forwarded to the share API only when an Intent came back.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreated reads back.
        outState.putString("projectcode", projectCode);
    }

    /**
     * Public entry that registers the "manage" event so the next such event refreshes this screen.
     */
    public void onManageChanged() {
        registerManageEvent();
    }

    private void registerManageEvent() {
        // The "manage" event triggers refresh, which reloads the detail and restarts support
        // paging.
        rxBus.register("manage", rxBusEvent -> refresh());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All three keys are unregistered whether or not they were registered, and the share API
        // is released for this activity.
        rxBus.unregister("manage");
        rxBus.unregister("share");
        rxBus.unregister("fundraising_again");

        UMShareAPI.get(this).release();
    }
}
