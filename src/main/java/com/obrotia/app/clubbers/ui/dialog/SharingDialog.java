/*
 * Offers Facebook, Twitter and email sharing plus cancel in a dialog with no title. initLayout
 * sets the layout and ButterKnife then binds the four buttons to the click methods. Each share
 * button reports its constant to the optional listener and dismisses, while cancel dismisses
 * without reporting. The caller decides what to do with the chosen id.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;

/**
 * Sharing dialog
 */
public class SharingDialog extends Dialog {
    /**
     * Each constant is the button's resource id, so the listener can switch on the value it
     * receives.
     */
    public static final int BUTTON_CANCEL = R.id.dialog_button;
    public static final int BUTTON_FACEBOOK = R.id.dialog_button_facebook;
    public static final int BUTTON_TWITTER = R.id.dialog_button_twitter;
    public static final int BUTTON_EMAIL = R.id.dialog_button_email;

    private OnButtonClickListener mListener;

    public SharingDialog(Context context, OnButtonClickListener listener) {
        super(context);
        mListener = listener;
        initLayout();
    }

    /**
     * No listener is set here, so the share buttons only close the dialog.
     */
    protected SharingDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout();
    }

    public SharingDialog(Context context, int theme, OnButtonClickListener listener) {
        super(context, theme);
        mListener = listener;
        initLayout();
    }

    private void initLayout() {
        // Hide title bar
        getWindow().setTitle(null);
        // Requested before setContentView, as Android requires; ButterKnife.inject then needs that
        // content in place to find the buttons.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set content view
        setContentView(R.layout.layout_sharing_dialog);

        // View injecting
        ButterKnife.inject(this);
    }

    @OnClick(R.id.dialog_button_facebook)
    void onClickButtonFacebook() {
        // Notify
        if (mListener != null) {
            mListener.onButtonClicked(BUTTON_FACEBOOK);
        }

        dismiss();
    }

    @OnClick(R.id.dialog_button_twitter)
    void onClickButtonTwitter() {
        // Notify
        if (mListener != null) {
            mListener.onButtonClicked(BUTTON_TWITTER);
        }

        dismiss();
    }

    @OnClick(R.id.dialog_button_email)
    void onClickButtonEmail() {
        // Notify
        if (mListener != null) {
            mListener.onButtonClicked(BUTTON_EMAIL);
        }

        dismiss();
    }

    /**
     * Cancel is not reported to the listener; it only closes the dialog.
     */
    @OnClick(R.id.dialog_button)
    void onClickButtonCancel() {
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
