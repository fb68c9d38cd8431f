/*
 * Asks the user whether to open settings, with a Settings and an OK button; the Settings click is
 * reported to an optional listener before the dialog closes, while OK just closes it. Every
 * constructor sets up the same layout with no title.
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
 * Confirm open settings dialog
 */
public class ConfirmOpenSettingsDialog extends Dialog implements View.OnClickListener {
    /**
     * Equals the Settings button's resource id, so the listener can compare the id it receives
     * with this constant.
     */
    public static final int BUTTON_SETTINGS = R.id.dialog_button_settings;

    private OnButtonClickListener listener;

    public ConfirmOpenSettingsDialog(Context context, OnButtonClickListener listener) {
        super(context);
        this.listener = listener;
        initLayout();
    }

    /**
     * Leaves the listener null, so Settings only dismisses.
     */
    protected ConfirmOpenSettingsDialog(Context context, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout();
    }

    public ConfirmOpenSettingsDialog(Context context, int theme, OnButtonClickListener listener) {
        super(context, theme);
        this.listener = listener;
        initLayout();
    }

    private void initLayout() {
        // Hide title bar
        getWindow().setTitle(null);
        // Must come before setContentView; Android throws if a feature is requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set content view
        setContentView(R.layout.layout_confirm_open_settings_dialog);

        // Set click listeners for Settings and OK buttons
        ((Button) findViewById(R.id.dialog_button_settings)).setOnClickListener(this);
        ((Button) findViewById(R.id.dialog_button_ok)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in initLayout reach here, and each has its own case.
        switch (v.getId()) {
            case R.id.dialog_button_settings :
                if (listener != null) {
                    listener.onButtonClicked(BUTTON_SETTINGS);
                }
                dismiss();
                break;
            case R.id.dialog_button_ok :
                dismiss();
                break;
        }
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
