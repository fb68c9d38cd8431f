/*
 * Provides view helpers: restyling a support SearchView's hint through reflection, setting an
 * activity's soft input mode, and walking up the view tree to the nearest view of a given class.
 */
package com.obrotia.app.clubbers.base.common.utility;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SearchView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewParent;

import com.obrotia.app.clubbers.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {


    /**
     * Builds a hint of three spaces plus the string resource, puts the icon in place of the middle
     * space and sets it with the given hint colour; getTextSize, setHint and setHintTextColor are
     * reached by reflection on the nested SearchAutoComplete class, so reflection errors are
     * thrown to the caller.
     */
    public static void hackySearchView(SearchView searchView, int imageResId, int hint, int colorTextHint)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Resources res = searchView.getResources();
        final View searchPlate = searchView.findViewById(R.id.search_src_text);
        final Class<?> clazz = Class.forName("android.support.v7.widget.SearchView$SearchAutoComplete");

        final String text = res.getString(hint);
        final SpannableStringBuilder stopHint = new SpannableStringBuilder("   ");
        stopHint.append(text);

        // Get the search icon
        final Drawable searchIcon = res.getDrawable(imageResId);

        // Get the text size of the search text view
        final Method textSizeMethod = clazz.getMethod("getTextSize");
        final float textSize = (Float) textSizeMethod.invoke(searchPlate);
        // The icon is square at 1.25 times the text size, e.g. 40 px text gives a 50 px icon.
        int textHeight = (int) (textSize * 1.25f);

        // Set the size of the search icon
        searchIcon.setBounds(0, 0, textHeight, textHeight);

        final ImageSpan imageSpan = new ImageSpan(searchIcon);
        // Range 1 to 2 covers only the second space, leaving one space on each side of the icon.
        stopHint.setSpan(imageSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set the new hint text
        final Method m = clazz.getMethod("setHint", CharSequence.class);
        m.invoke(searchPlate, stopHint);

        // Set the hint text color
        final Method setHintTextColor = clazz.getMethod("setHintTextColor", int.class);
        setHintTextColor.invoke(searchPlate, colorTextHint);
    }

    public static void setSoftInputMode(Activity activity, int mode) {
        if (activity != null)
            activity.getWindow().setSoftInputMode(mode);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findParentByType(View child, Class<? extends View> type) {
        if (child == null) {
            return null;
        }

        if (type.isInstance(child)) {
            return (T) child;
        }

        ViewParent parent = child.getParent();
        if (parent instanceof View) {
            return findParentByType((View) parent, type);
        }

        return null;
    }
}
