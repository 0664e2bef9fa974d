/*
 * Input screen started from CommentInfoActivity: it sets input_activity_layout as its view, then
 * init() applies the shared BlurBehind instance to itself with alpha 100 and a grey filter colour
 * parsed from a hex string.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.valtetor.conveniencemedical.util.BlurBehind;

import mobi.zendetro.cma.R;

public class InputActivtiy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.input_activity_layout );
        init();
    }

    private void init() {
        BlurBehind.getInstance().withAlpha( 100 ).withFilterColor( Color.parseColor( "#AAAAAA" ) ).setBackground( this );
    }
}
