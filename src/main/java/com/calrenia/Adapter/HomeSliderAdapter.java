/*
 * Supplies a ViewPager with one full-size ImageView for each slider entry. instantiateItem builds
 * the view from the entry's drawable resource id, and destroyItem removes it again. The page view
 * itself serves as the key object, which is why isViewFromObject compares by identity.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calrenia.Model.HomeSliderModel;

import java.util.ArrayList;

/**
 * One banner picture a page of the home slider.
 */
public class HomeSliderAdapter extends PagerAdapter {
    Context context;
    ArrayList<HomeSliderModel> homeSliderArrayList;

    public HomeSliderAdapter(Context context, ArrayList<HomeSliderModel> homeSliderArrayList) {
        this.context = context;
        this.homeSliderArrayList = homeSliderArrayList;
    }

    @Override
    public int getCount() {
        return homeSliderArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the very ImageView it added to the container.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the picture to fill the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // getIcon returns a drawable resource id, such as one set through HomeSliderModel.setIcon.
        imageView.setImageResource(homeSliderArrayList.get(position).getIcon());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object passed back is the view instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }
}
