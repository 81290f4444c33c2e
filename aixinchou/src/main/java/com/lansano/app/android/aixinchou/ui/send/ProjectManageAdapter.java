/*
 * Binds the project management menu. Each row gets a title, an optional hint message and a left
 * icon chosen by the item's mName key. Two rows get a divider-sized top margin to set them apart:
 * the one whose mName matches the name given to setSelectedName, and the "tiqian" row. Keys not
 * handled by the switch get no icon.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.IllManage;

class ProjectManageAdapter extends BaseQuickAdapter<IllManage.Data.Menu, BaseViewHolder> {

  private String selectedName;

  ProjectManageAdapter() {
    super(R.layout.send_project_manage_item, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, IllManage.Data.Menu item) {
    TextView project_manage_item_tv_title = helper.getView(R.id.project_manage_item_tv_title);
    project_manage_item_tv_title.setText(item.mTitle);
    TextView hint = helper.getView(R.id.project_manage_item_tv_hint);
    // Hint text and icon are cleared first because rows are recycled and only some keys set them
    // again.
    hint.setText("");
    int icon = 0;
    setLeftIcon(hint, 0);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) project_manage_item_tv_title.getLayoutParams();
    // The margin is written on both branches so that a recycled row does not keep another row's
    // spacing.
    if (TextUtils.equals(selectedName, item.mName)) {
      params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.common_divider);
    } else {
      params.topMargin = 0;
    }

    // A switch on a String needs mName to be non-null; a null key throws NullPointerException.
    switch (item.mName) {
      case "shenfen":
        bindMessage(item, hint);
        // An mAddtionIsPass of 0 leaves the hint without an icon. The values 1, 2 and 3 pick the
        // pass, not-pass and in-review icons; any other value sets 0, which clears it.
        if (item.mAddtionIsPass != 0) {
          int authIcon;
          switch (item.mAddtionIsPass) {
            case 1:
              authIcon = R.mipmap.ic_auth_pass;
              break;
            case 2:
              authIcon = R.mipmap.ic_auth_not_pass;
              break;
            case 3:
              authIcon = R.mipmap.ic_auth_in_review;
              break;
            default:
              authIcon = 0;
              break;
          }
          setLeftIcon(hint, authIcon);
        }
        icon = R.mipmap.my_launch;
        break;
      case "zhengshi":
        icon = R.mipmap.ic_invite_confirm;
        bindMessage(item, hint);
        break;
      case "item":
        icon = R.mipmap.ic_edit_project;
        break;
      case "jine":
        icon = R.mipmap.ic_change_money;
        break;
      case "jinzhan":
        icon = R.mipmap.ic_add_dynamic;
        bindMessage(item, hint);
        break;
      case "zhuijia":
        icon = R.mipmap.ic_raise_money;
        break;
      case "tiqian":
        icon = R.mipmap.ic_end;
        setDivideTopMargin(params);
        break;
      case "tixian":
        icon = R.mipmap.my_balance;
        break;
    }
    // A resource id of 0 sets no drawable, so keys the switch does not match end up with a bare
    // title.
    setLeftIcon(project_manage_item_tv_title, icon);
  }

  private void bindMessage(IllManage.Data.Menu item, TextView hint) {
    hint.setText(item.mMsg);
  }

  private void setDivideTopMargin(ConstraintLayout.LayoutParams params){
    params.topMargin = mContext.getResources()
            .getDimensionPixelSize(R.dimen.common_divider);
  }

  private void setLeftIcon(TextView view, int icon){
    view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
  }

  String getSelectedName() {
    return selectedName;
  }

  void setSelectedName(String selectedName) {
    this.selectedName = selectedName;
  }
}
