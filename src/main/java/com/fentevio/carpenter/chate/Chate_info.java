/*
 * Sets the chat layout as the screen's content, then registers a new IndexFragment in a
 * Listener_fragment and reads it back by position into mContent.
 */
package com.fentevio.carpenter.chate;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.fragment.IndexFragment;

/**
 * 聊天主界面
 */
public class Chate_info extends Activity {
    Fragment mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chate_fragment);
        // 切换的Fragment
        IndexFragment indexFragment = new IndexFragment();
        Listener_fragment listener_fragment = new Listener_fragment();
        listener_fragment.attach(indexFragment);
        // Position 0 is the IndexFragment attached just above, because the list is empty until
        // that attach.
        mContent = listener_fragment.getFragment(0);
    }
}
