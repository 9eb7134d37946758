/*
 * Butter Knife binding that ties the confirm button's clicks to
 * InputInviteCodeActivity.onViewClick and removes that link again on unbind.
 */
package com.valmeren.zyqp.module.store.store;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public final class InputInviteCodeActivity_ViewBinding implements Unbinder {
    private InputInviteCodeActivity target;

    private View btnConfirm;

    @UiThread
    public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
        // With no root view given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks btn_confirm, so the binding fails at construction instead of
        // on a later click.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
        btnConfirm = view;
        // The debouncing listener drops further clicks that arrive while one click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener lets the button stop referring to the activity.
        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
    }
}
