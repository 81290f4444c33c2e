/*
 * Bottom dialog showing an invite rule: a title plus body text whose key phrases are highlighted
 * in green. The rule travels as a Parcelable in the fragment arguments, is read back in
 * onCreateDialog, and is rendered in onCreated, where buildSpans turns its keys into spans and
 * makes the last one dial its own text when tapped.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.InviteInfo;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * 奖励规则对话框
 */
public class RewardRulesDialogFragment extends BaseBottomDialog {
    private static final String INVITE_RULE_KEY = "invite_rule";

    @BindView(R.id.my_reward_rules_tv_title)
    TextView mTvTitle;
    @BindView(R.id.my_reward_rules_tv_tip)
    TextView mTvTip;

    private InviteInfo.Data.InviteRule rule;

    /**
     * Create the dialog through this factory: the arguments it sets are what onCreateDialog reads
     * back, and they survive fragment recreation.
     */
    public static RewardRulesDialogFragment newInstance(InviteInfo.Data.InviteRule rule) {
        RewardRulesDialogFragment fragment = new RewardRulesDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(INVITE_RULE_KEY, rule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, rule stays null and the later reads of rule.mTitle and rule.mKey
        // fail.
        if (getArguments() != null) {
            rule = getArguments().getParcelable(INVITE_RULE_KEY);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_reward_rules_dailog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mTvTitle.setText(rule.mTitle);
        AppUtils.setSpanText(mTvTip, rule.mContent, buildSpans());
    }

    // Highlights every key; the last key is a phone number that opens the dialer when tapped.
    private SpecialTextUnit[] buildSpans() {
        final int color = ContextCompat.getColor(app, R.color.green);
        final int size = rule.mKey.size();
        final SpecialTextUnit[] spans = new SpecialTextUnit[size];
        // Example: with three keys, indices 0 and 1 get plain highlights and index 2 gets the
        // click handler; a single key is itself clickable, and no keys give an empty array.
        for (int i = 0; i < size; i++) {
            // key is a new final local on each pass, so each lambda captures its own key.
            final String key = rule.mKey.get(i);
            if (i == size - 1) {
                spans[i] = AppUtils.createSpan(key, color)
                        .setClickableUnit(new SpecialClickableUnit(mTvTip, (view, text) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + key));
                            startActivity(intent);
                        }));
            } else {
                spans[i] = AppUtils.createSpan(key, color);
            }
        }
        return spans;
    }

    @OnClick(R.id.my_reward_rules_tv_cancel)
    public void onClick() {
        dismiss();
    }
}
