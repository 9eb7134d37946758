/*
 * Static helpers that start Glide image loads through the generated GlideApp entry point. Each one
 * picks a fixed mix of scaling, memory caching, a 10% thumbnail preview, placeholder, transform
 * and listener. The result goes into an ImageView, or into a ViewGroup background for loadBg. The
 * methods share no state: each builds one request from the view's context or from a given Activity
 * and hands it to Glide, which runs it asynchronously. Many of them wrap the request in try/catch,
 * so a failure to start a load is logged or dropped instead of reaching the caller.
 */
package com.valmeren.zyqp.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.valmeren.zyqp.base.GlideRoundTransform;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Declares no AppGlideModule overrides; everything here is in the static helpers.
 */
public class ImageLoader extends AppGlideModule {
    private static final String TAG = "com.valmeren.zyqp.util.ImageLoader";

    /**
     * The same resource is both the placeholder shown while loading and the image shown on
     * failure. skipMemoryCache(true) keeps the bitmap out of the memory cache, so each bind
     * fetches again from the disk cache or the network. thumbnail(0.1f) first shows a copy at a
     * tenth of the size. There is no try/catch, so any exception reaches the caller.
     */
    public static void load(String url, ImageView target, int resId) {
        GlideApp.with(target.getContext()).load(url).centerCrop().
                skipMemoryCache(true).thumbnail(0.1f).dontAnimate()
                .placeholder(resId).error(resId).into(target);
    }

    public static void loadRoundCorner(String url, ImageView target) {
        // The corner radius is 8 dp, converted to pixels with the view's context, followed by 0
        // and CornerType.ALL. No placeholder or error image is set, and exceptions propagate.
        GlideApp.with(target.getContext()).load(url)
                .centerCrop().
                        skipMemoryCache(true).
                        thumbnail(0.1f)
                .dontAnimate().
                        transform(new RoundedCornersTransformation(target.getContext(),
                               UIHelper.dipToPx(target.getContext(),8),0, RoundedCornersTransformation.CornerType.ALL))
                .into(target);
    }

