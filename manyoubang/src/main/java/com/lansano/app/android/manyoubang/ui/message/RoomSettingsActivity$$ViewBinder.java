/*
 * Butter Knife binder for RoomSettingsActivity. `bind` looks up each required view in `source` by
 * resource ID, casts it into the matching package-visible field of the target, and for clickable
 * views attaches a click binder object built from this binder and the target. `unbind` clears
 * those fields again. `bind` must run before the activity reads any bound field, and the fields
 * are null after `unbind`.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

/**
 * The bound on `T` lets the binder write the activity's package-visible view fields directly and
 * still work for subclasses of RoomSettingsActivity.
 */
public class RoomSettingsActivity$$ViewBinder<T extends RoomSettingsActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * Views are resolved in a fixed order. The first ID that `findRequiredView` cannot find ends
     * binding with Butter Knife's error, so any field later in the sequence stays unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Clickable views are fetched once into `view` so that the same instance is both cast into
        // the field and given its listener. The description string names the field and the method,
        // and it only appears in the error raised when the ID is absent.
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_name, "field 'tvName' and method 'onRoomNameClick'");
        target.tvName = finder.castView(view, R.id.find_room_settings_tv_name, "field 'tvName'");
        // The listener object gets both this binder and the target, so a click is routed back to
        // the activity's own handler method.
        view.setOnClickListener(new RoomNameClickBinder(this,target));
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_creator, "field 'tvCreator' and method 'onUseeClick'");
        target.tvCreator = finder.castView(view, R.id.find_room_settings_tv_creator, "field 'tvCreator'");
        view.setOnClickListener(new CreatorClickBinder(this,target));
        // Views without a click handler are found and cast in one nested call, with no use of the
        // shared `view` variable.
        target.tvCountUser = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_tv_count_user, "field 'tvCountUser'"), R.id
                .find_room_settings_tv_count_user, "field 'tvCountUser'");
        target.tbAllowNation = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_tb_allow_nation, "field 'tbAllowNation'"), R.id
                .find_room_settings_tb_allow_nation, "field 'tbAllowNation'");
        target.tbLink = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_tb_link, "field 'tbLink'"), R.id
                .find_room_settings_tb_link, "field 'tbLink'");
        target.tbCloseRemind = finder.castView(finder.findRequiredView(source,
                R.id.find_room_settings_tb_close_remind, "field 'tbCloseRemind'"), R.id
                .find_room_settings_tb_close_remind, "field 'tbCloseRemind'");
        target.tbTop = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_tb_top, "field 'tbTop'"), R.id
                .find_room_settings_tb_top, "field 'tbTop'");
        target.llUsers = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_ll, "field 'llUsers'"), R.id
                .find_room_settings_ll, "field 'llUsers'");
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_share_link, "field 'tvShareLink' and method 'onShareLinkClick'");
        target.tvShareLink = finder.castView(view, R.id.find_room_settings_tv_share_link, "field 'tvShareLink'");
        view.setOnClickListener(new ShareLinkClickBinder(this,target));
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_label, "field 'tvLabel' and method 'onLabelClick'");
        target.tvLabel = finder.castView(view, R.id.find_room_settings_tv_label, "field 'tvLabel'");
        view.setOnClickListener(new LabelClickBinder(this,target));
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_city, "field 'tvCity' and method 'onCityClick'");
        target.tvCity = finder.castView(view, R.id.find_room_settings_tv_city, "field 'tvCity'");
        view.setOnClickListener(new CityClickBinder(this,target));
        target.tvInfo = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_tv_info, "field 'tvInfo'"), R.id
                .find_room_settings_tv_info, "field 'tvInfo'");
        target.llInfo = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_ll_info, "field 'llInfo'"), R.id
                .find_room_settings_ll_info, "field 'llInfo'");
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_way, "field 'tvWay' and method 'onWayClick'");
        target.tvWay = finder.castView(view, R.id.find_room_settings_tv_way, "field 'tvWay'");
        view.setOnClickListener(new WayClickBinder(this,target));
        target.rlAllowNation = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_rl_allow_nation, "field 'rlAllowNation'"), R.id
                .find_room_settings_rl_allow_nation, "field 'rlAllowNation'");
        target.rlLink = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_rl_link, "field 'rlLink'"), R.id
                .find_room_settings_rl_link, "field 'rlLink'");
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_report, "field 'tvReport' and method 'onReportClick'");
        target.tvReport = finder.castView(view, R.id.find_room_settings_tv_report, "field 'tvReport'");
        view.setOnClickListener(new ReportClickBinder(this,target));
        view = finder.findRequiredView(source, R.id.find_room_settings_btn_exit, "field 'btnExit' and method 'onExitClick'");
        target.btnExit = finder.castView(view, R.id.find_room_settings_btn_exit, "field 'btnExit'");
        view.setOnClickListener(new ExitClickBinder(this,target));
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_share_code, "field 'tvCode' and method 'onCodeClick'");
        target.tvCode = finder.castView(view, R.id.find_room_settings_tv_share_code, "field 'tvCode'");
        view.setOnClickListener(new CodeClickBinder(this,target));
        // `svUsers` holds the horizontal scroller and `svContent` the vertical one, bound to their
        // separate layout IDs.
        target.svUsers = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_hsv, "field 'svUsers'"), R.id
                .find_room_settings_hsv, "field 'svUsers'");
        target.svContent = finder.castView(finder.findRequiredView(source, R.id
                .find_room_settings_sv, "field 'svContent'"), R.id
                .find_room_settings_sv, "field 'svContent'");
        // The clean-messages view only gets a listener and is never stored in a field, so `unbind`
        // has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.find_room_settings_tv_clean_msg, "method 'onCleanClick'");
        view.setOnClickListener(new CleanMsgClickBinder(this,target));
    }

    /**
     * `unbind` nulls all 21 fields that `bind` assigns. It leaves the click listeners attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvCreator = null;
        target.tvCountUser = null;
        target.tbAllowNation = null;
        target.tbLink = null;
        target.tbCloseRemind = null;
        target.tbTop = null;
        target.llUsers = null;
        target.tvShareLink = null;
        target.tvLabel = null;
        target.tvCity = null;
        target.tvInfo = null;
        target.llInfo = null;
        target.tvWay = null;
        target.rlAllowNation = null;
        target.rlLink = null;
        target.tvReport = null;
        target.btnExit = null;
        target.tvCode = null;
        target.svUsers = null;
        target.svContent = null;
    }
}
