/*
 * Builds a themed modal dialog whose layout holds a message text, and shows it. show does this in
 * one call and returns the dialog so the caller can dismiss it later.
 */
package com.renratix.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renratix.library.R;

/**
 * Modal progress dialog: a spinner above a message.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builds the dialog, shows it and returns it.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean cancelable,
                                   OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        // The content view must be set before the lookup below, which would otherwise find no
        // message view.
        dialog.setContentView(R.layout.progress_hud);
        ((TextView) dialog.findViewById(R.id.progress_hud_message)).setText(message);
        // When cancelable is false the back key does not cancel the dialog, so the listener runs
        // only on an explicit cancel.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
