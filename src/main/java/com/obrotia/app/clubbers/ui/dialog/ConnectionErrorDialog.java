/*
 * Shows a fixed connection-error message with no title and a single button; all three constructors
 * run initLayout, and the button's click only dismisses the dialog.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obrotia.app.clubbers.R;

public class ConnectionErrorDialog extends Dialog implements View.OnClickListener {

    public ConnectionErrorDialog(Context context) {
        super(context);
        initLayout();
    }

    protected ConnectionErrorDialog(Context context, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout();
    }

    public ConnectionErrorDialog(Context context, int theme) {
        super(context, theme);
        initLayout();
    }

    private void initLayout() {
        // Hide title bar
        getWindow().setTitle(null);
        // Feature requests are accepted only before content is added, hence this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set content view
        setContentView(R.layout.layout_connection_error_dialog);

        // Process
        Button button = (Button) findViewById(R.id.dialog_button);
        // The dialog handles the click itself, and nothing outside it is told.
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
