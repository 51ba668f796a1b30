/*
 * Shows a swipeable series of four full-screen guide images, with indicator dots and an entry
 * button. The images are chosen by screen ratio: when height divided by width is at least 1.8, the
 * larger-ratio set is used. Each image is decoded down-sampled against the screen size to limit
 * memory. On the last page the dots are hidden and the button appears. Tapping the button stores
 * the first-open flag as false, opens MainActivity and finishes.
 */
package com.dramerel.android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.adapter.FirstSubscribePagerAdapter;
import com.dramerel.android.activity.index.MainActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.util.DensityUtil;

import java.util.ArrayList;

/**
 * Description: 功能引导界面
 * 1.第一次进入App需要显示
 * 2.宽高比不小于1.8的屏幕用大比例的图片
 *
 */
public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private FirstSubscribePagerAdapter mPagerAdapter;
    private ArrayList<ImageView> mPageViews = new ArrayList<>();
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    private LinearLayout mPointLayout;
    private Button mBtnGuide;
    /**
     * Set once in initViews before initPages reads it to pick the image set.
     */
    private boolean mIsWideScreen = false;

    /**
     * Both arrays hold four entries in page order, and one of them alone defines the page count
     * and the number of dots.
     */
    private int[] mImageResIds = new int[]{R.drawable.first, R.drawable.second
            , R.drawable.third, R.drawable.fourth};
    /**
     * 宽屏使用的大比例图片
     */
    private int[] mBigImageResIds = new int[]{R.drawable.big_ratio_first, R.drawable.big_ratio_second
            , R.drawable.big_ratio_third, R.drawable.big_ratio_fourth};

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected String currActivityName() {
        return "引导页";
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        //隐藏导航
        mTitleBar.getRootRl().setVisibility(View.GONE);

        initViews();
        initPages();
    }

    private void initViews() {
        //计算宽高比，判断是否是宽屏
        if (DensityUtil.getScreenHeight(this)*1.0f/DensityUtil.getScreenWidth(this) >= 1.8f) {
            mIsWideScreen = true;
        }
        mPointLayout = (LinearLayout) findViewById(R.id.point_layout);
        mBtnGuide = (Button) findViewById(R.id.btn_guide);
        mBtnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击进入主界面
                //标记不需要引导页
                markGuideShown();
                //进入主界面
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mViewPager=(ViewPager)findViewById(R.id.view_pager);
    }

    private void initPages() {
        // One params object is shared by every dot, giving each a 7 dp margin on both sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] resIds = mIsWideScreen ? mBigImageResIds : mImageResIds;

        for (int i = 0; i < resIds.length; i++) {
            ImageView iv = new ImageView(this);

            // If decoding fails the page is still added without an image, so pages and dots stay
            // aligned index for index.
            Bitmap bitmap = decodeScaledBitmap(this, iv, resIds[i]);
            if (bitmap != null) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(bitmap);
            }
            mPageViews.add(iv);

            ImageView point = new ImageView(this);
            // Only the first dot starts as selected, matching setCurrentItem(0) below.
            if (i == 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(this, 7);
                layoutParams.rightMargin = DensityUtil.dip2px(this, 7);
                point.setLayoutParams(layoutParams);
                point.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_guide_select));
            } else {
                layoutParams.leftMargin = DensityUtil.dip2px(this, 7);
                layoutParams.rightMargin = DensityUtil.dip2px(this, 7);
                point.setLayoutParams(layoutParams);
                point.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_guide_unselect));
            }
            mPointViews.add(point);
            mPointLayout.addView(point);
        }
        mPagerAdapter = new FirstSubscribePagerAdapter(mPageViews);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(mPageChangeListener);
    }

    /**
     * 修改GuideActivity为非首次打开
     */
    private void markGuideShown() {
        KeyValueStorage storage = new KeyValueStorage(this);
        // Stores false under IS_FIRST_OPEN in KeyValueStorage.
        storage.setBoolean(CommonPreference.IS_FIRST_OPEN, false);//已经打开过
    }

    /**
     * 解析图片
     */
    private Bitmap decodeScaledBitmap(Context context, ImageView imageView, int resId) {
        Bitmap bitmap = null;
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the image dimensions into options. The second decode,
            // with inJustDecodeBounds false, allocates the bitmap at the computed sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            options.inSampleSize = calculateSampleSize(options, DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
            //加载到内存进行缩放
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private int calculateSampleSize(BitmapFactory.Options options, int width, int height) {
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;
        int inSampleSize = 1;
        // The sample size is the smaller of the two rounded ratios, so neither side is shrunk too
        // far below the screen. For example, a 2160x3840 image on a 1080x1920 screen gives ratios
        // 2 and 2, hence 2. A 1440x2560 image gives 1.33 rounded to 1, hence 1.
        if (originWidth > width || originHeight > height) {
            int heightRatio = Math.round((float) originHeight / (float) height);
            int widthRatio = Math.round((float) originWidth / (float) width);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The last page hides the dots and shows the entry button. Any other page highlights
            // the dot at its index and hides the button again, so swiping back from the end
            // restores the dots.
            if (position == mPageViews.size() - 1) {
                //最后一页，显示button，设置标签为Gone
                mPointLayout.setVisibility(View.GONE);
                mBtnGuide.setVisibility(View.VISIBLE);
            } else {
                //不是最后一页,选中相应标签，显示按钮需要隐藏
                for (int i = 0; i < mPointViews.size(); i++) {
                    if (i == position) {
                        mPointViews.get(i).setImageDrawable(ContextCompat.getDrawable(GuideActivity.this, R.drawable.shape_guide_select));
                    } else {
                        mPointViews.get(i).setImageDrawable(ContextCompat.getDrawable(GuideActivity.this, R.drawable.shape_guide_unselect));
                    }
                }
                mPointLayout.setVisibility(View.VISIBLE);
                mBtnGuide.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放内存
        for (ImageView imageView:mPageViews){
            imageView.destroyDrawingCache();
        }
        for (ImageView imageView:mPointViews){
            imageView.destroyDrawingCache();
        }
    }
}
