/*
 * Supplies the home-screen grid with one cell per CmasHospitalModule, showing the module's name
 * and an icon chosen from its module code. Callers hand in the array through
 * setCmasHospitalModule. getCount, getItem and getView all index that array directly, so it must
 * be set before the grid asks for data, and positions must lie within its length. Each cell is
 * inflated from home_item_layout once and then reused, with a HomeGridHodler stored as the view
 * tag so the lookups by id happen only once.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

public class HomeGridAdapter extends BaseAdapter {
	private CmasHospitalModule[] mCmasHospitalModules;

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so a grid already showing
	 * data redraws only when something else triggers it.
	 */
	public void setCmasHospitalModule(CmasHospitalModule[] mCmasHospitalModules) {
		this.mCmasHospitalModules = mCmasHospitalModules;
	}

	@Override
	public int getCount() {
		return mCmasHospitalModules.length;
	}

	@Override
	public Object getItem(int position) {
		return mCmasHospitalModules[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CmasHospitalModule mCmasHospitalModule = mCmasHospitalModules[position];
		HomeGridHodler mHomeGridHodler;
		// A null convertView means a fresh cell: inflate it, look up its two views once and attach
		// them as the tag. A recycled cell reuses the tagged holder, and the cast assumes every
		// convertView came from this method.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.home_item_layout, null);
			mHomeGridHodler = new HomeGridHodler();

			mHomeGridHodler.mainMenuImage = (ImageView) convertView
					.findViewById(R.id.mainMenuImage);
			mHomeGridHodler.mainMenuText = (TextView) convertView
					.findViewById(R.id.mainMenuText);
			convertView.setTag(mHomeGridHodler);
		} else {
			mHomeGridHodler = (HomeGridHodler) convertView.getTag();
		}
		// 0 marks "no icon chosen"; Android never assigns 0 as a resource id, so the check below
		// can treat it as no match.
		int imageSource = 0;
		// The name is set on every call, so a recycled cell never shows a stale label.
		mHomeGridHodler.mainMenuText.setText(mCmasHospitalModule.getModuleName());
		// Codes are compared in order and the first match wins. Several codes share one icon:
		// "Payment-Detail", "Recharge-Payment" and "Introduce-Recharge-Payment" all give jfcz, and
		// "Payment-Waiting" and "Payment-Record" both give home_djf. A null or unknown code
		// matches nothing, because equals is called on the literal.
		if("Reservation-Management".equals(mCmasHospitalModule.getModuleCode())||
				"Introduce-Reservation-Registration".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.yygh;
		}else if("Payment-Detail".equals(mCmasHospitalModule.getModuleCode())||
				"Recharge-Payment".equals(mCmasHospitalModule.getModuleCode())||
				"Introduce-Recharge-Payment".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.jfcz;
		}else if("Queuing-Calling".equals(mCmasHospitalModule.getModuleCode())||
				"Introduce-Queuing-Calling".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.pdjh;
		}else if("Self-Diagnosis".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.dz;
		}else if("Inspection-Report".equals(mCmasHospitalModule.getModuleCode())||
				"Introduce-Inspection-Report".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.jcbg;
		}else if("Doctor-Prescription".equals(mCmasHospitalModule.getModuleCode())||
				"Introduce-Doctor-Prescription".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.cfcx;
		}else if("Telephone-Reservation-Registration".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_dhyy;			
		}else if("Treatment-Guide".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_jzzn;	
		}else if("Experts-Introduction".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_zjjs;	
		}else if("Features-Departments".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_tsks;
		}else if("Fake-Advanced-Function".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_gjgn;
		}else if("Reservation-Registration".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.yygh;
		}else if("Reservation-Management".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.yygh;
		}else if("Expert-Realtime-Registration".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_ksgzjh;
		}else if("General-Realtime-Registration".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_ksgpth;
		}else if("Notice-Bulletin".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_tzgg;
		}else if("User-Feedback".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_yyhk;
		}else if("Realtime-Registration".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_ssgh;
		}else if("Payment-Waiting".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_djf;
		}else if("Payment-Record".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_djf;
		}else if("Public-Affairs".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_xwdt;
		}else if("Health-Assessment".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.main_menu;
		}else if("Hospital-Introduction".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.yyjj;
		}else if("Hospital-Navigation".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_yndh;
		}else if("Hospital-Navigation".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_yndh;
		}else if("Hospital-Transportation".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_lyjt;
		}else if("Telephone-Us".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_lxwm;
		}else if("Health-Knowledge".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_jkzs;
		}else if("New-Dynamic".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.home_jkzj;
		}else if("Query-Inspection-Report".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.jcbg;
		}else if("Affiliated-Hospital".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.fsyy;
		}else if("Physiotherapy".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.llkf;
		}else if("Health-Family".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.jkzj;
		}else if("Knowledge-Library".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.zsk;
		}else if("Contact-Us".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.lxwm;
		}else if("Chinese-Medicine-Library".equals(mCmasHospitalModule.getModuleCode())){
			imageSource = R.drawable.zymg;
		}
		// When no code matched, the image is left untouched, so a recycled cell keeps the icon of
		// the module it showed before and a new cell keeps the layout's default. A null
		// mainMenuImage, when the id is absent from the layout, is likewise skipped.
		if (mHomeGridHodler.mainMenuImage != null && imageSource!=0) {
			mHomeGridHodler.mainMenuImage.setImageResource(imageSource);
		}
		return convertView;
	}

}
