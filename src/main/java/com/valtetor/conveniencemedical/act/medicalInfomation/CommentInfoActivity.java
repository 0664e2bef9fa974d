/*
 * Shows a list of comments and opens an input screen when the write label is tapped. onCreate runs
 * data() to build two hard-coded comment entries, then init() hands that list to a CommentAdapter
 * and wires the listeners. A tap first passes this activity to BlurBehind's execute, and
 * InputActivtiy is started only from its completion callback. InputActivtiy then applies the same
 * BlurBehind instance, obtained through getInstance, to itself.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.CommentAdapter;
import com.valtetor.conveniencemedical.bean.CommenterBean;
import com.valtetor.conveniencemedical.util.BlurBehind;
import com.valtetor.conveniencemedical.util.OnBlurCompleteListener;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.views.relativelayout.KeyboardListenRelativeLayout;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.comment_info_activity)
public class CommentInfoActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    private ArrayList<CommenterBean> list;
    private CommentAdapter mCommentAdapter;
    @AutoInjecter.ViewInject(R.id.input_layout)
    private View input_layout;
    @AutoInjecter.ViewInject(R.id.main)
    private KeyboardListenRelativeLayout main;
    @AutoInjecter.ViewInject(R.id.writer_textview)
    private TextView writer_textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data() must run first, because init() builds the adapter from list, which would
        // otherwise still be null.
        data();
        init();
    }

    private void data() {
        // Each entry is filled from literals with a name, city, comment text and a picture
        // address, so no saved or fetched data is read here.
        list = new ArrayList<CommenterBean>();
        CommenterBean b1 = new CommenterBean();
        b1.setCommenterName( "尼古拉斯·赵四" );
        b1.setCommentCity( "辽宁铁岭" );
        b1.setCommentInfo( "是时候走一边了，自" );
        b1.setCommentUrl("http://pic.baike.soso.com/p/20120610/20120610220608-206093709.jpg");
        list.add( b1 );
        CommenterBean b2 = new CommenterBean();
        b2.setCommenterName( "伊丽莎白·刘能" );
        b2.setCommentCity( "辽宁铁岭" );
        b2.setCommentInfo( "我能哥出场必须有欢呼声，古" );
        b2.setCommentUrl("http://imgsrc.baidu.com/forum/pic/item/4034970a304e251ff5a78659a786c9177f3e533a.jpg");
        list.add( b2 );
    }

    private void init() {
        mCommentAdapter = new CommentAdapter( this, list );
        mListView.setAdapter( mCommentAdapter );
        writer_textview.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen starts only from onBlurComplete, so nothing opens until execute
                // calls back; each tap starts its own execute.
                BlurBehind.getInstance().execute( CommentInfoActivity.this, new OnBlurCompleteListener() {
                    @Override
                    public void onBlurComplete() {
                        Intent intent = new Intent( CommentInfoActivity.this, InputActivtiy.class );
                        // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition, so the
                        // input screen appears without the usual animation.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity( intent );
                    }
                } );
            }
        } );
        main.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    default:
                        return;
                }
            }
        });
    }
}
