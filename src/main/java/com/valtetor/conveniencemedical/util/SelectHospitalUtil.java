/*
 * Holds the selected hospital's configuration in static fields, parsed lazily from JSON kept by
 * SharePreferenceUtil. setHosplitalInfo stores new JSON and invalidates the cache.
 * getHosplitalObject parses the JSON on the next call and, when a hospital is present, records its
 * code and sets isLoadHospitalInfo. The module lookups go through getHosplitalObject, while
 * hasUserMenu and hasShortcutMenu read the cached result directly, so they report false until
 * something has loaded it.
 */
package com.valtetor.conveniencemedical.util;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasModuleAdvanceConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 选择医院的资料，及医院配置相关
 */
public class SelectHospitalUtil {

	/** 是否开启选择医院功能，默认开启 */
	public static boolean openSelectHospital = true;
	/** 默认医院代号 */
	public static String defaultHospitalCode = null;

	/** 医院配置数据 */
	public static CmasGetHospitalDetailResult mCmasGetHospitalDetailResult;
	/**
	 * True only after a parse found a hospital, and cleared by setHosplitalInfo so getHospitalCode
	 * reloads.
	 */
	public static boolean isLoadHospitalInfo = false;
	/**
	 * 设置医院信息
	 * @param hosplitalObject 医院对象
	 */
	public static void setHosplitalInfo(String hosplitalObject){
		SharePreferenceUtil mSharePreferenceUtil = new SharePreferenceUtil(ConvenienceMedicalApplication.getApplication());
		mSharePreferenceUtil.setHosplitalInfo(hosplitalObject);
		// defaultHospitalCode is not cleared here, so it keeps the old code if the new JSON has no
		// hospital.
		mCmasGetHospitalDetailResult = null;
		isLoadHospitalInfo = false;
	}
	
	
	public static String getHospitalCode(){
    	// Yields null when the stored JSON is missing or has no hospital, unless an earlier load
    	// set the code, because the flag then stays false and the code is never updated.
    	if (!isLoadHospitalInfo) {
    		getHosplitalObject();
		}
		return defaultHospitalCode;
    }
	/**
	 * 获取医院配置信息
	 */
	public static CmasGetHospitalDetailResult getHosplitalObject() {

		if (mCmasGetHospitalDetailResult == null) {

			SharePreferenceUtil mSharePreferenceUtil = new SharePreferenceUtil(ConvenienceMedicalApplication.getApplication());
	        Gson mGson = new Gson();
	        String json = mSharePreferenceUtil.getHosplitalInfo();
	        // The local variable shadows the static field, hence the class-qualified assignment
	        // below. A null result leaves the cache empty, so the next call parses again.
	        CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = mGson.fromJson(json, CmasGetHospitalDetailResult.class);
	        SelectHospitalUtil.mCmasGetHospitalDetailResult = mCmasGetHospitalDetailResult;
	        if (mCmasGetHospitalDetailResult != null && mCmasGetHospitalDetailResult.getHospital() != null) {
	        	defaultHospitalCode = mCmasGetHospitalDetailResult.getHospital().getHospitalCode();
	        	isLoadHospitalInfo = true;
			}
	        
		}
		return mCmasGetHospitalDetailResult;
	}

	/**
	 * 按模快编号获取配置信息
	 * 
	 * @param moduleCode 模块编号
	 */
	public static CmasHospitalModule getModuleConfig(String moduleCode) {
		CmasGetHospitalDetailResult result = getHosplitalObject();
		if (result == null || result.getModules() == null) {
			return null;
		}
		CmasHospitalModule[] modules = result.getModules();
		for (CmasHospitalModule mCmasHospitalModule : modules) {
			// Returns the first module with an equal code; moduleCode must be non-null.
			if (moduleCode.equals(mCmasHospitalModule.getModuleCode())) {
				return mCmasHospitalModule;
			}
		}
		return null;
	}

	/**
	 * 获取自定义模块的一些配置
	 * 
	 * @param moduleCode
	 *            模块编号
	 * @param configCode
	 *            自定义配置编号
	 * @return 返回空值则表示没有配置
	 */
	public static CmasModuleAdvanceConfig getModuleConfig(String moduleCode, String configCode) {
		CmasGetHospitalDetailResult result = getHosplitalObject();
		if (result == null || result.getModules() == null) {
			return null;
		}
		CmasHospitalModule[] modules = result.getModules();
		for (CmasHospitalModule mCmasHospitalModule : modules) {
			if (moduleCode.equals(mCmasHospitalModule.getModuleCode())) {
				CmasModuleAdvanceConfig[] advanceConfigs = mCmasHospitalModule.getAdvanceConfigs();
				for (CmasModuleAdvanceConfig cmasModuleAdvanceConfig : advanceConfigs) {
					if (configCode.equals(cmasModuleAdvanceConfig.getConfigCode())) {
						return cmasModuleAdvanceConfig;
					}
				}
				// The search ends at the first module with a matching code, and if that module
				// lacks the config, null is returned without checking later modules. That module's
				// advanceConfigs must be non-null.
				return null;
			}
		}
		return null;
	}

	/**
	 * 是否配置了用户中心菜单
	 */
	public static boolean hasUserMenu() {
		if (mCmasGetHospitalDetailResult ==null || mCmasGetHospitalDetailResult.getModules()==null) {
			return  false;
		}
		
		for (CmasHospitalModule m : mCmasGetHospitalDetailResult.getModules()) {
			if (m.getModulePosition() == CmasModulePosition.user_menu) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否配置了快捷菜单
	 */
	public static boolean hasShortcutMenu() {
		if (mCmasGetHospitalDetailResult ==null || mCmasGetHospitalDetailResult.getModules()==null) {
			return  false;
		}
		
		for (CmasHospitalModule m : mCmasGetHospitalDetailResult.getModules()) {
			if (m.getModulePosition() == CmasModulePosition.shortcut_menu) {
				return true;
			}
		}
		return false;
	}
}
