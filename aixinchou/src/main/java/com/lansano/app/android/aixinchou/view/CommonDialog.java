/*
 * A Dialog themed with R.style.my_dialog, plus a Builder that collects a title, a message, and
 * text and listener pairs for two buttons. create() inflates R.layout.common_dialog and writes
 * those values into it. Values left empty keep the layout's own text, and a negative text of
 * "gone" hides the cancel button. Button listeners get the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE. Nothing here dismisses the dialog on a click, so a listener has to do that
 * itself.
 */
package com.lansano.app.android.aixinchou.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;

public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context, R.style.my_dialog);
    }


    /**
     * Holds settings only. No view exists until create() runs, and each setter returns the Builder
     * for chaining.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private android.content.DialogInterface.OnClickListener positiveListener;
        private android.content.DialogInterface.OnClickListener negativeListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the string resource right away through the Builder's context, so the id must
         * name a string resource.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Replaces only the listener and keeps any button text set earlier.
         */
        public Builder setPositiveListener(android.content.DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeListener(android.content.DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Passing "gone" here or through setNegativeButton hides the cancel button in create()
         * instead of using it as a label.
         */
        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * Reads the fields at call time and builds a new dialog on each call, so one Builder can
         * produce several dialogs. It does not show the dialog.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setContentView(R.layout.common_dialog);
            // A touch outside the window does not cancel the dialog.
            dialog.setCanceledOnTouchOutside(false);
            // A null or empty title leaves the layout's own title text in place. The message check
            // below works the same way.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) dialog.findViewById(R.id.common_dialog_tv_title)).setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                ((TextView) dialog.findViewById(R.id.common_dialog_tv_content)).setText(message);
            }
            TextView btnPositive = (TextView) dialog.findViewById(R.id.common_dialog_tv_determine);
            if (!TextUtils.isEmpty(positiveText)) {
                btnPositive.setText(positiveText);
            }
            // Without a listener, no click handler is attached to the positive button here, so
            // tapping it runs no code from this class.
            if (positiveListener != null) {
                btnPositive.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            }
            TextView btnNegative = (TextView) dialog.findViewById(R.id.common_dialog_tv_cancel);
            if (!TextUtils.isEmpty(negativeText)) {
                // "gone" is checked before setText, so it never appears as a label. The negative
                // listener below is still attached even when the button is hidden.
                if (TextUtils.equals("gone", negativeText)) {
                    btnNegative.setVisibility(View.GONE);
                } else {
                    btnNegative.setText(negativeText);
                }

            }
            if (negativeListener != null) {
                btnNegative.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            }
            return dialog;
        }
    }
}
