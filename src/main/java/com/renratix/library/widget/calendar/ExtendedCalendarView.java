/*
 * Calendar widget with a title bar (previous, next and show/hide buttons, a title and a
 * day-of-week label) above a month grid filled by CalendarAdapter. cal is the month the grid steps
 * through, selectedCal is the chosen day and stays null until a day is clicked or stepped, and
 * todayCal is the fallback for the labels. While the grid is shown, buttons and flings move cal by
 * a month; while it is hidden they move selectedCal by a day, pulling cal along across month
 * boundaries. Each change ends in rebuildCalendar.
 */
package com.renratix.library.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratix.library.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ExtendedCalendarView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

	public static final int NO_GESTURE = 0;
	public static final int LEFT_RIGHT_GESTURE = 1;
	public static final int UP_DOWN_GESTURE = 2;
	
    /**
     * A fling counts only when it travels more than 120 pixels along the chosen axis and moves
     * faster than 200 pixels per second on that axis.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
    /**
     * Starts as NO_GESTURE, so flings do nothing until setGesture picks an axis.
     */
    private int gestureType = NO_GESTURE;
	/**
	 * Receives every touch on the grid through the listener set in init and hands flings to
	 * GestureListener.
	 */
	private final GestureDetector calendarGesture = new GestureDetector(this.context, new GestureListener());
	private OnDayClickListener dayListener;
	
    
    private RelativeLayout base;
    /**
	 * Calendar at the monent
	 */
	private Calendar cal;
	
	private GridView calendar;
	
	private CalendarAdapter mAdapter;
	
	/**
	 * Calendar today
	 */
	private Calendar todayCal;
	
	private Calendar selectedCal;
	
	
	private Context context;
	private TextView mTvCalendarTitle;
	private ImageButton mBtnShowHideCalendar;
	private ImageButton mBtnNext;
	private ImageButton mBtnPrev;
	private TextView mTvDayOfWeek;
	

	
	
	
	public ExtendedCalendarView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public ExtendedCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public ExtendedCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	
	/**
	 * Runs in each constructor after context is stored. The grid is looked up inside the inflated
	 * calendar_title_view, so that layout must hold calendar_view along with the buttons and
	 * labels, or the calls below fail with a NullPointerException.
	 */
	private void init(){
		cal = Calendar.getInstance();
		todayCal = Calendar.getInstance();
		base = new RelativeLayout(context);
		base.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		base.setMinimumHeight(50);
		base.setId(R.id.base);
		
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.calendar_title_view, null);
        
        mBtnShowHideCalendar = (ImageButton) rl.findViewById(R.id.btnShowHideCalendar);
        mBtnNext = (ImageButton) rl.findViewById(R.id.btnNext);
        mBtnPrev = (ImageButton) rl.findViewById(R.id.btnPrevious);
        mTvCalendarTitle = (TextView)rl.findViewById(R.id.tvCalendarTitle);
        mTvDayOfWeek = (TextView)rl.findViewById(R.id.tvDayOfWeek);
        calendar = (GridView)rl.findViewById(R.id.calendar_view);
        
        mBtnShowHideCalendar.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnPrev.setOnClickListener(this);
        mTvCalendarTitle.setText(cal.get(Calendar.DAY_OF_MONTH) + " " + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + cal.get(Calendar.YEAR));
        mTvDayOfWeek.setText(getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK)));

        base.addView(rl);
        
		addView(base);
				
		mAdapter = new CalendarAdapter(context, cal);
		calendar.setAdapter(mAdapter);
		
		// When the detector reports an event as handled, returning its result keeps that event
		// from the grid's own touch handling, including item clicks.
		calendar.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return calendarGesture.onTouchEvent(event);
			}
		});
	}
	
	/**
	 * Replaces the adapter's events and rebuilds its days right away, without changing the title
	 * or selection.
	 */
	public void setEvents(List<Event> mEvents)
	{
		mAdapter.setEvents(mEvents);
		mAdapter.refreshDays();
        mAdapter.notifyDataSetChanged();
	}
	
	 /**
     * Selects the clicked day and notifies the listener.
     */
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
		// Without a listener a tap neither selects the day nor redraws.
		if (dayListener == null) {
			return;
		}
		
        Day d = (Day)mAdapter.getItem(position);
        
        // Cells whose day number is 0 are not selectable and are ignored.
        if (d.getDay() == 0) {
        	return;
        }
        
        // A fresh instance keeps the current time of day; only year, month and day come from the
        // tapped cell.
        selectedCal = Calendar.getInstance();
        selectedCal.set(Calendar.YEAR, d.getYear());
		selectedCal.set(Calendar.MONTH, d.getMonth());
		selectedCal.set(Calendar.DAY_OF_MONTH, d.getDay());
		
		// The redraw happens before the listener runs, so the listener sees the new selection
		// already applied.
		mAdapter.setSelectedCal(selectedCal);
		rebuildCalendar();
		
		dayListener.onDayClicked(parent, view, position, id, d);

    }
	
	/**
	 * The grid reports item clicks to onItemClick only after this call registers this view as its
	 * listener.
	 */
	public void setOnDayClickListener(OnDayClickListener listener) {
		if(calendar != null)
		{
			this.dayListener = listener;
			calendar.setOnItemClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both arrow buttons act on whole months while the grid is visible and on single days
		// while it is hidden.
		if (v.getId() == R.id.btnPrevious) {
			if (calendar.isShown()) {
				previousMonth(true);
			}else {
				previousDay();
			}
		}else if (v.getId() == R.id.btnNext) {
			if (calendar.isShown()) {
				nextMonth(true);
			}else {
				nextDay();
			}
		}else if (v.getId() == R.id.btnShowHideCalendar) {
			if (calendar.isShown()) {
				calendar.setVisibility(GONE);
				mBtnShowHideCalendar.setImageResource(R.drawable.ic_show_calendar);
			}else {
				calendar.setVisibility(VISIBLE);
				mBtnShowHideCalendar.setImageResource(R.drawable.ic_hide_calendar);
			}
		}
	}
	
	
	/*
	 * ####### PRIVATE METHOD
	 */
	private void previousMonth(boolean isRebuildCalendar){
		// From January this goes to 1 December of the previous year. Otherwise the month is
		// decremented, the day kept within the shorter month.
		if(cal.get(Calendar.MONTH) == cal.getActualMinimum(Calendar.MONTH))
		{             
			cal.set((cal.get(Calendar.YEAR) - 1),cal.getActualMaximum(Calendar.MONTH),1);
		} else {
			cal.add(Calendar.MONTH, -1);
		}
		if (isRebuildCalendar) {
			rebuildCalendar();
		}
	}
	
	/**
	 * From the last month this jumps to day 1 of the first month of the next year; otherwise add
	 * moves one month on, and a day 31 becomes the last day of a 30-day month.
	 */
	private void nextMonth(boolean isRebuildCalendar){
		if(cal.get(Calendar.MONTH) == cal.getActualMaximum(Calendar.MONTH) )
		{             
			cal.set((cal.get(Calendar.YEAR) + 1),cal.getActualMinimum(Calendar.MONTH),1);
		} else {
			cal.add(Calendar.MONTH, 1);
		}
		
		if (isRebuildCalendar) {
			rebuildCalendar();
		}
	}
	
	/**
	 * With no selection this starts from today. From the first of a month it lands on the last day
	 * of the previous month and moves the grid month back too; otherwise only the day number drops
	 * by one.
	 */
	private void previousDay() {
		if (selectedCal == null) {
			selectedCal = Calendar.getInstance();
		}
		if (selectedCal.get(Calendar.DAY_OF_MONTH) == cal.getActualMinimum(Calendar.DAY_OF_MONTH))
		{
			if (selectedCal.get(Calendar.MONTH) == selectedCal.getActualMinimum(Calendar.MONTH)) {
				selectedCal.set(selectedCal.get(Calendar.YEAR)-1, selectedCal.getActualMaximum(Calendar.MONTH), selectedCal.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
			else{
				// The month is lowered while the day is still 1, so the maximum on the next line
				// is taken for the new month, e.g. 28 or 29 when stepping back into February.
				selectedCal.set(Calendar.MONTH, selectedCal.get(Calendar.MONTH)-1);
				selectedCal.set(Calendar.DAY_OF_MONTH, selectedCal.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
			previousMonth(false);
		}
		else {
			selectedCal.set(Calendar.DAY_OF_MONTH, selectedCal.get(Calendar.DAY_OF_MONTH) - 1);
		}
		
		mAdapter.setSelectedCal(selectedCal);
		rebuildCalendar();
		
		if (dayListener != null) {
			dayListener.onDayChanged(selectedCal);
		}
	}
	
	/**
	 * Mirror of previousDay: from the last day of a month it goes to day 1 of the next month,
	 * crossing into the next year after the last month, and moves the grid month forward too.
	 */
	private void nextDay() {
		if (selectedCal == null) {
			selectedCal = Calendar.getInstance();
		}
		if (selectedCal.get(Calendar.DAY_OF_MONTH) == selectedCal.getActualMaximum(Calendar.DAY_OF_MONTH))
		{
			if (selectedCal.get(Calendar.MONTH) == selectedCal.getActualMaximum(Calendar.MONTH)) {
				selectedCal.set(selectedCal.get(Calendar.YEAR)+1, selectedCal.getActualMinimum(Calendar.MONTH), 1);
			}
			else{
				selectedCal.set(Calendar.MONTH, selectedCal.get(Calendar.MONTH)+1);
				selectedCal.set(Calendar.DAY_OF_MONTH, selectedCal.getActualMinimum(Calendar.DAY_OF_MONTH));
			}
			nextMonth(false);
		}
		else {
			selectedCal.set(Calendar.DAY_OF_MONTH, selectedCal.get(Calendar.DAY_OF_MONTH) + 1);
		}
		
		mAdapter.setSelectedCal(selectedCal);
		rebuildCalendar();
		
		if (dayListener != null) {
			dayListener.onDayChanged(selectedCal);
		}
	}
	
	/**
	 * The labels follow selectedCal, or today while nothing is selected, rather than cal, so a
	 * month step changes the grid but not the title.
	 */
	private void rebuildCalendar()
	{
		if(mTvCalendarTitle != null)
		{
			mTvCalendarTitle.setText(
					(selectedCal == null? todayCal.get(Calendar.DAY_OF_MONTH): selectedCal.get(Calendar.DAY_OF_MONTH)) + " " + 
					(selectedCal == null? todayCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()): selectedCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())) +
					" " + (selectedCal == null? todayCal.get(Calendar.YEAR): selectedCal.get(Calendar.YEAR)));
		}
		
		if(mTvDayOfWeek != null)
		{
			mTvDayOfWeek.setText(getDayOfWeek(selectedCal == null? todayCal.get(Calendar.DAY_OF_WEEK): selectedCal.get(Calendar.DAY_OF_WEEK)));
		}
		refreshCalendar();
	}
	
	/**
	 * Returns English names; any value other than Sunday through Friday falls through to Saturday.
	 */
	private String getDayOfWeek(int dayOfWeek) 
	{
		return
				dayOfWeek == Calendar.SUNDAY? "Sunday":
				dayOfWeek == Calendar.MONDAY? "Monday":
				dayOfWeek == Calendar.TUESDAY? "Tuesday":
				dayOfWeek == Calendar.WEDNESDAY? "Wednesday":
				dayOfWeek == Calendar.THURSDAY? "Thursday":
				dayOfWeek == Calendar.FRIDAY? "Friday":
					"Saturday";
	}
	
	public void refreshCalendar()
	{
		mAdapter.refreshDays();
        mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Ações a serem tomadas de acordo com o movimento efetuado no calendário.
	 * 
	 *
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		
		/**
		 * With LEFT_RIGHT_GESTURE, a start x of 400 and an end x of 250 give 150, which is over
		 * 120, so at a speed of 800 the fling counts as next, and the reverse direction counts as
		 * previous. UP_DOWN_GESTURE does the same with y, an upward fling meaning next. Next and
		 * previous step by month or by day like the arrow buttons; anything else returns false.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = true;
			if (gestureType == LEFT_RIGHT_GESTURE) {
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (calendar.isShown()) {
						nextMonth(true);
					}else {
						nextDay();
					}
		        } 
		        else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		        	if (calendar.isShown()) {
		        		previousMonth(true);
		        	}else {
		        		previousDay();
		        	}
		        }
		        else{
		        	result = false;
		        }
			}
			else if (gestureType == UP_DOWN_GESTURE){
				if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					if (calendar.isShown()) {
						nextMonth(true);
					}else {
						nextDay();
					}
		        } 
		        else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
		        	if (calendar.isShown()) {
		        		previousMonth(true);
		        	}else {
		        		previousDay();
		        	}
		        }
		        else{
		        	result = false;
		        }
			}
			else {
				result = false;
			}
			return result;
		}
	}

	/**
	 * Seta a cor de fundo do calendário
	 * 
	 * @param color
	 */
	public void setMonthTextBackgroundColor(int color) 
	{
		this.base.setBackgroundColor(color);
	}
	
	/**
	 * Seta background através de Drawable
	 * @param drawable
	 */
	@SuppressLint("NewApi")
	public void setMonthTextBackgroundDrawable(Drawable drawable) {
		// On API level 15 and below the drawable is not applied and the call does nothing.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			this.base.setBackground(drawable);
	}
	
	public void setMonthTextBackgroundResource(int resource) {
		this.base.setBackgroundResource(resource);
	}
	
	public void setPreviousMonthButtonImageResource(int recource) {
		this.mBtnPrev.setImageResource(recource);
	}
	
	public void setPreviousMonthButtonImageBitmap(Bitmap bitmap) {
		this.mBtnPrev.setImageBitmap(bitmap);
	}
	
	public void setPreviousMonthButtonImageDrawable(Drawable drawable) {
		this.mBtnPrev.setImageDrawable(drawable);
	}
	
	public void setNextMonthButtonImageResource(int recource) {
		this.mBtnNext.setImageResource(recource);
	}
	
	public void setNextMonthButtonImageBitmap(Bitmap bitmap) {
		this.mBtnNext.setImageBitmap(bitmap);
	}
	
	public void setNextMonthButtonImageDrawable(Drawable drawable) {
		this.mBtnNext.setImageDrawable(drawable);
	}
	
	/**
	 * Set GestureType
	 * @param gestureType ( NO_GESTURE || LEFT_RIGHT_GESTURE || UP_DOWN_GESTURE )
	 */
	public void setGesture(int gestureType){
		// Any value other than LEFT_RIGHT_GESTURE or UP_DOWN_GESTURE makes flings do nothing, as
		// NO_GESTURE does.
		this.gestureType = gestureType;
	}
	
	/**
	 * onDayClicked follows a grid tap once the selection is set; onDayChanged follows a day step
	 * from an arrow or fling and receives the view's own selectedCal instance.
	 */
	public interface OnDayClickListener {
		
		public void onDayClicked(AdapterView<?> adapter, View view, int position, long id, Day day);
		public void onDayChanged(Calendar cal);
	}
}
