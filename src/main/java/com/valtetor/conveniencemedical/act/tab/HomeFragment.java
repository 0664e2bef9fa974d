/*
 * Shows the cached hospital on the home tab, with its name as the title, its images as a banner
 * and its main-menu modules as a grid, and opens a screen for each tile tapped. On creation it
 * draws from SelectHospitalUtil's cache, or fetches the detail by hospital code when nothing is
 * cached. A fetched detail, or one returned by the hospital list, goes through saveHospital, which
 * caches it as JSON and sends a local broadcast. The receiver redraws this page from that cache
 * and asks the left menu to reload its configuration.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;
import com.valtetor.conveniencemedical.act.guide.PersonGuideActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeListActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.jcbg.CheckReportActivity;
import com.valtetor.conveniencemedical.act.main.BusinessProfileActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.MyEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.SettingActivity;
import com.valtetor.conveniencemedical.act.qrcode.BarcodeScannActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireListActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireMyListActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;
import com.valtetor.conveniencemedical.act.setting.FeedbackActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.advertisementView.AdvertisementView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.CmasModuleConfigCode;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasModuleAdvanceConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModuleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 首页：当前医院的名称、形象图片和首页菜单模块，切换医院
 */
@AutoInjecter.ContentLayout(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {
    /**
     * Log tags are this prefix plus the method name, e.g.
     * "ConvenienceMedical.HomeFragment.doGetHospitalDetail".
     */
    private static final String TAG = "ConvenienceMedical.HomeFragment.";
    /**
     * The switch is started from the activity, so the result comes back through
     * HomeActivity.onActivityResult and TabFragment to the tab shown, which is this one.
     */
    private static final int REQUEST_CODE_SWITCH_HOSPITAL = 7101;
    /**
     * Sent by saveHospital after the cache is written and matched by switchingHospitalReceiver;
     * any screen that must react to a switch has to use this exact string.
     */
    private static final String ACTION_SWITCHING_HOSPITAL = "com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital";

    /**
     * Bound from R.layout.fragment_home by AutoInjecter's view injection; the banner view is added
     * into this container at runtime.
     */
    @AutoInjecter.ViewInject(R.id.home_banner_container)
    private FrameLayout bannerContainer;
    @AutoInjecter.ViewInject(R.id.home_grid)
    private GridView mGridView;

    /**
     * Null while the current hospital has no images; a new instance replaces it on each
     * showHospital call that finds images.
     */
    private AdvertisementView mAdvertisementView;
    /**
     * Created once in init; showHospital refills it with main-menu modules, and the grid's click
     * listener reads modules back from it by position.
     */
    private HomeGridAdapter mHomeGridAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first: showHospital uses mHomeGridAdapter, which would still be null
        // without it.
        init();
        // The hospital is normally cached by LoadingActivity or SeelctHospitalActivity before the
        // home screen opens; it is fetched here only when that load failed.
        if (!showHospital()) {
            doGetHospitalDetail();
        }
        // Unregistering first stops a second registration when onActivityCreated runs again on the
        // same instance; LocalBroadcastManager keeps duplicate registrations and would deliver
        // each broadcast twice.
        broadcastManager.unregisterReceiver(switchingHospitalReceiver);
        broadcastManager.registerReceiver(switchingHospitalReceiver, new IntentFilter(ACTION_SWITCHING_HOSPITAL));
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onActivityCreated, so a detached fragment no longer
        // redraws views on a switch.
        broadcastManager.unregisterReceiver(switchingHospitalReceiver);
        super.onDetach();
    }

    /**
     * LocalBroadcastManager delivers on the main thread, and this fragment's own saveHospital
     * broadcast arrives here too, so the page is redrawn from the cache it just wrote.
     */
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SWITCHING_HOSPITAL.equals(intent.getAction())) {
                // A false result means nothing is cached, and the page is left exactly as it was.
                showHospital();
                // The left menu is built only once, so it is rebuilt here from the new hospital's
                // shortcut modules.
                if (HomeActivity.leftFragment != null && HomeActivity.leftFragment.isAdded()) {
                    // leftFragment is a static field of HomeActivity; the null and isAdded checks
                    // skip it when it has not been created or is not attached.
                    HomeActivity.leftFragment.loadHospltalConfig();
                }
            }
        }
    };

    private void init() {
        // The app name stays as the title until showHospital finds a cached hospital and sets the
        // hospital name instead.
        setPageTitle(getString(R.string.app_name));
        setMenuButton();
        // Without hospital selection the app stays on its default hospital, so there is nothing to
        // switch to.
        if (SelectHospitalUtil.openSelectHospital) {
            setRightButton(R.color.transparent, "切换", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventSwitchHospital();
                }
            });
        } else {
            setRightBtnVisible(View.GONE);
        }
        // The adapter reaches the grid only on the first showHospital that finds a hospital, so
        // until then the grid is empty and no item clicks can occur.
        mHomeGridAdapter = new HomeGridAdapter();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding the CmasHospitalModule array that
                // showHospital stored, indexed like the grid.
                onModuleClick((CmasHospitalModule) mHomeGridAdapter.getItem(position));
            }
        });
    }

    /**
     * Shows the cached hospital: its name as the title, its images as the banner and its main
     * menu modules in the grid. Returns false when no hospital is cached.
     */
    private boolean showHospital() {
        // Reads the cache that saveHospital fills.
        CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = SelectHospitalUtil.getHosplitalObject();
        // Returning here before any view is touched leaves the title, banner and grid as they
        // were.
        if (mCmasGetHospitalDetailResult == null || mCmasGetHospitalDetailResult.getHospital() == null) {
            return false;
        }
        setPageTitle(mCmasGetHospitalDetailResult.getHospital().getHospitalName());

        // AdvertisementView inflates its content on every init, so each load gets a new one; the
        // old one stops its carousel.
        if (mAdvertisementView != null) {
            mAdvertisementView.setAutoPlay(false);
            bannerContainer.removeAllViews();
            mAdvertisementView = null;
        }
        String[] imageUrls = mCmasGetHospitalDetailResult.getImageUrls();
        // A null or empty image list creates no banner and sets the container to GONE.
        if (imageUrls != null && imageUrls.length > 0) {
            mAdvertisementView = new AdvertisementView(getActivity());
            bannerContainer.addView(mAdvertisementView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // init gets a new mutable ArrayList copied from the URL array.
            mAdvertisementView.init(new ArrayList<String>(Arrays.asList(imageUrls)));
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // Only main_menu modules are kept, in the server's order; null entries and every other
        // position are dropped. E.g. five modules, two of them main_menu, give a two-tile grid.
        List<CmasHospitalModule> mainMenuModules = new ArrayList<CmasHospitalModule>();
        if (mCmasGetHospitalDetailResult.getModules() != null) {
            for (CmasHospitalModule cmasHospitalModule : mCmasGetHospitalDetailResult.getModules()) {
                if (cmasHospitalModule != null && cmasHospitalModule.getPosition() == CmasModulePosition.main_menu) {
                    mainMenuModules.add(cmasHospitalModule);
                }
            }
        }
        mHomeGridAdapter.setCmasHospitalModule(mainMenuModules.toArray(new CmasHospitalModule[mainMenuModules.size()]));
        // The first call attaches the adapter; later calls only notify it, so the grid rebuilds
        // its tiles from the new array and keeps its click listener.
        if (mGridView.getAdapter() == null) {
            mGridView.setAdapter(mHomeGridAdapter);
        } else {
            mHomeGridAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * 加载医院信息，成功后缓存并通知各页面刷新
     */
    private void doGetHospitalDetail() {
        // Without a code the request is not made and the page keeps its empty state.
        String hospitalCode = SelectHospitalUtil.getHospitalCode();
        if (hospitalCode == null) {
            return;
        }
        CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class);
        // The request returns asynchronously; a good result goes to saveHospital, whose broadcast
        // then redraws this page through the receiver.
        mCmaHospitalService.getHospitalDetail(new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>() {
            @Override
            public void onResult(CmasControlResult<CmasGetHospitalDetailResult> result) throws Throwable {
                // A success flag without a result counts as a failure; a toast appears only when
                // an error message is present, so some failures show nothing.
                if (result.isSuccessful() && result.getResult() != null) {
                    saveHospital(result.getResult());
                } else {
                    String strError = result.getErrorMessage();
                    if (strError != null) {
                        CommonUtils.showToastShort(getActivity(), strError);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // The screen may be gone when the call fails; the toast needs it.
                if (getActivity() == null) {
                    return;
                }
                Log.e(TAG + "doGetHospitalDetail", "加载医院信息出现错误", t);
                CommonUtils.showToastShort(getActivity(), "加载医院信息出现错误");
            }

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onAfter() {
            }
        }, hospitalCode);
    }

    /**
     * Caches the hospital as SeelctHospitalActivity does for a first pick; the broadcast makes
     * this page and the notice and service tabs reload with it.
     */
    private void saveHospital(CmasGetHospitalDetailResult mCmasGetHospitalDetailResult) {
        Gson mGson = new Gson();
        // The cache holds Gson's JSON text of the detail, not the object itself.
        String hosplitalObject = mGson.toJson(mCmasGetHospitalDetailResult);
        SelectHospitalUtil.setHosplitalInfo(hosplitalObject);
        // LocalBroadcastManager posts the delivery, so receivers run later on the main thread,
        // after the cache write above has finished.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ACTION_SWITCHING_HOSPITAL));
    }

    private void eventSwitchHospital() {
        Intent intent = new Intent(getActivity(), SeelctHospitalActivity.class);
        // JustCome is false here, unlike the hospital list opened at start-up.
        intent.putExtra("JustCome", false);
        getActivity().startActivityForResult(intent, REQUEST_CODE_SWITCH_HOSPITAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SeelctHospitalActivity returns the chosen hospital's detail under "value".
        if (requestCode == REQUEST_CODE_SWITCH_HOSPITAL && resultCode == Activity.RESULT_OK && data != null) {
            CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = (CmasGetHospitalDetailResult) data.getSerializableExtra("value");
            // A result without the extra leaves the current hospital unchanged.
            if (mCmasGetHospitalDetailResult != null) {
                // Same path as a fetched detail: cache, broadcast, redraw.
                saveHospital(mCmasGetHospitalDetailResult);
            }
        }
    }

    /**
     * Opens a module's screen. Main menu codes carry no leading "-" (those are the left menu's);
     * article modules go by their type.
     */
    private void onModuleClick(CmasHospitalModule m) {
        // Module type is checked before the code, so an article module opens an article screen
        // whatever its code. All other branches compare the code exactly, apart from the
        // Introduce- prefix, and an unmatched code opens nothing.
        String moduleCode = m.getModuleCode();
        // Runs for every tap, before any branch, even when no screen is opened.
        eventPlusOneStart(moduleCode);

        if (m.getModuleType() == CmasModuleType.ARTICLE_LIST) {
            Intent intent = new Intent(getActivity(), NoticeListActivity.class);
            intent.putExtra("module", m);
            // The category comes from the code's article type; a code that matches no
            // CmasArticleType puts null under moduleCode.
            intent.putExtra("moduleCode", getArticleCategory(moduleCode));
            startActivity(intent);
        } else if (m.getModuleType() == CmasModuleType.SINGLE_ARTICLE) {
            Intent intent = new Intent(getActivity(), NoticexiangxiActivity.class);
            intent.putExtra("articleCategory", getArticleCategory(moduleCode));
            // Type and category are derived from the same code; a code with no matching type gives
            // null for both.
            intent.putExtra("articleType", getArticleType(moduleCode));
            intent.putExtra("title", m.getModuleName());
            startActivity(intent);
        } else if ("Reservation-Registration".equals(moduleCode)) {
            // As in the left menu, reservation is opened without a login check.
            Intent intent = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
            intent.putExtra("moduleCode", moduleCode);
            startActivity(intent);
        } else if ("Realtime-Registration".equals(moduleCode)) {
            // The three real-time codes share one path and differ only in the note type passed on.
            startRealTimeRegistration(CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME, moduleCode);
        } else if ("General-Realtime-Registration".equals(moduleCode)) {
            startRealTimeRegistration(CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME, moduleCode);
        } else if ("Expert-Realtime-Registration".equals(moduleCode)) {
            startRealTimeRegistration(CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME, moduleCode);
        } else if ("Reservation-Management".equals(moduleCode) || "Queuing-Calling".equals(moduleCode)
                || "Inspection-Report".equals(moduleCode) || "Doctor-Prescription".equals(moduleCode)
                || "Payment-Detail".equals(moduleCode) || "Pending-Payment".equals(moduleCode)
                || "Payment-Record".equals(moduleCode) || "Card-Management".equals(moduleCode)) {
            // These eight codes each need a card, so each goes to the chooser unchanged as its use
            // key.
            startClinicCardManage(moduleCode);
        } else if ("Recharge-Payment".equals(moduleCode)) {
            // The card chooser knows the payment list only as Payment-Detail.
            startClinicCardManage("Payment-Detail");
        } else if ("Payment-Waiting".equals(moduleCode)) {
            // The card chooser knows the pending bills only as Pending-Payment.
            startClinicCardManage("Pending-Payment");
        } else if (moduleCode != null && moduleCode.startsWith("Introduce-")) {
            // Any code with the Introduce- prefix lands here, carrying both its code and its
            // module name.
            Intent intent = new Intent(getActivity(), BusinessProfileActivity.class);
            intent.putExtra("moduleCode", moduleCode);
            intent.putExtra("moduleName", m.getModuleName());
            startActivity(intent);
        } else if ("Experts-Introduction".equals(moduleCode)) {
            // Opens the registration department chooser, passing this module code.
            Intent intent = new Intent(getActivity(), RegistrationStep1ChooseDepartmentActivity.class);
            intent.putExtra("moduleCode", moduleCode);
            startActivity(intent);
        } else if ("Self-Diagnosis".equals(moduleCode)) {
            startActivity(new Intent(getActivity(), PersonGuideActivity.class));
        } else if ("Query-Inspection-Report".equals(moduleCode)) {
            startActivity(new Intent(getActivity(), CheckReportActivity.class));
        } else if ("Scan-Query-Report-Status".equals(moduleCode)) {
            Intent intent = new Intent(getActivity(), BarcodeScannActivity.class);
            intent.putExtra("moduleCode", moduleCode);
            // Same as the left menu: started by the activity with request code 0.
            getActivity().startActivityForResult(intent, 0);
        } else if ("Health-Assessment".equals(moduleCode)) {
            // Login-gated screens go through startWithLogin; branches that call startActivity
            // directly start their screens without that check.
            startWithLogin(new Intent(getActivity(), QuestionnaireListActivity.class));
        } else if ("User-Health-Assessment".equals(moduleCode)) {
            // Without ENTER_ENTRANCE the list counts as entered from the home page.
            startWithLogin(new Intent(getActivity(), QuestionnaireMyListActivity.class));
        } else if ("Medication-Reminder".equals(moduleCode)) {
            startActivity(new Intent(getActivity(), MedicationRemindersActivity.class));
        } else if ("Doctor-Estimate".equals(moduleCode)) {
            startWithLogin(new Intent(getActivity(), MyEvaluation.class));
        } else if ("Notice-Bulletin".equals(moduleCode)) {
            Intent intent = new Intent(getActivity(), NoticeActivity.class);
            // Here the moduleCode key carries an article category, as in the left menu.
            intent.putExtra("moduleCode", CmasArticleCategory.ANNOUNCEMENT);
            startActivity(intent);
        } else if ("User-Feedback".equals(moduleCode)) {
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            intent.putExtra("moduleCode", moduleCode);
            startActivity(intent);
        } else if ("Telephone-Reservation-Registration".equals(moduleCode) || "Telephone-Us".equals(moduleCode)) {
            // Both telephone codes read the number from the same RESERVATION_TELEPHONE config.
            dialModuleTelephone(m);
        } else if ("Fake-Advanced-Function".equals(moduleCode)) {
            // 高级功能（声音等）在设置中
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            // The shared user id is passed under the "tel" key.
            intent.putExtra("tel", BusinessUtils.getShareUserId(getActivity()));
            startActivity(intent);
        }
    }

    /**
     * 实时挂号需要登录
     */
    private void startRealTimeRegistration(CmasArticleType type, String moduleCode) {
        Intent intent = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
        // Reservation registration opens the same note screen but passes no CmasArticleType; every
        // real-time branch passes one.
        intent.putExtra("CmasArticleType", type);
        intent.putExtra("moduleCode", moduleCode);
        startWithLogin(intent);
    }

    /**
     * The card chooser opens the module's screen for the card tapped; it needs a logged-in user.
     */
    private void startClinicCardManage(String clinicManageUse) {
        Intent intent = new Intent(getActivity(), ClinicCardManageActivity.class);
        // Carries the module code, or its remapped name: Payment-Detail for Recharge-Payment,
        // Pending-Payment for Payment-Waiting.
        intent.putExtra("key_clinic_manage_use", clinicManageUse);
        startWithLogin(intent);
    }

    /**
     * 拨打模块配置的电话
     */
    private void dialModuleTelephone(CmasHospitalModule m) {
        // If several configs carry RESERVATION_TELEPHONE, the loop keeps the last one.
        String telephone = null;
        if (m.getAdvanceConfigs() != null) {
            for (CmasModuleAdvanceConfig config : m.getAdvanceConfigs()) {
                if (CmasModuleConfigCode.RESERVATION_TELEPHONE.equals(config.getConfigCode())) {
                    telephone = config.getConfigValue();
                }
            }
        }
        // With no configs, or none with that code, telephone is still null and the method ends
        // here with a toast.
        if (CommonUtils.isEmpty(telephone)) {
            CommonUtils.showToastShort(getActivity(), "暂无联系电话");
            return;
        }
        // ACTION_DIAL only fills in the number in the dialer; the user places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
        startActivity(intent);
    }

    /**
     * The article type whose code is the module code, e.g. Hospital-Introduction gives
     * HOSPITAL_INTRODUCTION; null when none matches.
     */
    private static CmasArticleType getArticleType(String moduleCode) {
        // Scans in declaration order and returns the first type whose module code equals
        // moduleCode.
        for (CmasArticleType type : CmasArticleType.values()) {
            if (type.getModuleCode().equals(moduleCode)) {
                return type;
            }
        }
        return null;
    }

    /**
     * 模块文章类型所属的文章分类
     */
    private static CmasArticleCategory getArticleCategory(String moduleCode) {
        // When no type matches, articleType is null, and the loops below return null unless some
        // category lists a null type.
        CmasArticleType articleType = getArticleType(moduleCode);
        for (CmasArticleCategory category : CmasArticleCategory.values()) {
            // The first category whose list contains the type wins, so a type listed under two
            // categories resolves to the one declared earlier.
            for (CmasArticleType type : category.types) {
                if (type == articleType) {
                    return category;
                }
            }
        }
        return null;
    }
}
