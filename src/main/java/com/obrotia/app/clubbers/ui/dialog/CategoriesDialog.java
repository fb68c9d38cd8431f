/*
 * Lets the user pick a category to filter by and reports the choice over the default EventBus.
 * show builds the dialog through the themed constructor, which fills the title and binds the
 * cursor to a vertical list through CategoryCursorAdapter. Tapping a row dismisses the dialog and
 * posts a SelectCategoryEvent with that row's data, while the show-all view posts one whose
 * category id is -1. Callers get the choice from the event, not from a return value.
 */
package com.obrotia.app.clubbers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.CategoryCursorAdapter;
import com.obrotia.app.clubbers.ui.adapter.viewholder.CategoryViewHolder;
import com.obrotia.app.clubbers.ui.eventbus.SelectCategoryEvent;
import com.obrotia.app.clubbers.ui.model.CategoryData;
import com.obrotia.app.clubbers.ui.view.DividerItemDecoration;

import de.greenrobot.event.EventBus;

/**
 * Categories dialog
 */
public class CategoriesDialog extends Dialog {
    /**
     * Format for the title; a title of "Bars" becomes "Filter Type of Bars".
     */
    private static String DIALOG_TITLE = "Filter Type of %s";

    @InjectView(R.id.dialog_title)
    TextView mTextTitle;
    @InjectView(R.id.category_list)
    RecyclerView mListCategory;

    private CategoryCursorAdapter mCategoryCursorAdapter;

    /**
     * Only inflates and injects; the title, layout manager and adapter stay unset, so show uses
     * the other constructor.
     */
    public CategoriesDialog(Context context) {
        super(context);

        // Layout
        setContentView(R.layout.layout_categories_dialog);

        // View injecting
        ButterKnife.inject(this);
    }

    public CategoriesDialog(Context context, int theme, String title,
                            Cursor data, int selectedCategory) {
        super(context, theme);

        // Layout
        setContentView(R.layout.layout_categories_dialog);

        // View injecting
        ButterKnife.inject(this);

        // ButterKnife.inject must have run first, or mTextTitle would still be null here.
        mTextTitle.setText(String.format(DIALOG_TITLE, title));

        // Set category list
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        mListCategory.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListCategory.setLayoutManager(layoutManager);

        // The click listener field is already set here, because Java runs field initialisers after
        // super() returns and before the rest of the constructor body.
        mCategoryCursorAdapter = new CategoryCursorAdapter(getContext(), CategoryData.class, CategoryViewHolder.class,
                data, mOnItemRecyclerViewClickListener);
        mCategoryCursorAdapter.setSelectedCategory(selectedCategory);
        mListCategory.setAdapter(mCategoryCursorAdapter);
    }

    /**
     * Show categories dialog
     * @param context Context
     * @param title Title
     * @param cancelable boolean
     * @param cancelListener Cancel listener
     *
     * @return Dialog
     */
    public static CategoriesDialog show(Context context, String title, Cursor data, int selectedCategory,
                                        boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        CategoriesDialog dialog = new CategoriesDialog(context, R.style.ProgressHUD, title, data, selectedCategory);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Centres the dialog; the attributes are then handed back with setAttributes so the 0.2
        // dim, a light shade on a 0 to 1 scale, takes effect.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    @OnClick(R.id.category_show_all)
    void onTextCategoryShowAllClick() {
        dismiss();

        CategoryData categoryData = new CategoryData();
        // Id -1 is what this dialog sends for the show-all choice, so receivers must read it that
        // way.
        categoryData.setCategoryId(-1);
        EventBus.getDefault().post(new SelectCategoryEvent(categoryData));
    }

    OnItemRecyclerViewClickListener<CategoryData> mOnItemRecyclerViewClickListener = new OnItemRecyclerViewClickListener<CategoryData>() {
        @Override
        public void onItemRecyclerViewClick(View itemView, CategoryData data, int position) {
            // Dismisses first, then posts the tapped row's data to every SelectCategoryEvent
            // subscriber.
            dismiss();
            EventBus.getDefault().post(new SelectCategoryEvent(data));
        }
    };
}
