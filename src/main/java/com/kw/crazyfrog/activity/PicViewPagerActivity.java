/*
 * Shows full-screen images from a comma-separated URL list. onCreate splits the "img" extra into
 * imgs, sets a ViewPager adapter that makes one Glide-loaded ImageView per page, and jumps to the
 * page named by "dex". Each image's click, like the system back, finishes the screen.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

/**
 * Full-screen photos: "img" holds the comma-separated image URLs, "dex" the index (as text) of the
 * one shown first. Swipe between them; a tap closes the screen.
 */
public class PicViewPagerActivity extends BaseActivity implements View.OnClickListener {
    private String[] imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewpager);
        // Each comma-separated piece becomes one page; an empty extra gives a single page with an
        // empty URL.
        imgs = getIntent().getStringExtra("img").split(",");
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PicViewPagerActivity.this);
                // Every page forwards its click to onClick, which closes the screen.
                image.setOnClickListener(PicViewPagerActivity.this);
                Glide.with(PicViewPagerActivity.this).load(imgs[position]).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The ImageView itself is the page key, which is why isViewFromObject compares by
                // identity and destroyItem removes it directly.
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // "dex" must be integer text, or parseInt throws. ViewPager clamps the position to the
        // page range, so "5" with 3 images shows the last one.
        viewpager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("dex")));
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(this);
    }
}
