/*
 * Binds five views of User_push_List from the source by resource ID, casting each to its field's
 * type and storing it on the target activity. unbind clears the same five fields.
 */
package com.fentevio.carpenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentevio.carpenter.R;

public class User_push_List$$ViewBinder<T extends User_push_List> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the ID is absent, so every bound
   * view must exist in the layout. The cancle field is bound to the cacle_yes ID.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cacle_yes, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cacle_yes, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.my_push, "field 'my_push'");
    target.my_push = finder.castView(view, R.id.my_push, "field 'my_push'");
    view = finder.findRequiredView(source, R.id.push_username, "field 'push_username'");
    target.push_username = finder.castView(view, R.id.push_username, "field 'push_username'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.iv_back, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.my_account, "field 'my_account'");
    target.my_account = finder.castView(view, R.id.my_account, "field 'my_account'");
  }

  @Override public void unbind(T target) {
    target.cancle = null;
    target.my_push = null;
    target.push_username = null;
    target.ivback = null;
    target.my_account = null;
  }
}
