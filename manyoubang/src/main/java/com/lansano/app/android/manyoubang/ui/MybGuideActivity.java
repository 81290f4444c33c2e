/*
 * Shows a three-image intro that advances on each tap or back press; after the last image it
 * stores show_guide_key as 1 and closes with a fade.
 */
package com.lansano.app.android.manyoubang.ui;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

public class MybGuideActivity extends BaseActivity {

    @Bind(R.id.myb_guide_is)
    ImageSwitcher isGuide;

    /**
     * Index of the next image to show; init shows index 0 and leaves this at 1.
     */
    private int pageIndex = 0;
    private final int[] guideImages = {R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_myb_guide);

        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // The factory has to be set before setImageResource, because the switcher creates its
        // child views through it.
        isGuide.setFactory(new GuideViewFactory(this));
        isGuide.setImageResource(guideImages[pageIndex++]);

        isGuide.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        isGuide.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
    }

    @OnClick(R.id.myb_guide_is)
    public void onGuideClick() {
        showNextGuide();
    }

    @Override
    public void onBackPressed() {
        // Back advances like a tap instead of leaving, so the guide closes only after its last
        // image.
        showNextGuide();
    }

    private void showNextGuide() {
        // Example with three images: two taps show indexes 1 and 2, and the third finds pageIndex
        // 3, saves the flag and finishes.
        if (pageIndex < guideImages.length) {
            isGuide.setImageResource(guideImages[pageIndex++]);
        } else {
            PrefsUtils.put(mApplication, "show_guide_key", 1);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
