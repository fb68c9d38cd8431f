/*
 * Explains why a permission is needed and offers one OK button; a caller may set the message text
 * after construction, and pressing OK calls the optional listener's onButtonOkClicked before the
 * dialog dismisses. Construction always lays out the content, so setMessageContent works as soon
 * as the object exists.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;

/**
 * Request permission dialog
 */
public class RequestPermissionDialog extends Dialog implements View.OnClickListener {

    /**
     * Null when the protected constructor is used; onClick checks for this.
     */
    private OnButtonClickListener listener;

    public RequestPermissionDialog(Context context, OnButtonClickListener listener) {
        super(context);
        this.listener = listener;
        initLayout();
    }

    protected RequestPermissionDialog(Context context, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout();
    }

    public RequestPermissionDialog(Context context, int theme, OnButtonClickListener listener) {
        super(context, theme);
        this.listener = listener;
        initLayout();
    }

    private void initLayout() {
        // Hide title bar
        getWindow().setTitle(null);
        // Has to precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set content view
        setContentView(R.layout.layout_request_permission_dialog);

        // Set click listener for OK button
        findViewById(R.id.dialog_button_ok).setOnClickListener(this);
    }

    /**
     * Replaces the message in the inflated layout; it can be called before or after show.
     */
    public void setMessageContent(String message) {
        TextView messageView = (TextView) findViewById(R.id.dialog_message);
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        // OK is the only button given this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.dialog_button_ok :
                if (listener != null) {
                    listener.onButtonOkClicked();
                }
                dismiss();
                break;
        }
    }

    public static interface OnButtonClickListener {
        /**
         * On button ok click
         */
        void onButtonOkClicked();
    }
}
