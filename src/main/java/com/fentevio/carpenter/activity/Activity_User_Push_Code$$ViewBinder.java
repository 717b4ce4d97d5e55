/*
 * Connects four views of Activity_User_Push_Code to its annotated fields through ButterKnife. bind
 * looks up each id and casts the view to the field's type, and unbind clears the fields again.
 */
package com.fentevio.carpenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fentevio.carpenter.R;

public class Activity_User_Push_Code$$ViewBinder<T extends Activity_User_Push_Code> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast is given the field name, so a missing id or a wrong view type is reported
   * by name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.print_user_code, "field 'print_user_code'");
    target.print_user_code = (LinearLayout) finder.castView(view, R.id.print_user_code, "field 'print_user_code'");
    view = finder.findRequiredView(source, R.id.user_code_mall, "field 'user_code_mall'");
    target.user_code_mall = (EditText) finder.castView(view, R.id.user_code_mall, "field 'user_code_mall'");
    view = finder.findRequiredView(source, R.id.print_user_phone, "field 'print_user_phone'");
    target.print_user_phone = (LinearLayout) finder.castView(view, R.id.print_user_phone, "field 'print_user_phone'");
    view = finder.findRequiredView(source, R.id.tush_username, "field 'tush_username'");
    target.tush_username = (LinearLayout) finder.castView(view, R.id.tush_username, "field 'tush_username'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, and they must not be used
   * again until bind runs.
   */
  @Override public void unbind(T target) {
    target.print_user_code = null;
    target.user_code_mall = null;
    target.print_user_phone = null;
    target.tush_username = null;
  }
}
