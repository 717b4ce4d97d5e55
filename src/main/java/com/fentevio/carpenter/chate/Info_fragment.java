/*
 * Declares how fragments are held: add one, remove one, or fetch one by position.
 */
package com.fentevio.carpenter.chate;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者模式的整合
 */
public interface Info_fragment {
    /**
     * Interface fields are implicitly public static final, so this is one list for the whole
     * program; Listener_fragment hides it with its own field.
     */
    static List<Fragment> fragments = new ArrayList<>();

    /**
     * 添加一个Fragment
     *
     * @param fragment
     */
    public void attach(Fragment fragment);

    /**
     * 删除一个Fragment
     *
     * @param fragment
     */
    public void delete(Fragment fragment);

    public Fragment getFragment(int position);
}
