/*
 * Shows the selected hospital's images full-screen in a swipeable pager. It opens at the index
 * passed as the "id" extra and titles each page "n/total". onCreate reads the image list from the
 * hospital object in SelectHospitalUtil; with no images it shows a toast and finishes before any
 * adapter is set. The inner adapter builds one AdvertuseInfoFragment per URL and, after each pager
 * update, passes the shown fragment's image view to the pager. imageUrls is shared by the
 * activity, the title and the adapter, and it is non-empty whenever the adapter exists.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.galleryViewPager.GalleryViewPager;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 医院形象图片浏览，从extra "id"（图片序号）开始
 */
@AutoInjecter.ContentLayout(R.layout.activity_advertuse_info)
public class AdvertuseInfoActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.advertuse_pager)
    private GalleryViewPager mViewPager;

    /**
     * The images are the current hospital's banner, the same list the home page shows.
     */
    private String[] imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);

        // The hospital object may be null; imageUrls then stays null and the check below closes
        // the screen.
        CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = SelectHospitalUtil.getHosplitalObject();
        if (mCmasGetHospitalDetailResult != null) {
            imageUrls = mCmasGetHospitalDetailResult.getImageUrls();
        }
        // finish() does not end onCreate, so the return is needed: without it, setAdapter would
        // reach getCount with a null array and throw.
        if (imageUrls == null || imageUrls.length == 0) {
            CommonUtils.showToastShort(this, "暂无图片");
            finish();
            return;
        }
        mViewPager.setAdapter(new AdvertusePagerAdapter(getSupportFragmentManager()));
        // The title is also set directly at the end of onCreate, because a fresh pager reports no
        // page selection for index 0, which is already its current item.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageTitle(position);
            }
        });
        int index = getIntent().getIntExtra("id", 0);
        // An index out of range falls back to the first image: "id" 5 with 3 images opens page 0,
        // titled "1/3".
        if (index < 0 || index >= imageUrls.length) {
            index = 0;
        }
        mViewPager.setCurrentItem(index);
        showPageTitle(index);
    }

    private void showPageTitle(int position) {
        // Positions are zero-based, so position 2 of 4 images shows "3/4".
        setPageTitle((position + 1) + "/" + imageUrls.length);
    }

    /**
     * One AdvertuseInfoFragment per image. GalleryViewPager needs the shown page's image before
     * any touch; a new page's view exists only after finishUpdate has run its transaction.
     */
    private class AdvertusePagerAdapter extends FragmentPagerAdapter {
        /**
         * Set by setPrimaryItem and read in finishUpdate, which together let the pager track the
         * shown page's image.
         */
        private AdvertuseInfoFragment primaryFragment;

        AdvertusePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment receives its URL through its arguments; FragmentPagerAdapter asks for a
            // new fragment only when the manager holds none for that position.
            return AdvertuseInfoFragment.newInstance(imageUrls[position]);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast holds because getItem returns only AdvertuseInfoFragment.
            primaryFragment = (AdvertuseInfoFragment) object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // The image view is null until the fragment's view has been created; mCurrentView then
            // keeps its old value and a later update sets it.
            if (primaryFragment != null && primaryFragment.getImageView() != null) {
                mViewPager.mCurrentView = primaryFragment.getImageView();
            }
        }
    }
}
