/*
 * Binds ShareDialogFragment's three view fields and attaches a click listener to all eight menu
 * options, each forwarding to the fragment's single onClick. The constructor takes the dialog's
 * inflated view as source. The QR-code and link views are both assigned to fields and wired, the
 * spacer is only assigned, and the five platform views plus cancel are only wired. unbind may run
 * once: it clears the fields and then detaches all eight listeners.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to reject a second unbind.
     */
    private ShareDialogFragment target;

    /**
     * Held so unbind can clear listeners, including those on the six views that have no field on
     * the fragment.
     */
    private View viewQrcode;
    private View viewLink;
    private View viewWx;
    private View viewWxPyq;
    private View viewQq;
    private View viewWb;
    private View viewQzone;
    private View viewCancel;

    @UiThread
    public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with the quoted description if the layout lacks the id, so
        // every id in the fragment's onClick annotation must exist in the layout.
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_qrcode, "field 'mTvQRCode' and method 'onClick'");
        target.mTvQRCode = Utils.castView(view, R.id.share_dialog_tv_qrcode, "field 'mTvQRCode'", TextView.class);
        viewQrcode = view;
        // Debounced, so a quick second tap is dropped instead of reaching onClick, which dismisses
        // the dialog on every call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_link, "field 'mTvLink' and method 'onClick'");
        target.mTvLink = Utils.castView(view, R.id.share_dialog_tv_link, "field 'mTvLink'", TextView.class);
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The spacer whose weight the fragment changes; it is bound without a listener.
        target.mView = Utils.findRequiredView(source, R.id.share_dialog_view, "field 'mView'");
        // The platform and cancel views are found by id only for wiring; the fragment never reads
        // them.
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_wx, "method 'onClick'");
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_wx_pyq, "method 'onClick'");
        viewWxPyq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_qq, "method 'onClick'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_wb, "method 'onClick'");
        viewWb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_qzone, "method 'onClick'");
        viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first, so any repeated call throws.
        ShareDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvQRCode = null;
        target.mTvLink = null;
        target.mView = null;

        // Detaching each listener drops its captured reference to the fragment; each held view is
        // nulled as well.
        viewQrcode.setOnClickListener(null);
        viewQrcode = null;
        viewLink.setOnClickListener(null);
        viewLink = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewWxPyq.setOnClickListener(null);
        viewWxPyq = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWb.setOnClickListener(null);
        viewWb = null;
        viewQzone.setOnClickListener(null);
        viewQzone = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
