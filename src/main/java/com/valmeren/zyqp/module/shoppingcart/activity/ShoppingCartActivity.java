/*
 * Shows the shopping cart screen by placing a ShoppingCartFragment in the fl_container layout on
 * first creation. It sets up an immersive status bar, using dark font only where the device
 * supports it. A static helper starts the screen from any Context.
 */
package com.valmeren.zyqp.module.shoppingcart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.shoppingcart.fragment.ShoppingCartFragment;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 购物车
 */
public class ShoppingCartActivity extends AppCompatActivity {

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipin_activity_shopping_cart);

        // The dark-font option is chosen before init(), because init applies whatever has been
        // configured up to that point.
        mImmersionBar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true);
        }
        mImmersionBar.init();

        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another here would put two cart fragments in the container.
        if (savedInstanceState != null) {
            return;
        }
        // The argument 1 is passed straight to the fragment factory.
        Fragment fragment = ShoppingCartFragment.newInstance(1);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_container,fragment);
        fragmentTransaction.commit();
    }

    /**
     * Starts the activity with a plain Intent that carries no extras.
     */
    public static void toShoppingCartActivity(Context context){
        Intent intent = new Intent(context,ShoppingCartActivity.class);
        context.startActivity(intent);
    }
}