    /**
     * Same request as the placeholder overload but without placeholder or error image; an
     * exception while starting the load is logged under TAG instead of thrown.
     */
    public static void load(String url, ImageView target) {
        try {
            if (target.getContext() != null) {
                GlideApp.with(target.getContext()).load(url).centerCrop().
                        skipMemoryCache(true).
                        thumbnail(0.1f)
                        .dontAnimate()
                        .into(target);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * No scaling transform is applied, so the ImageView's own scaleType decides the fit. The
     * memory cache is skipped and there is no thumbnail. The listener may be null, as its
     * annotation allows.
     */
    public static void loadNoCenter(String url, ImageView target, @Nullable RequestListener requestListener) {
        try {
            if (target.getContext() != null) {
                GlideApp.with(target.getContext()).load(url)
                        .
                                skipMemoryCache(true)
                        .
                                listener(requestListener)
                        .
                                into(target);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Unlike load, the memory cache is used, so binding the same URL again can be served from
     * memory without decoding.
     */
    public static void loadWithCache(String url, ImageView target) {
        try {
            if (target.getContext() != null) {
                GlideApp.with(target.getContext()).load(url).centerCrop().
                        thumbnail(0.1f).dontAnimate().into(target);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    // 使用内存缓存，centerInside 显示
    public static void loadWithCacheCenterInside(String url, ImageView target) {
        try {
            if (target.getContext() != null) {
                // centerInside scales the image down until it fits whole, so no part is cropped,
                // and it does not enlarge smaller images.
                GlideApp.with(target.getContext()).load(url).centerInside().
                        thumbnail(0.1f).dontAnimate().into(target);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    // 不使用内存缓存，centerInside 显示
    public static void loadCenterInside(String url, ImageView target) {
        try {
            if (target.getContext() != null) {
                GlideApp.with(target.getContext()).load(url).centerInside().
                        skipMemoryCache(true).thumbnail(0.1f).dontAnimate().into(target);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * A local File is the source. No thumbnail or dontAnimate is set, and exceptions are discarded
     * without logging.
     */
    public static void load(File url, ImageView target) {
        try {
            if (target.getContext() != null) {
                GlideApp.with(target.getContext()).load(url).centerCrop().skipMemoryCache(true).
                        into(target);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The background is set only after the drawable arrives. The no-argument SimpleTarget asks for
     * the original size, and no transform is applied.
     */
    public static void loadBg(String url, final ViewGroup target) {
        try {
            if (target.getContext() != null) {
                GlideApp.with(target.getContext()).load(url)
                        .into(new SimpleTarget<Drawable>() {
                                  @Override
                                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                      // target is final so the anonymous SimpleTarget can use it
                                      // when Glide delivers the resource.
                                      target.setBackground(resource);
                                  }
                              }
                        );
            }
        } catch (Exception e) {

        }
    }

    public static void loadWithActivity(Activity activity, String url, ImageView target) {
        try {
            // Glide throws when a load is started for a destroyed Activity, so the check comes
            // first. Passing the Activity ties the request to that Activity's lifecycle.
            if (!activity.isDestroyed()) {
                GlideApp.with(activity).load(url).centerCrop().
                        skipMemoryCache(true).thumbnail(0.1f).dontAnimate().into(target);
            }
        } catch (Exception e) {

        }
    }

    /**
     * ObjectKey(signature) becomes part of the cache key. For example, loading the same URL with
     * signature 1 and then 2 misses the cache and fetches again. The string is parsed into a URL
     * first; if it is malformed, the stack trace is printed, no load starts and the ImageView is
     * left as it was.
     */
    public static void loadWithSignature(String uri, ImageView target, long signature) {
        try {
            URL fileUrl = new URL(uri);
            GlideApp.with(target.getContext()).load(fileUrl).signature(new ObjectKey(signature)).centerCrop().
                    skipMemoryCache(true).thumbnail(0.1f).dontAnimate().into(target);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener receives Glide's success and failure callbacks. This overload uses the memory
     * cache, has no thumbnail and no try/catch.
     */
    public static void load(String url, ImageView target, RequestListener<Drawable> requestListener) {
        GlideApp.with(target.getContext()).load(url).
                listener(requestListener).
                centerCrop().dontAnimate().into(target);
    }

    public static void loadWithActivityAndCallback(Activity activity, String url, ImageView target, RequestListener<Drawable> requestListener) {
        // Same destroyed-Activity guard as loadWithActivity, but any exception raised after the
        // check propagates.
        if (!activity.isDestroyed()) {
            GlideApp.with(activity).load(url).listener(requestListener).centerCrop().dontAnimate().into(target);
        }
    }

    /**
     * Unlike the two-argument loadWithCache, no thumbnail is requested; apart from the name it
     * matches the listener overload of load.
     */
    public static void loadWithCache(String url, ImageView target, RequestListener<Drawable> requestListener) {
        GlideApp.with(target.getContext()).load(url).listener(requestListener).centerCrop().dontAnimate().into(target);
    }

    public static void loadCorner(String url, int dp, ImageView target, int resId) {
        // dp is passed to GlideRoundTransform unchanged and applied after centerCrop. Only a
        // placeholder is set, with no error image.
        GlideApp.with(target.getContext()).load(url).centerCrop()
                .transform(new GlideRoundTransform(target.getContext(), dp))
                .dontAnimate()
                .placeholder(resId)
                .into(target);
    }

    public static void loadCircle(String url, ImageView target, int resId) {
        // centerCrop is followed by circleCrop, so the image is first fitted to the view and then
        // cut to a circle.
        GlideApp.with(target.getContext()).load(url).centerCrop().dontAnimate().circleCrop().placeholder(resId).into(target);
    }

}
