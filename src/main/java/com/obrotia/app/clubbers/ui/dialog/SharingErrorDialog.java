/*
 * Reports that sharing failed, in a dialog with no title and one button that only dismisses it;
 * each constructor runs the same initLayout.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obrotia.app.clubbers.R;

public class SharingErrorDialog extends Dialog implements View.OnClickListener {

    public SharingErrorDialog(Context context) {
        super(context);
        initLayout();
    }

    protected SharingErrorDialog(Context context, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout();
    }

    public SharingErrorDialog(Context context, int theme) {
        super(context, theme);
        initLayout();
    }

    private void initLayout() {
        // Hide title bar
        getWindow().setTitle(null);
        // Window features are accepted only before content exists, so this has to precede
        // setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set content view
        setContentView(R.layout.layout_sharing_error_dialog);

        // Process
        Button button = (Button) findViewById(R.id.dialog_button);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing is reported to the caller; closing is the button's only effect.
        dismiss();
    }
}
