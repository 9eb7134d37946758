// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): makes the banner's pages: the page
// layout, and the Holder over a page inflated from it.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
