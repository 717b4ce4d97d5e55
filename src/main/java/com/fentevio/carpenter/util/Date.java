/*
 * Builds a date picker and a 24-hour time picker in a scrolling column inside an AlertDialog. The
 * start values come from the field's text, else from initDateTime, else from now, and 确定 writes
 * the picked moment back into the field.
 */
package com.fentevio.carpenter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框，选好的时间以 yyyy-MM-dd HH:mm 写入输入框
 */
public class Date {
	private static final String PATTERN = "yyyy-MM-dd HH:mm";
	private Activity activity;
	/**
	 * Fallback text in PATTERN, used only when the field is empty.
	 */
	private String initDateTime;

	public Date(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePicKDialog3(final EditText inputDate) {
		Calendar calendar = Calendar.getInstance();
		String text = inputDate.getText().toString();
		try {
			calendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text.length() > 0 ? text : initDateTime));
		} catch (ParseException e) {
			// 没有可用的初始时间，用当前时间
		}
		final DatePicker datePicker = new DatePicker(activity);
		// Calendar.MONTH is zero-based, as DatePicker expects, so no shift is needed here; the +1
		// comes only when the result is formatted.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		final TimePicker timePicker = new TimePicker(activity);
		// Set before the hour, so an hour of 13 shows as 13, matching HH.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(layout);
		// Cancel passes a null listener, so it only closes the dialog and the field keeps its
		// text.
		new AlertDialog.Builder(activity).setTitle("选择时间").setView(scrollView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The month gets +1 and every part is zero-padded, so month index 2, day
						// 7, hour 9 and minute 5 come out as -03-07 09:05, which matches PATTERN
						// for the next parse.
						inputDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
								datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
								timePicker.getCurrentMinute()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
