/*
 * Full-screen, swipeable viewer for the images of a chat, with save and report actions. init reads
 * the image list and start position from the intent and fills a ViewPager whose pages each load
 * one image with Picasso into a zoomable PhotoView. Reporting opens a bottom sheet dialog built
 * once and reused, and a chosen reason is posted to the server with the current image's sender,
 * room and path. Tapping an image or pressing back closes the viewer with a fade.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 聊天->大图
 */
public class ChatShowPhotoActivity extends BaseActivity {
    private static final String TAG = LogUtils.makeLogTag(ChatShowPhotoActivity.class);

    /**
     * Screen size in pixels, read before init because page creation divides by it to fit tall
     * images.
     */
    private float screenWidth;
    private float screenHeight;

    /**
     * Index of the image that the report and the report-button check use; set from the "position"
     * extra, defaulting to 0.
     */
    int currentPosition;

    List<Chat> chatImages;

    Dialog reportDialog;
    private Window reportWindow;//举报
    TextView reportTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_chat_show_photo);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = ScreenUtils.getScreenWidth(mApplication);
        screenHeight = ScreenUtils.getScreenHeight(mApplication);

        init();
    }

    /**
     * 初始化ui与数据
     */
    @Override
    protected void init() {
        reportTextView = (TextView) findViewById(R.id.msg_chat_show_photo_tv_report);

        Intent i = getIntent();
        currentPosition = i.getIntExtra("position", 0);
        // chatImages must be non-null and hold currentPosition, otherwise the get below and the
        // adapter's getCount throw.
        chatImages = i.getParcelableArrayListExtra("images");

        ViewPager mViewPager = (ViewPager) findViewById(R.id.msg_chat_show_photo_vp);
        mViewPager.setAdapter(new PhotoPagerAdapter(this));
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setOnPageChangeListener(new PagerPageChangeListener(this));

        Chat chat = chatImages.get(currentPosition);

        // The report button is hidden when the starting image's sender is the logged-in user, so
        // nobody can report their own image.
        if (TextUtils.equals(mApplication.getUserId(), chat.userid)) {
            reportTextView.setVisibility(View.GONE);
        } else {
            reportTextView.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.msg_chat_show_photo_tv_save).setOnClickListener(new SaveListener(this));
        findViewById(R.id.msg_chat_show_photo_tv_report).setOnClickListener(new ReportOpenListener(this));
    }

    /**
     * The dialog and its window are built once and reused; show() comes before the window setup so
     * the custom content replaces what the dialog creates on first show.
     */
    final void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new AlertDialog.Builder(this).create();
            reportDialog.setCanceledOnTouchOutside(true);
        }
        reportDialog.show();

        if (reportWindow == null) {
            reportWindow = reportDialog.getWindow();
            reportWindow.setContentView(R.layout.msg_chat_show_pohot_report);

            // Widening to MATCH_PARENT and anchoring at the bottom turns the dialog into a
            // full-width sheet along the screen's lower edge.
            ViewGroup.LayoutParams p = reportWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            reportWindow.setAttributes((WindowManager.LayoutParams) p);
            reportWindow.setGravity(Gravity.BOTTOM);
            reportWindow.setBackgroundDrawableResource(R.color.transparent);
            reportWindow.setWindowAnimations(R.style.anim_push_bottom);

            reportWindow.findViewById(R.id.chat_show_report_sex).setOnClickListener(new ReportSexListener(this));
            reportWindow.findViewById(R.id.chat_show_report_spam).setOnClickListener(new ReportSpamListener(this));
            reportWindow.findViewById(R.id.chat_show_report_tort).setOnClickListener(new ReportTortListener(this));
            reportWindow.findViewById(R.id.chat_show_report_privacy).setOnClickListener(new ReportPrivacyListener(this));
            reportWindow.findViewById(R.id.chat_show_report_cancel).setOnClickListener(new ReportCancelListener(this));
        }
    }

    final void submitReport(String reason) {
        // Dismissing first means this must only run after showReportDialog has created
        // reportDialog.
        reportDialog.dismiss();

        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss133) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        // The report targets whichever image currentPosition points to when the reason is chosen.
        Chat chat = chatImages.get(currentPosition);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        params.put(getString(R.string.pp8), "1");
        params.put(getString(R.string.pp123), "4");
        params.put(getString(R.string.pp7), chat.userid);
        params.put(getString(R.string.pp9), chat.roomid);
        params.put(getString(R.string.pp124), chat.picaddr);

        params.put(getString(R.string.pp58), reason);//举报原因

        PostRequest request = new PostRequest(url,
                params,
                new ReportSuccessListener(this),
                new ReportErrorListener(this));

        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * 退出图片查看器
     */
    private void exitPhotoView() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

        @Override
        public void onViewTap(View view, float x, float y) {
            exitPhotoView();
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public PhotoPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return chatImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = createPageView(container, position);
            return imageLayout;
        }

        public View createPageView(ViewGroup container, int position) {
            View v = inflater.inflate(R.layout.dynamic_show_photo_pager_image, container, false);
            PhotoView pv = (PhotoView) v.findViewById(R.id.dynamic_show_photo_pager_iv);
            pv.setOnViewTapListener(new PhotoTapListener());
            final ProgressBar pb = (ProgressBar) v.findViewById(R.id.dynamic_show_photo_pager_pb);

            Chat chat = chatImages.get(position);
            // Ratio of image height to screen height; above 1 the code takes the shown width as
            // bitmap width divided by it. A 1080x3840 image on a 1080x1920 screen gives 2.0, a
            // shown width of 540 and r = 2.0, so a medium zoom below 2.0 makes the maximum zoom
            // 2.0 and the user can zoom the narrow image to full width.
            float bitmapScreen = chat.pic_bheight / screenHeight;

            if (bitmapScreen > 1.0f) {
                float bitmapWidth = chat.pic_bwidth;
                float realWidth = bitmapWidth / bitmapScreen;
                float r = screenWidth / realWidth;
                // Raising the maximum only when r exceeds the medium scale keeps the zoom levels
                // in increasing order.
                if (r > pv.getMediumScale()) {
                    pv.setMaximumScale(r);
                }
            }

            // 没有房间号的是本地图片
            String url = TextUtils.isEmpty(chat.roomid) ? "file://" + chat.picaddr : ApiConfig.IMAGE_URL + chat.picaddr;
            com.squareup.picasso.RequestCreator rc = com.squareup.picasso.Picasso.with(mApplication).load(url);
            rc.error(R.drawable.dl_img_error);

            // Height is checked first: a dimension above 3379 pixels is scaled down to 3379, and
            // passing 0 for the other lets Picasso keep the aspect ratio. An image both too tall
            // and too wide is limited by height alone.
            if (chat.pic_bheight > 3379) {
                rc.resize(0, 3379);
            } else if (chat.pic_bwidth > 3379) {
                rc.resize(3379, 0);
            }

            rc.into(pv, new ImageLoadCallback(this, pb));
            // The page view itself is returned as the page key, so isViewFromObject compares by
            // identity and destroyItem removes that same view.
            container.addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        // exitPhotoView finishes with the fade before the default back handling runs.
        exitPhotoView();
        super.onBackPressed();
    }
}
