/*
 * Fills one payment record row from an order detail: patient, hospital, order type, amount in
 * yuan, a coloured status label and the creation time. Each holder has its own formatters. The
 * constructor caps the number format at two fraction digits before any row is bound.
 */
package com.valtetor.conveniencemedical.act.jfjl.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

class ViewHodel extends DTCommonHolder<CmasGetOrderDetailResult> {

    @AutoInjecter.ViewInject(R.id.doctorText)
    TextView doctorText;
    @AutoInjecter.ViewInject(R.id.hospitalText)
    TextView hospitalText;
    @AutoInjecter.ViewInject(R.id.nameText)
    TextView nameText;
    @AutoInjecter.ViewInject(R.id.amountText)
    TextView amountText;
    @AutoInjecter.ViewInject(R.id.payStatusText)
    TextView payStatusText;
    @AutoInjecter.ViewInject(R.id.timeText)
    TextView timeText;

    /**
     * Times are formatted in the device's default locale and time zone.
     */
    SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    NumberFormat ddf1 = NumberFormat.getNumberInstance();

    public ViewHodel(View listitem) {
        super(listitem);
        // Two digits fit yuan from cents, and trailing zeros are dropped: 1250 shows as 12.5 and
        // 1999 as 19.99.
        ddf1.setMaximumFractionDigits(2);
    }

    @Override
    protected void onEntitySetted(int position) throws Exception {
        doctorText.setText(entity.getPatientName());
        hospitalText.setText(entity.getHospitalLabel());
        nameText.setText(entity.getOrderTypeDesc());
        // amount is stored in cents
        amountText.setText((ddf1.format(entity.getOrderAmount().intValue() / 100.0f)) + "元");
        // The service's own description stays for any status not listed below; each known status
        // overwrites both the text and the colour.
        payStatusText.setText(entity.getOrderStatusDesc());
        // NOTPAY and USERPAYING share one colour; REFUND, CLOSED, REVOKED and PAYERROR share
        // another.
        switch (entity.getOrderStatus()) {
            case "SUCCESS":
                payStatusText.setTextColor(0xFF91BA7D);
                payStatusText.setText("支付成功");
                break;
            // REFUND is shown as refunded, in grey.
            case "REFUND":
                payStatusText.setTextColor(0xFF9E9E9E);
                payStatusText.setText("已退款");
                break;
            case "NOTPAY":
                payStatusText.setTextColor(0xFFFF6B6F);
                payStatusText.setText("未支付");
                break;
            case "CLOSED":
                payStatusText.setTextColor(0xFF9E9E9E);
                payStatusText.setText("已关闭");
                break;
            case "REVOKED":
                payStatusText.setTextColor(0xFF9E9E9E);
                payStatusText.setText("已撤销");
                break;
            case "USERPAYING":
                payStatusText.setTextColor(0xFFFF6B6F);
                payStatusText.setText("用户支付中");
                break;
            case "PAYERROR":
                payStatusText.setTextColor(0xFF9E9E9E);
                payStatusText.setText("支付失败");
                break;
        }
        // HH gives a 24-hour clock, so half past two in the afternoon shows as 14:30:00.
        timeText.setText(time.format(entity.getCreateDateTime()));
    }
}
