// Stand-in for ImmersionBar (com.gyf.barlibrary): the settings one ImmersionBar applies at init.
package com.gyf.barlibrary;

import android.view.View;

public class BarParams {
    /** Dark status-bar text and icons (light bar), where the system supports it. */
    public boolean darkFont;
    /** Status-bar colour resource; 0 leaves the bar transparent over the content. */
    int statusBarColorRes;
    /** Navigation-bar colour resource; 0 keeps the window's own colour. */
    int navigationBarColorRes;
    boolean keyboardEnable;
    View titleBar;
}
