/*
 * Pays one order through WeChat Pay. onCreate reads the card and either a reservation or an unpaid
 * bill from the intent, setting billId and totalFee, and disables the pay button when neither
 * yields an id. Tapping pay asks the registration or payment service, chosen by the registration
 * flag, for a previous order; on success the order is kept in mPreviousOrder, the query button
 * appears, and its signed fields go to the WeChat SDK, after which the status is queried. Each
 * status query reads the order id from mPreviousOrder, so it must run after a successful pay step.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.io.Serializable;
import java.util.Locale;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaPaymentService;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.cma.util.AutoInjecter.ViewOnClickListener;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentPlatformType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCreatePreviousOrderResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasNonPaymentBill;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

/**
 * 在线支付：PAYTYPE 为 "paytype_payment" 时支付待缴费账单（extra "value" = CmasNonPaymentBill），
 * 为 "paytype_registration" 时支付预约挂号费（CmasRegisterRegistrationResult 以其类名为 key）。
 * 支付先在服务器创建预支付订单，交给微信支付，再向服务器查询该订单的支付状态；金额单位为分。
 */
@ContentLayout(R.layout.act_online_payment)
public class OnlinePaymentActivity extends BaseActivity {

    /**
     * Method names are appended directly to this tag in the error logs.
     */
    private static final String TAG = "ConvenienceMedical.OnlinePaymentActivity";

    @ViewInject(R.id.txt_amount)
    private TextView txtAmount;

    @ViewInject(R.id.txt_patient)
    private TextView txtPatient;

    @ViewInject(R.id.txt_card_no)
    private TextView txtCardNo;

    @ViewInject(R.id.txt_pay_item)
    private TextView txtPayItem;

    @ViewInject(R.id.txt_pay_status)
    private TextView txtPayStatus;

    @ViewInject(R.id.btn_pay)
    private Button btnPay;

    @ViewInject(R.id.btn_query)
    private Button btnQuery;

    /** true：预约挂号费；false：待缴费账单 */
    private boolean registration;

    /** 账单号（billCode）或预约主键（reservationRegistrationId），null 时没有可支付的订单 */
    private String billId;

    /** 支付金额，单位分 */
    private Integer totalFee;

