/*
 * Shows a fixed message about failing to reach the server, with no title and one button; every
 * constructor builds the same layout, and a click on that button only dismisses the dialog.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obrotia.app.clubbers.R;

public class CannotConnectToServerDialog extends Dialog implements View.OnClickListener {

    public CannotConnectToServerDialog(Context context) {
        super(context);
        initLayout();
    }

    protected CannotConnectToServerDialog(Context context, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout();
    }

    public CannotConnectToServerDialog(Context context, int theme) {
        super(context, theme);
        initLayout();
    }

    private void initLayout() {
        // Hide title bar
        getWindow().setTitle(null);
        // Window features must be requested before setContentView, which is why this step comes
        // first; requesting one later makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set content view
        setContentView(R.layout.layout_cannot_connect_to_server_dialog);

        // Process
        Button button = (Button) findViewById(R.id.dialog_button);
        // The dialog itself is the listener, so onClick runs for this button alone.
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
