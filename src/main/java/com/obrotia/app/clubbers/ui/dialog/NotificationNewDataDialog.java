/*
 * Tells the user new data is available, with one button; tapping it calls the optional listener
 * with BUTTON_DIALOG and then dismisses. Each constructor builds the same layout with no title,
 * and only the two public ones take a listener.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obrotia.app.clubbers.R;

/**
 * Notification new data dialog
 */
public class NotificationNewDataDialog extends Dialog implements View.OnClickListener {
    /**
     * The button's resource id, passed to the listener so it can tell which button fired.
     */
    public static final int BUTTON_DIALOG = R.id.dialog_button;

    private OnButtonClickListener listener;

    public NotificationNewDataDialog(Context context, OnButtonClickListener listener) {
        super(context);
        this.listener = listener;
        initLayout();
    }

    /**
     * No listener here, so a tap only dismisses.
     */
    protected NotificationNewDataDialog(Context context, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout();
    }

    public NotificationNewDataDialog(Context context, int theme, OnButtonClickListener listener) {
        super(context, theme);
        this.listener = listener;
        initLayout();
    }

    private void initLayout() {
        // Hide title bar
        getWindow().setTitle(null);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set content view
        setContentView(R.layout.layout_notification_new_data_dialog);

        // Set click listener for dialog button
        ((Button) findViewById(R.id.dialog_button)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs while the dialog is still showing; dismiss follows it.
        if (listener != null) {
            listener.onButtonClicked(BUTTON_DIALOG);
        }
        dismiss();
    }

    public static interface OnButtonClickListener {
        /**
         * On button click
         *
         * @param id ID
         */
        void onButtonClicked(int id);
    }
}