    /** 服务器创建的预支付订单 */
    private CmasCreatePreviousOrderResult mPreviousOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("在线支付");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);

        // A missing PAYTYPE or any other value is treated as bill payment.
        registration = "paytype_registration".equals(getIntent().getStringExtra("PAYTYPE"));
        // Used only for display; without it the patient and card lines keep their layout text.
        CmasMedicalCard card = (CmasMedicalCard) getIntent().getSerializableExtra("key_choose_clinic");
        if (card != null) {
            txtPatient.setText("就诊人 : " + card.getPatientName());
            txtCardNo.setText("诊疗卡号 : " + card.getCardNo());
        }

        if (registration) {
            CmasRegisterRegistrationResult reservation = (CmasRegisterRegistrationResult) getIntent()
                    .getSerializableExtra(CmasRegisterRegistrationResult.class.getName());
            if (reservation != null) {
                billId = reservation.getReservationRegistrationId();
                // The fee arrives as a string in fen, e.g. "1250" becomes 1250.
                totalFee = Integer.valueOf(reservation.getTotalFee());
                txtPayItem.setText("挂号费 : 预约单号 " + reservation.getOrderNo());
            }
        } else {
            // PaymentDetailActivity forwards a settled CmasPaymentInventory under the same key;
            // only an unpaid bill can be paid.
            Serializable value = getIntent().getSerializableExtra("value");
            // Any other object under this key leaves billId null, which disables payment below.
            if (value instanceof CmasNonPaymentBill) {
                CmasNonPaymentBill bill = (CmasNonPaymentBill) value;
                billId = bill.getBillCode();
                totalFee = bill.getBillTotalPrice();
                txtPayItem.setText("门诊缴费 : " + bill.getDepartmentName());
            }
        }

        // billId stays null when the extra is missing, has the wrong type, or carries no id;
        // disabling the button keeps eventPay from running with it.
        if (billId == null) {
            txtPayStatus.setText("支付状态 : 没有需要支付的订单");
            btnPay.setEnabled(false);
        } else {
            // Division by 100.0 keeps the fraction: 1250 fen gives "12.50元".
            txtAmount.setText(String.format(Locale.CHINA, "%.2f元", totalFee / 100.0));
        }
    }

    @ViewOnClickListener(R.id.btn_pay)
    private void eventPay() {
        // One callback serves both service calls below.
        CmaResult<CmasControlResult<CmasCreatePreviousOrderResult>> callback = new CmaResult<CmasControlResult<CmasCreatePreviousOrderResult>>() {
            @Override
            public boolean onBefore() {
                showProgressDialog("正在创建支付订单...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasCreatePreviousOrderResult> result) throws Throwable {
                // Closed here and not in onAfter: the status query started below shows its own
                // dialog before onAfter runs.
                dismisProgressDialog();
                if (result.isSuccessful() && result.getResult() != null) {
                    // Kept so the automatic query and every later tap of the query button use this
                    // order's id.
                    mPreviousOrder = result.getResult();
                    // The query button is shown only once an order exists, since
                    // queryPaymentStatus reads mPreviousOrder.
                    btnQuery.setVisibility(View.VISIBLE);
                    sendPayReq(mPreviousOrder);
                } else {
                    // On failure no order is stored, and an order from an earlier successful
                    // attempt stays in place.
                    BusinessUtils.ShowErrorMsg(OnlinePaymentActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                dismisProgressDialog();
                String msg = getString(R.string.net_error_hint) + "，创建支付订单失败";
                Log.e(TAG + "eventPay", msg, t);
                CommonUtils.showToastShort(OnlinePaymentActivity.this, msg);
            }

            @Override
            public void onAfter() {
            }
        };
        // Both services take the id, the fee in fen and the platform in the same order.
        if (registration) {
            CmaServiceHandler.serviceOf(CmaRegistrationService.class)
                    .createPreviousOrder(callback, billId, totalFee, CmasPaymentPlatformType.TENCENT_PAY);
        } else {
            CmaServiceHandler.serviceOf(CmaPaymentService.class)
                    .paymentBill(callback, billId, totalFee, CmasPaymentPlatformType.TENCENT_PAY);
        }
    }

    /** 调起微信支付，随后查询订单支付状态 */
    private void sendPayReq(CmasCreatePreviousOrderResult order) {
        // The API object is built per payment with the app id returned by the server and
        // registered before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, order.getAppId(), false);
        api.registerApp(order.getAppId());
        PayReq req = new PayReq();
        // Every field is passed on exactly as the server returned it alongside its sign.
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        // If the request is not handed off, a toast is shown and no status query starts.
        if (!api.sendReq(req)) {
            CommonUtils.showToastShort(this, "无法调起微信支付");
            return;
        }
        // The query runs as soon as the request is handed off, not when the user comes back, so it
        // can report an unfinished state; the query button repeats it.
        queryPaymentStatus();
    }

    @ViewOnClickListener(R.id.btn_query)
    private void eventQuery() {
        queryPaymentStatus();
    }

    /** 查询预支付订单的支付状态：0 为已支付，5009001-5009004 为未完成的状态 */
    private void queryPaymentStatus() {
        CmaResult<CmasControlResult<?>> callback = new CmaResult<CmasControlResult<?>>() {
            @Override
            public boolean onBefore() {
                showProgressDialog("正在查询支付结果...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                // Only a successful result counts as paid; every other reply falls to the error
                // code switch.
                if (result.isSuccessful()) {
                    showPaid();
                    return;
                }
                switch (result.getErrorCode()) {
                    case 5009001:
                        txtPayStatus.setText("支付状态 : 未支付");
                        break;
                    case 5009002:
                        txtPayStatus.setText("支付状态 : 订单异常");
                        break;
                    case 5009003:
                        txtPayStatus.setText("支付状态 : 订单支付中");
                        break;
                    case 5009004:
                        txtPayStatus.setText("支付状态 : 支付成功，正在与医院同步");
                        break;
                    // Unknown codes go to the generic error display and leave the status line
                    // unchanged.
                    default:
                        BusinessUtils.ShowErrorMsg(OnlinePaymentActivity.this, result);
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                String msg = getString(R.string.net_error_hint) + "，查询支付结果失败";
                Log.e(TAG + "queryPaymentStatus", msg, t);
                CommonUtils.showToastShort(OnlinePaymentActivity.this, msg);
            }

            @Override
            public void onAfter() {
                // Unlike the pay callback, this one closes its dialog here.
                dismisProgressDialog();
            }
        };
        // Same branch as eventPay, so the query reaches the service that created the order.
        if (registration) {
            CmaServiceHandler.serviceOf(CmaRegistrationService.class)
                    .getPaymentStatus(callback, billId, CmasPaymentPlatformType.TENCENT_PAY, mPreviousOrder.getOrderId());
        } else {
            CmaServiceHandler.serviceOf(CmaPaymentService.class)
                    .getPaymentStatus(callback, billId, CmasPaymentPlatformType.TENCENT_PAY, mPreviousOrder.getOrderId());
        }
    }

    /** 已支付：账单显示支付成功；挂号费支付后进入挂号完成页，带上全部 extras */
    private void showPaid() {
        txtPayStatus.setText("支付状态 : 支付成功");
        // Both buttons are hidden so a paid order cannot be paid or queried again from this page.
        btnPay.setVisibility(View.GONE);
        btnQuery.setVisibility(View.GONE);
        if (registration) {
            Intent intent = new Intent(this, RegistrationCompleteActivity.class);
            // Forwards the card, schedule choices and reservation that
            // RegistrationCompleteActivity reads from its extras.
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            // Closed so going back does not return to a paid order.
            finish();
        } else {
            // Bill payment stays on this page with the paid status shown.
            CommonUtils.showToastShort(this, "缴费成功");
        }
    }
}
