/*
 * Shows the first-launch guide as a full-screen ViewPager of three pages built from the TITLES and
 * TEXTS arrays. The dot indicators are one ImageView per page, and onPageSelected restyles them
 * and plays that page's text animation. The start button is visible only on the last page. It
 * leads to hospital selection when SelectHospitalUtil.openSelectHospital is set, and to the home
 * screen otherwise, and then closes the guide.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.util.GuideAnimation;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;

/**
 * 首次启动的引导页，最后一页进入选择医院（开启选择医院时）或首页。
 * <p>
 * The "FristLogin" flag that LoadingActivity reads is not written here: it is set once a hospital
 * has been loaded or picked, so the guide shows again until that has happened.
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

	/**
	 * TITLES and TEXTS are read with the same index, and TITLES sets the page count, so the two
	 * arrays must be the same length.
	 */
	private static final String[] TITLES = {"便民就医", "预约挂号", "报告查询"};
	private static final String[] TEXTS = {"医院服务随身带，看病就医更方便", "在线预约、当日挂号，排队叫号实时查看",
			"检查报告、处方缴费，诊疗卡一手掌握"};

	private ViewPager vp;
	private List<View> views;
	private ImageView[] dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide_pages);

		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		for (int i = 0; i < TITLES.length; i++) {
			// Each page is inflated from the same item layout and filled with its title and text.
			View page = inflater.inflate(R.layout.guide_page_item, null);
			((TextView) page.findViewById(R.id.guide_page_title)).setText(TITLES[i]);
			((TextView) page.findViewById(R.id.guide_page_text)).setText(TEXTS[i]);
			views.add(page);
		}
		// Only the last page's start button is made visible and clickable.
		View start = views.get(views.size() - 1).findViewById(R.id.guide_page_start);
		start.setVisibility(View.VISIBLE);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goNext();
			}
		});

		vp = (ViewPager) findViewById(R.id.guide_pager);
		vp.setAdapter(new ViewPagerAdapter(views));
		vp.setOnPageChangeListener(this);
		initDots();
		// onPageSelected is called by hand so the first page gets its dots and animation without a
		// swipe. initDots must run before it because onPageSelected reads dots.
		onPageSelected(0);
	}

	/**
	 * 页面指示圆点，当前页与AdvertisementView的样式相同
	 */
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.guide_dots);
		// Each dot is 10dp square with 5dp margins on each side.
		int dip = MrCodeUtil.dip2px(this, 10);
		int dip5 = MrCodeUtil.dip2px(this, 5);
		dots = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dip, dip);
			param.leftMargin = dip5;
			param.rightMargin = dip5;
			dots[i] = new ImageView(this);
			ll.addView(dots[i], param);
		}
	}

	/**
	 * 选择医院后再进入首页
	 */
	private void goNext() {
		Intent intent = new Intent();
		// The "JustCome" extra is passed only on the path to hospital selection.
		if (SelectHospitalUtil.openSelectHospital) {
			intent.setClass(this, SeelctHospitalActivity.class);
			intent.putExtra("JustCome", true);
		} else {
			intent.setClass(this, HomeActivity.class);
		}
		startActivity(intent);
		// finish() keeps the guide off the back stack, and the fade transition is applied after
		// the new activity has been started.
		finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.length; i++) {
			// The current page's dot uses avatar_icon, and the others use
			// bg_category_tag_title_name.
			dots[i].setBackgroundResource(i == position ? R.drawable.avatar_icon : R.drawable.bg_category_tag_title_name);
		}
		// Each page brings its texts in with its own step animation.
		View page = views.get(position);
		View title = page.findViewById(R.id.guide_page_title);
		View text = page.findViewById(R.id.guide_page_text);
		// Position 0 fades in, position 1 runs the Guide02 animation with 800 and 1000 as the last
		// argument, and the last page also fades in the start button.
		if (position == 0) {
			GuideAnimation.alphaAnimation(title);
			GuideAnimation.alphaAnimation(text);
		} else if (position == 1) {
			GuideAnimation.Guide02Animation(title, 0f, 800);
			GuideAnimation.Guide02Animation(text, 0f, 1000);
		} else {
			GuideAnimation.Guide03DownAnimation(title, 0f, 800);
			GuideAnimation.Guide03UpAnimation(text, 0f, 800);
			GuideAnimation.alphaAnimation(page.findViewById(R.id.guide_page_start));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
