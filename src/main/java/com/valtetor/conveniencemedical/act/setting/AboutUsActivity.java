/*
 * Shows the About Us screen. It picks a hospital-specific layout from the manifest hospital code,
 * logs a start event, and sets the title and a back button that finishes the activity. It then
 * hides the right button and writes the installed version name into textView2.
 */
package com.valtetor.conveniencemedical.act.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 关于我们，Activity
 */
public class AboutUsActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.textView2)
    private TextView textView2;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only three exact hospital codes get their own layout. Any other value, including null,
		// falls through to the default activity_loading layout, because equals is called on the
		// literal.
		String hcode = ConvenienceMedicalApplication.getApplication().getManifestHospitalCode();
		if ("JiLin-JiLin-BeiHua-University-Hospital".equals(hcode)) {
			setContentView(R.layout.jilin_bhdx_activity_loading);
		} else if ("JiLin-JiLin-Maternity-Hospital".equals(hcode)) {
			setContentView(R.layout.jilin_fc_activity_loading);
		} else if ("JiLin-JiLin-TCM-WM-Combine-Hospital".equals(hcode)) {
			setContentView(R.layout.jilin_zxyjh_activity_loading);
		} else {
			setContentView(R.layout.activity_loading);
		}

        eventPlusOne("About-Us-Start");
        setPageTitle("关于我们");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Looks up this app's own package. If the lookup throws, the exception is only printed
            // and textView2 keeps the text its layout gave it.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            textView2.setText("版本号:"+packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
