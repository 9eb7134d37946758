/*
 * Supplies the message screen's layout to the base fragment; initialize is empty, so the screen
 * shows only what the layout declares.
 */
package com.valmeren.zyqp.module.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;

public class MessageFragment extends BaseFragment {

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_message;
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {

    }

}
