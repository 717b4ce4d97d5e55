/*
 * Connects the views of a Hot_activity to its annotated fields. bind finds each of the five views
 * by id in the given source and casts it into the matching target field. unbind clears those same
 * fields so the activity no longer holds the views.
 */
package com.fentevio.carpenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fentevio.carpenter.R;

public class Hot_activity$$ViewBinder<T extends Hot_activity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.print_user_code, "field 'print_user_code'");
		target.print_user_code = finder.castView(view, R.id.print_user_code, "field 'print_user_code'");
		view = finder.findRequiredView(source, R.id.tush_username, "field 'tush_username'");
		target.tush_username = finder.castView(view, R.id.tush_username, "field 'tush_username'");
		view = finder.findRequiredView(source, R.id.print_user_phone, "field 'print_user_phone'");
		target.print_user_phone = finder.castView(view, R.id.print_user_phone, "field 'print_user_phone'");
		view = finder.findRequiredView(source, R.id.lineayout_listview, "field 'lineayout_listview'");
		target.lineayout_listview = finder.castView(view, R.id.lineayout_listview, "field 'lineayout_listview'");
		view = finder.findRequiredView(source, R.id.user_code_mall, "field 'user_code_mall'");
		target.user_code_mall = finder.castView(view, R.id.user_code_mall, "field 'user_code_mall'");
		
	}

	@Override
	public void unbind(T target) {
		target.print_user_code = null;
		target.tush_username = null;
		target.print_user_phone = null;
		target.lineayout_listview = null;
		target.user_code_mall =null;
		
	}
}
