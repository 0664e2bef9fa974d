/*
 * Custom FrameLayout that shows a title over a wrapping row of square number buttons acting as a
 * single-choice group. init inflates the layout, finds the title and flow views, and builds one
 * button per number. setTitle needs init to run first, because the title view is only found there.
 * A tap highlights that button, greys all the others, stores its index and passes its number to
 * the listener from setOnItemListen, so a listener must be set before any tap. setSelectButton and
 * cleanSelectButton change the highlight and the stored index without notifying the listener.
 */
package com.valtetor.conveniencemedical.act.questionnaire.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.questionnaire.answer.OnSelectItemListen;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;

import org.apmem.tools.layouts.FlowLayout;

public class NewItemButton extends FrameLayout {
private Context mContext;
    private TextView title_textview;
    private FlowLayout layout;
    private ArrayList<Button> btnList = new ArrayList<Button>();
    private int with;
    private int mar5;
    private int SelectItem = -1;
    private OnSelectItemListen listen;


    /**
     * The one- and two-argument constructors chain down to this one, and each stores the context
     * that init later inflates with.
     */
    public NewItemButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public NewItemButton(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public NewItemButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.mContext = context;
    }

    public void setOnItemListen(OnSelectItemListen listen){
        this.listen=listen;
    }

    public void init(final ArrayList<Integer> list){
        LayoutInflater.from(mContext).inflate(R.layout.new_item_button, this, true);
        title_textview = (TextView) findViewById(R.id.btn_title);
        layout = (FlowLayout) findViewById(R.id.layout);
         // Each button is a 35dp square with 5dp margins, and its cell adds 5dp on every side. If
         // dip2px gives 105 and 15 pixels, the cell is 135 pixels square.
         with = MrCodeUtil.dip2px(mContext,35);
         mar5 = MrCodeUtil.dip2px(mContext,5);
        Params = new LinearLayout.LayoutParams(with, with);
        Params.rightMargin=mar5;
        Params.topMargin=mar5;
        Params_view = new LinearLayout.LayoutParams(with+mar5+mar5, with+mar5+mar5);

        for (int i = 0; i < list.size(); i++) {
            final int finalI = i;
            RelativeLayout ll=new RelativeLayout(mContext);
            ll.setGravity(Gravity.CENTER);
            ll.setPadding(mar5,mar5,mar5,mar5);
            Button btn =new Button(mContext);
            // The label is the bare number, which onClick parses back into the value sent to the
            // listener.
            btn.setText(""+String.valueOf(list.get(finalI)));
            btn.setTextColor(getResources().getColor(R.color.text_black));
            btn.setGravity(Gravity.CENTER);
            btn.setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
            btnList.add(btn);
            ll.addView(btn,Params);
            layout.addView(ll,Params_view);
        }
        // finalI ties each listener to its button's index. onClick reads the btnList field on
        // every tap, so it uses whatever list the field holds at that moment.
        for(int i=0;i<btnList.size();i++){
            final int finalI = i;
            btnList.get(finalI).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int j=0;j<btnList.size();j++){
                        if(j==finalI){
                            setSelectItem(finalI);
                            btnList.get(finalI).setTextColor(getResources().getColor(R.color.white));
                            btnList.get(finalI).setBackgroundColor(getResources().getColor(R.color.theme_colors));
                            listen.selected(Integer.parseInt(btnList.get(finalI).getText().toString()));
                        }else{
                            btnList.get(j).setTextColor(getResources().getColor(R.color.text_black));
                            btnList.get(j).setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
                        }
                    }

                }
            });
        }

    }
    public void setTitle(String title){
        title_textview.setText(title);
    }

    /**
     * Returns the selected index, not the number shown on the button, or -1 before any selection.
     */
    public int getSelectItem() {
        return SelectItem;
    }

    private void setSelectItem(int selectItem) {
        SelectItem = selectItem;
    }
    private LinearLayout.LayoutParams Params;
    private LinearLayout.LayoutParams Params_view;

    /**
     * An index outside the list greys every button and leaves SelectItem unchanged.
     */
    public void setSelectButton(int selectItem) {
        for(int i=0;i<btnList.size();i++){
            if(selectItem==i){
                btnList.get(i).setTextColor(getResources().getColor(R.color.white));
                btnList.get(i).setBackgroundColor(getResources().getColor(R.color.theme_colors));
                setSelectItem(i);
            }else{
                btnList.get(i).setTextColor(getResources().getColor(R.color.text_black));
                btnList.get(i).setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
            }
        }
    }
    /**
     * With no buttons, SelectItem keeps its previous value.
     */
    public void cleanSelectButton() {
        for(int i=0;i<btnList.size();i++){
                setSelectItem(-1);
                btnList.get(i).setTextColor(getResources().getColor(R.color.text_black));
                btnList.get(i).setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
        }
    }

    public ArrayList<Button> getBtnList() {
        return btnList;
    }

    /**
     * Replacing the list also changes which buttons the click listeners from init recolor and
     * index into.
     */
    public void setBtnList(ArrayList<Button> btnList) {
        this.btnList = btnList;
    }
}
