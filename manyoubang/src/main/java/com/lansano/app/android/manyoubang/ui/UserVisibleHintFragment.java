/*
 * Turns the resume state and the user-visible hint (as set by a pager) into paired
 * onUserVisible/onUserInvisible callbacks for subclasses, and reports page start and end to
 * MobclickAgent with the class's simple name. It also manages one reusable progress dialog.
 */
package com.lansano.app.android.manyoubang.ui;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;

import com.lansano.app.android.manyoubang.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment的用户可见抽象类
 */
public abstract class UserVisibleHintFragment extends Fragment {

    /**
     * True between onResume and onPause; hint changes only trigger callbacks while it is true.
     */
    private boolean visible;
    protected AlertDialog progressDialog;
    private Window dialogWindow;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super updates the hint; e.g. when resumed and the hint goes from true to
        // false, onUserInvisible runs, while setting the same value again does nothing.
        boolean visibleChanged = visible && isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (visibleChanged) {
            if (isVisibleToUser) {
                onUserVisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        visible = true;
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        visible = false;
        // Called on every pause, even when the hint was false, so subclasses may get
        // onUserInvisible without a prior onUserVisible.
        onUserInvisible();
    }

    /**
     * fragment用户不可见
     */
    protected abstract void onUserInvisible();

    /**
     * fragment用户可见
     */
    protected abstract void onUserVisible();

    /**
     * 判断fragment是否已resume且用户可见
     */
    protected final boolean isVisibleAndResumed() {
        return visible && getUserVisibleHint();
    }

    /**加载进度条*/
    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this.getActivity()).create();
            progressDialog.setCanceledOnTouchOutside(false);//表示在触摸外部，对话框是否取消
        }
        progressDialog.show();
        // Styled after show() and only once, because AlertDialog builds its own content on first
        // show, which would replace an earlier setContentView.
        if (dialogWindow == null){
            dialogWindow = progressDialog.getWindow();
            dialogWindow.setContentView(R.layout.common_dialog_progress);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; it is logged and ignored.
            try{
                progressDialog.dismiss();
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }
}
