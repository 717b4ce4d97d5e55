package com.fentevio.carpenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentevio.carpenter.R;

/**
 * A dialog with one input and a cancel and an ok button (ids base_input, cancle, ok in its layout).
 * The buttons report to the OnDialogButtonClickListener until a subclass gives them their own action
 * in onCancel and onOk; onInput fills the input.
 */
public abstract class Input_Dialog extends Dialog {

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(View v);
    }

    private OnDialogButtonClickListener mListener;

    public Input_Dialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
        EditText input = (EditText) findViewById(R.id.base_input);
        TextView cancel = (TextView) findViewById(R.id.cancle);
        TextView ok = (TextView) findViewById(R.id.ok);
        View.OnClickListener report = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDialogButtonClick(v);
                }
            }
        };
        cancel.setOnClickListener(report);
        ok.setOnClickListener(report);
        onInput(input, this);
        onCancel(cancel, this);
        onOk(ok, this, input);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        mListener = listener;
    }

    public abstract void onCancel(TextView v, DialogInterface dialogInterface);

    public abstract void onOk(TextView v, DialogInterface dialogInterface, EditText base_input);

    public abstract void onInput(EditText v, DialogInterface dialogInterface);
}
