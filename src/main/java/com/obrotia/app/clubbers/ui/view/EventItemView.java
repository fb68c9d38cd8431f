/*
 * Shows one event as a list row whose details area can be expanded and collapsed. After inflation,
 * onFinishInflate injects the child views. bindData then copies an EventData into them, reformats
 * the date, tints the DJ label and hides the buy button when the event has no URL. Clicking the
 * row or the arrow button toggles the details layout. The buy button opens the event URL through
 * MainActivity's navigation manager, so the view's context must be a MainActivity. The bound data
 * stays in mData for the click handlers and getData.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.ui.activity.MainActivity;
import com.obrotia.app.clubbers.ui.model.EventData;
import com.obrotia.app.clubbers.ui.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renratix.library.widget.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * {@link android.widget.LinearLayout} that presents an event item.
 *
 */
public class EventItemView extends LinearLayout {

    @InjectView(R.id.thumb_image)
    CircularImageView mThumbImage;

    @InjectView(R.id.event_name)
    TextView mEventName;

    @InjectView(R.id.djs)
    TextView mDjs;

    @InjectView(R.id.event_date)
    TextView mEventDate;

    @InjectView(R.id.event_time)
    TextView mEventTime;

    @InjectView(R.id.venue_address)
    TextView mVenueAddress;

    @InjectView(R.id.venue_phone)
    TextView mVenuePhone;

    @InjectView(R.id.ticket_price)
    TextView mTicketPrice;

    @InjectView(R.id.layout_event_details)
    RelativeLayout mLayoutEventDetails;

    @InjectView(R.id.event_expand_collapse)
    ImageButton mExpandCollapse;

    @InjectView(R.id.btn_buy_ticket)
    ImageButton mBtnBuyTicket;

    private EventData mData;

    public EventItemView(Context context) {
        super(context);
    }

    public EventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection must run after inflation has added the children, because ButterKnife's
        // required-view lookup fails if any bound id is missing from the layout.
        ButterKnife.inject(this);
    }

    /**
     * Method to bind the item data into item view
     *
     * @param data the data for bind
     */
    public void bindData(EventData data) {
        mData = data;
        // A null data still replaces mData, so later buy clicks show the toast, but the views keep
        // their old content.
        if (mData != null) {
            if (mThumbImage != null) {
                String imageUri = mData.getThumbImage();
                ImageLoader.getInstance().displayImage(imageUri, mThumbImage);
            }
            if (mEventName != null) {
                mEventName.setText(mData.getEventName());
            }
            if (mDjs != null) {
                // Html.fromHtml strips markup and %s uses its plain text, so DJ text "<b>A</b>"
                // yields "Djs:A". setColor then greys the four characters of "Djs:", positions 0
                // to 4.
                setColor(mDjs, String.format("Djs:%s", Html.fromHtml(mData.getDjs())), "Djs:",
                        Color.parseColor("#727272"));
            }
            if (mEventDate != null) {
                String eventDate = mData.getEventDate();
                // An empty date is shown as it is. Otherwise it must be dash-separated with
                // numeric year, month and day as its first three parts, or parseInt throws.
                if (!TextUtils.isEmpty(eventDate)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault());
                    Calendar cal = Calendar.getInstance();
                    // The calendar starts at the current moment and only its year, month and day
                    // are replaced. The time of day is kept, but the pattern does not print it.
                    cal.set(Calendar.YEAR, Integer.parseInt(eventDate.split("-")[0]));
                    cal.set(Calendar.MONTH, Integer.parseInt(eventDate.split("-")[1]) - 1); // because format month is an integer, January = 0.
                    cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(eventDate.split("-")[2]));
                    eventDate = dateFormat.format(cal.getTime());
                }
                mEventDate.setText(eventDate);
            }
            if (mEventTime != null) {
                mEventTime.setText(mData.getEventTime());
            }

            if (mVenueAddress != null) {
                mVenueAddress.setText(Html.fromHtml(mData.getVenueAddress()));
            }
            if (mVenuePhone != null) {
                mVenuePhone.setText(mData.getVenuePhone());
            }
            if (mTicketPrice != null) {
                mTicketPrice.setText(mData.getTicketPrice());
            }

            if (mExpandCollapse != null) {
                // Stores the details layout as the button's tag. The toggle handler uses the
                // field, not the tag.
                mExpandCollapse.setTag(mLayoutEventDetails);
            }
            if (mBtnBuyTicket != null) {
                // The button shows only for a non-blank URL, which matches the check in
                // onButtonBuyTicket.
                if (StringUtils.isBlank(mData.getEventUrl())) {
                    mBtnBuyTicket.setVisibility(GONE);
                } else {
                    mBtnBuyTicket.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * BufferType.SPANNABLE makes getText return a Spannable, which the cast needs. The span covers
     * the first occurrence of subtext, so subtext must occur in fulltext.
     */
    private void setColor(TextView textView, String fulltext, String subtext, int color) {
        textView.setText(fulltext, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable)textView.getText();
        int start = fulltext.indexOf(subtext);
        str.setSpan(new ForegroundColorSpan(color), start, start + subtext.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.event_expand_collapse, R.id.ll_event})
    void onButtonEventExpandCollapseClick(View view) {
        // isShown is true only when the details layout and all its ancestors are visible. Hiding
        // it sets the expand icon, and showing it sets the collapse icon.
        if (mLayoutEventDetails.isShown()) {
            mExpandCollapse.setImageResource(R.drawable.ic_event_expand);
            mLayoutEventDetails.setVisibility(GONE);
        } else {
            mExpandCollapse.setImageResource(R.drawable.ic_event_collapse);
            mLayoutEventDetails.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.btn_buy_ticket)
    void onButtonBuyTicket() {
        // The event name becomes the page title, and &amp; entities in the URL are turned into &
        // before navigating.
        if (mData != null && StringUtils.isNotBlank(mData.getEventUrl())) {
            ((MainActivity) getContext()).getNavigationManager().gotoExternalWebDetailsFragment(mData.getEventName(),
                    decode(mData.getEventUrl()));
        } else {
            Toast.makeText(getContext(), "There are haven't url link", Toast.LENGTH_SHORT).show();
        }
    }

    public EventData getData() {
        return mData;
    }

    /**
     * Replaces every "&amp;" entity, so "a=1&amp;b=2" becomes "a=1&b=2". Other entities are left
     * as they are.
     */
    private String decode(String url) {
        if (url.contains("&amp;")) {
            return url.replace("&amp;", "&");
        }
        return url;
    }
}
