/*
 * Shows one unpaid-bill row: the department and time labels with fixed 科别: and 时间: prefixes, and
 * the bill total converted from fen to yuan with up to two decimals. nameText is not set here;
 * PendingPayListAdapter fills it before binding.
 */
package com.valtetor.conveniencemedical.act.djf.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import java.text.NumberFormat;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasNonPaymentBill;

class ViewHodel extends DTCommonHolder<CmasNonPaymentBill> {
    @AutoInjecter.ViewInject(R.id.className)
    TextView className;
    @AutoInjecter.ViewInject(R.id.timeName)
    TextView timeName;
    @AutoInjecter.ViewInject(R.id.nameText)
    TextView nameText;
    @AutoInjecter.ViewInject(R.id.amountText)
    TextView amountText;
    NumberFormat ddf1;

    public ViewHodel(View listitem) {
        super(listitem);
        ddf1 = NumberFormat.getNumberInstance();
        ddf1.setMaximumFractionDigits(2);
    }

    @Override
    protected void onEntitySetted(int position) throws Exception {
        className.setText("科别:" + entity.getDepartmentName());
        timeName.setText("时间:" + entity.getPatTime());
        // The total is divided by 100 as a float. For example, 1999 shows as 19.99元 and 2000 as
        // 20元.
        amountText.setText(ddf1.format(entity.getBillTotalPrice() / 100f) + "元");
    }

}
