/*
 * Pages a fixed array of ImageViews in a ViewPager. Each page adds the array's view to the
 * container on instantiate, removes it on destroy, and returns the view itself as the page key.
 */
package com.lanvavio.app.adapter.comm;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 首页轮播View
 */

public class BannerAdapter extends PagerAdapter {

    /**
     * The array must not be null, and its length is the page count.
     */
    private ImageView[] mImages;

    public BannerAdapter(ImageView[] mImages) {
        this.mImages = mImages;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the same instance that was added, so it can be added again when the page comes
        // back.
        container.removeView(mImages[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mImages[position]);
        return mImages[position];
    }
}
