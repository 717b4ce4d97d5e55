/*
 * Wires the views of the customer-information screen into its activity by resource id, then
 * releases them. bind looks up twenty views in the given source, casts each one to the type of the
 * matching field and assigns it on the target. unbind sets the same twenty fields back to null.
 * bind must run before the activity touches any of these fields, and after unbind they are all
 * null again.
 */
package com.fentevio.carpenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.widget.views.PullToRefreshListView_No_Scrollview;

/**
 * Generic over the activity type, so one binder serves Register_User_info and any subclass of it.
 * Implementing ButterKnife.ViewBinder is what lets ButterKnife.bind(activity) find this class and
 * call bind on it.
 */
public class Register_User_info$$ViewBinder<T extends com.fentevio.carpenter.activity.Register_User_info> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup. Each found view is cast and stored in its
        // field before the next lookup overwrites the variable.
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted description
        // names the field in that error. A missing view therefore stops binding at the first gap
        // instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.rg_line_collection_ifhz, "field 'rg_line_collection_ifhz'");
        // castView checks the found view against the field's declared type. A layout that turns
        // this view into something other than a RadioGroup fails here, not at a later use.
        target.rg_line_collection_ifhz = (RadioGroup) finder.castView(view, R.id.rg_line_collection_ifhz, "field 'rg_line_collection_ifhz'");
        view = finder.findRequiredView(source, R.id.rb_line_collection_bhz, "field 'rb_line_collection_bhz'");
        target.rb_line_collection_bhz = (RadioButton) finder.castView(view, R.id.rb_line_collection_bhz, "field 'rb_line_collection_bhz'");
        view = finder.findRequiredView(source, R.id.text_nickname, "field 'text_nickname'");
        target.text_nickname = (TextView) finder.castView(view, R.id.text_nickname, "field 'text_nickname'");
        view = finder.findRequiredView(source, R.id.get_village, "field 'get_village'");
        target.get_village = (Button) finder.castView(view, R.id.get_village, "field 'get_village'");
        view = finder.findRequiredView(source, R.id.user_villeage, "field 'user_villeage'");
        target.user_villeage = (EditText) finder.castView(view, R.id.user_villeage, "field 'user_villeage'");
        view = finder.findRequiredView(source, R.id.listview_count, "field 'listview_count'");
        target.listview_count = (LinearLayout) finder.castView(view, R.id.listview_count, "field 'listview_count'");
        view = finder.findRequiredView(source, R.id.us_room, "field 'us_room'");
        target.us_room = (EditText) finder.castView(view, R.id.us_room, "field 'us_room'");
        // The id and the field name differ here: R.id.user_name is stored in the field username,
        // and the description quotes the field name.
        view = finder.findRequiredView(source, R.id.user_name, "field 'username'");
        target.username = (LinearLayout) finder.castView(view, R.id.user_name, "field 'username'");
        view = finder.findRequiredView(source, R.id.rb_line_collection_hz, "field 'rb_line_collection_hz'");
        target.rb_line_collection_hz = (RadioButton) finder.castView(view, R.id.rb_line_collection_hz, "field 'rb_line_collection_hz'");
        view = finder.findRequiredView(source, R.id.text_vwen, "field 'text_vwen'");
        target.text_vwen = (TextView) finder.castView(view, R.id.text_vwen, "field 'text_vwen'");
        view = finder.findRequiredView(source, R.id.user_villeage_room, "field 'user_villeage_room'");
        target.user_villeage_room = (EditText) finder.castView(view, R.id.user_villeage_room, "field 'user_villeage_room'");
        view = finder.findRequiredView(source, R.id.text_user_age, "field 'text_user_age'");
        target.text_user_age = (TextView) finder.castView(view, R.id.text_user_age, "field 'text_user_age'");
        // The submit button id R.id.btn_line_collection_submit is stored in save_button.
        view = finder.findRequiredView(source, R.id.btn_line_collection_submit, "field 'save_button'");
        target.save_button = (Button) finder.castView(view, R.id.btn_line_collection_submit, "field 'save_button'");
        view = finder.findRequiredView(source, R.id.text_signature, "field 'text_signature'");
        target.text_signature = (TextView) finder.castView(view, R.id.text_signature, "field 'text_signature'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
        target.user_phone = (LinearLayout) finder.castView(view, R.id.user_phone, "field 'user_phone'");
        view = finder.findRequiredView(source, R.id.user_state, "field 'user_state'");
        target.user_state = (LinearLayout) finder.castView(view, R.id.user_state, "field 'user_state'");
        // The activity later takes its inner list view from this custom pull-to-refresh field.
        view = finder.findRequiredView(source, R.id.pullToRefreshListView_work_order, "field 'pullToRefreshListView_work_order'");
        target.pullToRefreshListView_work_order = (PullToRefreshListView_No_Scrollview) finder.castView(view, R.id.pullToRefreshListView_work_order, "field 'pullToRefreshListView_work_order'");
        view = finder.findRequiredView(source, R.id.ll_store_details, "field 'll_store_details'");
        target.ll_store_details = (LinearLayout) finder.castView(view, R.id.ll_store_details, "field 'll_store_details'");
        view = finder.findRequiredView(source, R.id.user_info, "field 'user_info'");
        target.user_info = (LinearLayout) finder.castView(view, R.id.user_info, "field 'user_info'");
        view = finder.findRequiredView(source, R.id.rb_line_collection_bhf, "field 'rb_line_collection_bhf'");
        target.rb_line_collection_bhf = (RadioButton) finder.castView(view, R.id.rb_line_collection_bhf, "field 'rb_line_collection_bhf'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the set that bind filled, so the activity no longer holds these views.
        // Any field added to bind needs a matching line here.
        target.rg_line_collection_ifhz = null;
        target.rb_line_collection_bhz = null;
        target.text_nickname = null;
        target.get_village = null;
        target.user_villeage = null;
        target.listview_count = null;
        target.us_room = null;
        target.username = null;
        target.rb_line_collection_hz = null;
        target.text_vwen = null;
        target.user_villeage_room = null;
        target.text_user_age = null;
        target.save_button = null;
        target.text_signature = null;
        target.user_phone = null;
        target.user_state = null;
        target.pullToRefreshListView_work_order = null;
        target.ll_store_details = null;
        target.user_info = null;
        target.rb_line_collection_bhf = null;
    }
}
