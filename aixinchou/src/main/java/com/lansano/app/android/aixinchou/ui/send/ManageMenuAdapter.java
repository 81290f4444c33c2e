/*
 * Turns each manage menu entry into a titled tile whose icon depends on the entry's name and its
 * click flag. The flag decides enabled or disabled, the name picks an icon pair, and pickIcon
 * chooses between the two. Icon taps are registered as child clicks for the hosting screen to
 * handle. The adapter starts with no data.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Manage;

/**
 * Manage menu adapter choosing an enabled or disabled icon per menu name.
 */
class ManageMenuAdapter extends BaseQuickAdapter<Manage.Menu,
        BaseViewHolder> {

    /**
     * Passing null data leaves the list empty until entries are supplied later.
     */
    ManageMenuAdapter() {
        super(R.layout.send_manage_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Manage.Menu item) {
        // The title comes straight from item.title, and only the icon, not the whole tile, is
        // registered for child clicks.
        helper.setText(R.id.manage_item_tv, item.title)
                .addOnClickListener(R.id.manage_item_iv);

        boolean enable;
        // "tiqian" counts as enabled when click is 1 or 2; every other name needs click to be
        // exactly 1.
        if (TextUtils.equals(item.name, "tiqian")) {
            // Example: name "tiqian" with click 2 gives the enabled icon, while "tixian" with
            // click 2 gives the disabled one.
            enable = item.click == 1 || item.click == 2;
        } else {
            enable = item.click == 1;
        }
        ImageView imageView = (ImageView) helper.getView(R.id.manage_item_iv);
        // Starts at 0, the value checked below before any image is set.
        int imageRes = 0;
        // A switch on a String calls hashCode and equals on it, so item.name must not be null
        // here, even though the TextUtils.equals check above accepts null.
        switch (item.name) {
            case "item":
                imageRes = pickIcon(enable, R.mipmap.manage_edit_project, R
                        .mipmap.manage_edit_project_unable);
                break;
            case "shenfen":
                imageRes = pickIcon(enable, R.mipmap.manage_identity_auth, R
                        .mipmap.manage_identity_auth_unable);
                break;
            case "tiqian":
                imageRes = pickIcon(enable, R.mipmap.manage_end_early, R.mipmap
                        .manage_end_early_unable);
                break;
            case "zhuijia":
                imageRes = pickIcon(enable, R.mipmap
                        .manage_continue_raise_money, R.mipmap
                        .manage_continue_raise_money_unable);
                break;
            case "tixian":
                imageRes = pickIcon(enable, R.mipmap.manage_withdraw, R.mipmap
                        .manage_withdraw_unable);
                break;
            case "jinzhan":
                imageRes = pickIcon(enable, R.mipmap
                        .manage_add_dynamic, R.mipmap.manage_add_dynamic_unable);
                break;
            case "zhengshi":
                imageRes = pickIcon(enable, R.mipmap.manage_help_me_confirm, R
                        .mipmap.manage_help_me_confirm_unable);
                break;
            case "jine":
                imageRes = pickIcon(enable, R.mipmap.manage_change_money, R
                        .mipmap.manage_change_money_unable);
                break;
            case "lishi":
                imageRes = pickIcon(enable, R.mipmap.manage_death, R.mipmap
                        .manage_death_unable);
                break;
            // Both names share the help record icons.
            case "order":
            case "helps":
                imageRes = pickIcon(enable, R.mipmap.manage_help_record, R
                        .mipmap.manage_help_record_unable);
                break;
            case "custom_service":
                imageRes = pickIcon(enable, R.mipmap.manage_one_to_one, R
                        .mipmap.manage_one_to_one_unable);
                break;
            case "yiliao_service":
                imageRes = pickIcon(enable, R.mipmap.manage_medical_service, R
                        .mipmap.manage_medical_service_unable);
                break;
            case "huibao":
                imageRes = pickIcon(enable, R.mipmap.manage_return_manage, R
                        .mipmap.manage_return_manage_unable);
                break;
            case "custom_contact":
            // Any unknown name falls back to the custom contact icon.
            default:
                imageRes = pickIcon(enable, R.mipmap.manage_custom_contact, R
                        .mipmap.manage_custom_contact_unable);
                break;
            // Java matches case labels regardless of their order, so "choukuan" still gets its own
            // icon even though it comes after default.
            case "choukuan":
                imageRes = pickIcon(enable, R.mipmap
                        .manage_choukuan, R.mipmap
                        .manage_choukuan_unable);
        }
        // A zero result leaves whatever image the recycled view already had.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
    }

    /**
     * Returns the first resource when able is true and the second otherwise.
     */
    private int pickIcon(boolean able, int normal, int unable) {
        return able ? normal : unable;
    }
}
