/*
 * Displays one image URL per page of a convenientbanner Holder and shows a progress bar while the
 * image loads. initView looks up the image and progress views. updateUI shows the bar, starts the
 * load through ImageLoader.loadWithCache, and hides the bar when Glide reports either failure or
 * success.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.util.ImageLoader;

public class NetWorkImageHolderView extends Holder<String> {
    private ImageView imageView;
    private ContentLoadingProgressBar contentLoadingProgressBar;

    public NetWorkImageHolderView(View itemView) {
        super(itemView);
    }


    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv);
        contentLoadingProgressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.pb);

    }

    @Override
    public void updateUI(String data) {
        // The bar is shown on every update, so a page that gets a new URL shows progress again
        // until that load ends.
        contentLoadingProgressBar.show();
        ImageLoader.loadWithCache(data,imageView, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                contentLoadingProgressBar.hide();
                // Returning false in both callbacks lets Glide continue its normal handling, such
                // as setting the loaded image on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                contentLoadingProgressBar.hide();
                return false;
            }
        });
    }
}
