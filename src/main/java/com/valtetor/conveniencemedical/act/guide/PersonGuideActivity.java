/*
 * Self-diagnosis entry screen showing front and back body outlines as two ViewPager pages. Each
 * tappable region on either page goes to onClick, which maps its id to a body-part key and name
 * and passes them to selectBody to open SymptomsListActivity. The title bar's right button opens
 * BodyPartsListActivity instead. A row of dot images tracks the current page through
 * onPageSelected. The activity pushes itself onto GuideSession when created, and release resets
 * that stack's counter.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;

/**
 * 人体轮廓界面列表
 */
public class PersonGuideActivity extends BaseActivity implements OnPageChangeListener,OnClickListener {
	private static final String TAG = "ConvenienceMedical."+"PersonGuideActivity";
	private ViewPager vp;
	private ViewPagerAdapter vpAdapter;
	private List<View> views;
	
	/**
	 * One dot per page. Enabled means not selected, and disabled marks the current page.
	 */
	private ImageView[] dots;
	private int currentIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		// Order matters: initViews fills views, and initDots reads views for the dot count.
		initViews();
		initDots();
		// Pushes this activity onto the GuideSession stack.
		GuideSession.put(this);
	}
	
	/**
	 * 初始化
	 */
	private void initViews() {
		
		// 设置界面顶部标题
		setPageTitle("自诊导诊");
		setleftButton(R.drawable.back, "",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		setRightButton(R.color.transparent, "列表", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 进入自诊列表界面
				Intent intent = new Intent(PersonGuideActivity.this, BodyPartsListActivity.class);
				startActivity(intent);
			}
		});
		
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		View viewFront_new = inflater.inflate(R.layout.view_person_front_new, null);

		View viewBack = inflater.inflate(R.layout.view_person_back, null);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Height is kept at 824:720 of the screen width, about 1.144 times. A 720-pixel-wide
		// screen gives about 824.
		double bili = 824.0 / 720.0;
		int heigt = (int)(width * bili);
		
		views.add(viewFront_new);
		views.add(viewBack);
		vpAdapter = new ViewPagerAdapter(views);

		vp = (ViewPager) findViewById(R.id.viewpager);
		vp.setAdapter(vpAdapter);
		// Page changes come back to onPageSelected, which moves the selected dot.
		vp.setOnPageChangeListener(this);
		
		// Each front-page region uses this activity as its listener; onClick tells them apart by
		// view id.
		Button btn_front_tou = (Button)viewFront_new.findViewById(R.id.btn_front_toubu);
		btn_front_tou.setOnClickListener(this);
		
		Button btn_front_jingbu = (Button)viewFront_new.findViewById(R.id.btn_front_jingbu);
		btn_front_jingbu.setOnClickListener(this);
		
		Button btn_front_xiongbu = (Button)viewFront_new.findViewById(R.id.btn_front_xiongbu);
		btn_front_xiongbu.setOnClickListener(this);
		
		Button btn_front_fubu = (Button)viewFront_new.findViewById(R.id.btn_front_fubu);
		btn_front_fubu.setOnClickListener(this);
		
		Button btn_front_pifu = (Button)viewFront_new.findViewById(R.id.btn_front_pifu);
		btn_front_pifu.setOnClickListener(this);
		
		Button btn_front_sizhi = (Button)viewFront_new.findViewById(R.id.btn_front_sizhi);
		btn_front_sizhi.setOnClickListener(this);
		
		Button btn_front_eryankoubi = (Button)viewFront_new.findViewById(R.id.btn_front_eryankoubi);
		btn_front_eryankoubi.setOnClickListener(this);
		
		Button btn_front_shangzhi = (Button)viewFront_new.findViewById(R.id.btn_front_shangzhi);
		btn_front_shangzhi.setOnClickListener(this);
		
		Button btn_front_shengzhiqi = (Button)viewFront_new.findViewById(R.id.btn_front_shengzhiqi);
		btn_front_shengzhiqi.setOnClickListener(this);
		
		Button btn_front_xiazhi = (Button)viewFront_new.findViewById(R.id.btn_front_xiazhi);
		btn_front_xiazhi.setOnClickListener(this);
		
		// Back-page regions are wired the same way; their ids are matched in the first group of
		// cases in onClick.
		back_btn_front_toubu = viewBack.findViewById(R.id.back_btn_front_toubu);
		back_btn_front_toubu.setOnClickListener(this);
		
		back_btn_front_beibu = viewBack.findViewById(R.id.back_btn_front_beibu);
		back_btn_front_beibu.setOnClickListener(this);
		
		back_btn_front_shangzhi = viewBack.findViewById(R.id.back_btn_front_shangzhi);
		back_btn_front_shangzhi.setOnClickListener(this);
		
		back_btn_front_paixie = viewBack.findViewById(R.id.back_btn_front_paixie);
		back_btn_front_paixie.setOnClickListener(this);
		
		back_btn_front_pifu = viewBack.findViewById(R.id.back_btn_front_pifu);
		back_btn_front_pifu.setOnClickListener(this);
		
		
		back_btn_front_xiazhi = viewBack.findViewById(R.id.back_btn_front_xiazhi);
		back_btn_front_xiazhi.setOnClickListener(this);
		
		back_btn_front_sizhi = viewBack.findViewById(R.id.back_btn_front_sizhi);
		back_btn_front_sizhi.setOnClickListener(this);
		
		back_btn_front_qita = viewBack.findViewById(R.id.back_btn_front_qita);
		back_btn_front_qita.setOnClickListener(this);
	}

	private View back_btn_front_toubu;
	private View back_btn_front_beibu;
	private View back_btn_front_shangzhi;
	private View back_btn_front_paixie;
	private View back_btn_front_pifu;
	private View back_btn_front_xiazhi;
	private View back_btn_front_sizhi;
	private View back_btn_front_qita;
	
	@Override
	public void onClick(View v) {
		// Keys and names here must stay equal to the pairs in BodyPartsListActivity, since both
		// screens send them to SymptomsListActivity the same way. For example, the back page's
		// beibu region sends 1009 and 背部, the ninth pair in that list. Regions shown on both
		// pages, such as the head, map to the same pair.
		switch (v.getId()) {
		case R.id.back_btn_front_toubu:
			selectBody("1001", "头部");
			break;
		case R.id.back_btn_front_beibu:
			selectBody("1009", "背部");
			break;
		case R.id.back_btn_front_shangzhi:
			selectBody("1011", "上肢");
			break;
		case R.id.back_btn_front_paixie:
			selectBody("1008", "排泄部");
			break;
		case R.id.back_btn_front_pifu:
			selectBody("1006", "皮肤");
			break;
		case R.id.back_btn_front_xiazhi:
			selectBody("1012", "下肢");
			break;
		case R.id.back_btn_front_sizhi:
			selectBody("1005", "四肢");
			break;
		case R.id.back_btn_front_qita:
			selectBody("1013", "其他");
			break;
			
		case R.id.btn_front_toubu:
			selectBody("1001", "头部");
			break;
		case R.id.btn_front_eryankoubi:
			selectBody("1010", "耳眼口鼻");
			break;
		case R.id.btn_front_jingbu:
			selectBody("1002", "颈部");
			break;
		case R.id.btn_front_xiongbu:
			selectBody("1003", "胸部");
			break;
		case R.id.btn_front_shangzhi:
			selectBody("1011", "上肢");
			break;
		case R.id.btn_front_fubu:
			selectBody("1004", "腹部");
			break;
		case R.id.btn_front_shengzhiqi:
			selectBody("1007", "生殖器");
			break;
		case R.id.btn_front_pifu:
			selectBody("1006", "皮肤");
			break;
		case R.id.btn_front_xiazhi:
			selectBody("1012", "下肢");
			break;
		case R.id.btn_front_sizhi:
			selectBody("1005", "四肢");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Starts SymptomsListActivity with the extras bodyKay and bodyName, but only when the key is
	 * not empty per CommonUtils.isEmpty. Every call in onClick passes a non-empty literal.
	 */
	private void selectBody(String ycid,String ycName) {
		if(!CommonUtils.isEmpty(ycid)) {
			Intent intent = new Intent(this,SymptomsListActivity.class);
			intent.putExtra("bodyKay", ycid);
			intent.putExtra("bodyName", ycName);
			startActivity(intent);
		}
	}
	
	private void initDots() {
		// The dot images are the first children of this layout, one per page. Fewer ImageView
		// children than pages would leave a null entry and throw on setEnabled.
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[views.size()];

		// 循环取得小点图片
		for (int i = 0; i < views.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);// 都设为未选中
		}
		// Page 0 starts selected.
		currentIndex = 0;
		dots[currentIndex].setEnabled(false);// 设为选中状态
	}

	private void setCurrentDot(int position) {
		// Ignores positions outside 0..size-1 and a repeat of the current page, so dots is never
		// indexed out of range. Moving from page 0 to page 1 disables dots[1], re-enables dots[0]
		// and sets currentIndex to 1.
		if (position < 0 || position > views.size() - 1
				|| currentIndex == position) {
			return;
		}

		dots[position].setEnabled(false);
		dots[currentIndex].setEnabled(true);

		currentIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentDot(position);
	}
	
	@Override
	public void release(){
		super.release();
		// Resets the GuideSession counter that onCreate advanced with put.
		GuideSession.clear();
	}
}
