/*
 * Keeps fragments in insertion order in a list owned by each instance, and returns them by index.
 */
package com.fentevio.carpenter.chate;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同主对主界面的观察者设计
 */
public class Listener_fragment implements Info_fragment {
    /**
     * Same name as the interface's static list, so this per-instance field hides it inside this
     * class.
     */
    List<Fragment> fragments = null;

    public Listener_fragment() {
        fragments = new ArrayList<>();
    }

    @Override
    public void attach(Fragment fragment) {
        this.fragments.add(fragment);
    }

    @Override
    public void delete(Fragment fragment) {
        // ArrayList.remove(Object) drops only the first matching entry and does nothing if there
        // is none.
        this.fragments.remove(fragment);
    }

    @Override
    public Fragment getFragment(int position) {
        // Throws IndexOutOfBoundsException when position is negative or not below the number
        // attached.
        return fragments.get(position);
    }
}
