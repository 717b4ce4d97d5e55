/* Replacement for the kayak library's BFragment (not served): a support Fragment. */
package com.kayak.android.app;

import android.support.v4.app.Fragment;

public class BFragment extends Fragment {
}
