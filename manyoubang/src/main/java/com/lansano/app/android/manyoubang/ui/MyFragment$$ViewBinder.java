/*
 * Connects MyFragment's annotated fields and click handlers to the views of its layout. bind looks
 * up each id in source through the ButterKnife finder, casts the found view to the field's
 * declared type and stores it on the target. It then gives each clickable view a listener built
 * from this binder and the target. unbind clears only the fields; the listeners stay on the views.
 * MyFragment.onUserVisible reaches bind through ButterKnife.bind(this, view), so the fields are
 * null until the fragment first becomes visible.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception carrying the description string when the id is absent
   * from source, and castView does the same when the view is not of the field's type. A layout
   * missing any of these ids therefore stops binding partway, with the earlier fields already
   * assigned. The single local view is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.my_sv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.my_iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.my_iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.my_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.my_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.my_tv_role_name, "field 'tvRoleName'");
    target.tvRoleName = finder.castView(view, R.id.my_tv_role_name, "field 'tvRoleName'");
    view = finder.findRequiredView(source, R.id.my_tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.my_tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.my_rtv_disease, "field 'tvDisease'");
    target.tvDisease = finder.castView(view, R.id.my_rtv_disease, "field 'tvDisease'");
    view = finder.findRequiredView(source, R.id.my_tv_topic_count, "field 'tvTopicCount'");
    target.tvTopicCount = finder.castView(view, R.id.my_tv_topic_count, "field 'tvTopicCount'");
    view = finder.findRequiredView(source, R.id.my_tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.my_tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.my_tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.my_tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.my_tv_fans_count, "field 'tvFansCount'");
    target.tvFansCount = finder.castView(view, R.id.my_tv_fans_count, "field 'tvFansCount'");
    view = finder.findRequiredView(source, R.id.my_pb, "field 'pbContent'");
    target.pbContent = finder.castView(view, R.id.my_pb, "field 'pbContent'");
    // The settings view is both a field and a click target, so its lookup description names the
    // field and the handler onSettingClick together, while the cast on the next line names only
    // the field.
    view = finder.findRequiredView(source, R.id.my_tv_setting, "field 'tvSettings' and method 'onSettingClick'");
    target.tvSettings = finder.castView(view, R.id.my_tv_setting, "field 'tvSettings'");
    ((View) view).setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = finder.castView(view, R.id.my_tv_disease_name, "field 'tvDiseaseName'");
    // From here on the views are click targets only: each is looked up just to attach a listener
    // and is never stored on the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.my_rl, "method 'onClick'");
    ((View) view).setOnClickListener(new HomeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_ll_follow, "method 'onFollowClick'");
    ((View) view).setOnClickListener(new FollowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_ll_fans, "method 'onFansClick'");
    ((View) view).setOnClickListener(new FansClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_ll_topic, "method 'onTopictClick'");
    ((View) view).setOnClickListener(new TopicClickListener(this, target));
    // my_tv_disease is a different id from my_rtv_disease, which is bound to tvDisease above; the
    // click listener goes on this one, as named for onDiseaseClick.
    view = finder.findRequiredView(source, R.id.my_tv_disease, "method 'onDiseaseClick'");
    ((View) view).setOnClickListener(new DiseaseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_collect, "method 'onCollectClick'");
    ((View) view).setOnClickListener(new CollectClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_contacts, "method 'onContactsClick'");
    ((View) view).setOnClickListener(new ContactsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_group, "method 'onGroupClick'");
    ((View) view).setOnClickListener(new GroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_qr_code, "method 'onQRCodeClick'");
    ((View) view).setOnClickListener(new QRCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_doctor, "method 'onDoctorClick'");
    ((View) view).setOnClickListener(new DoctorClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_red_packet, "method 'onRedPacketClick'");
    ((View) view).setOnClickListener(new RedPacketClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_data, "method 'onDataClick'");
    ((View) view).setOnClickListener(new DataClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_tv_invite, "method 'onInviteClick'");
    ((View) view).setOnClickListener(new InviteClickListener(this, target));
  }

  /**
   * Nulls the thirteen fields assigned in bind, in the same order, so the target no longer holds
   * those views; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvRoleName = null;
    target.tvCity = null;
    target.tvDisease = null;
    target.tvTopicCount = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvFansCount = null;
    target.pbContent = null;
    target.tvSettings = null;
    target.tvDiseaseName = null;
  }
}
