/*
 * Callback type with one method, oncancle, which receives a View.
 */
package com.fentevio.carpenter.common;

import android.view.View;

public interface cancle_inputa {
    public void oncancle(View view);
}
