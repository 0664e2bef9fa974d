/*
 * Keeps a process-wide registry of live activities, grouped by runtime class, behind a lazily
 * created singleton. BaseActivity adds each instance in onCreate and removes it on release, and
 * finishActivity finishes every tracked instance of the given classes. The map is static with no
 * locking, so all calls belong on the main thread.
 */
package com.valtetor.conveniencemedical.act.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityManage {
	
	private static ActivityManage activityManage;
	private ActivityManage(){};
	
	public static ActivityManage getInstance(){
		if(activityManage == null){
			activityManage = new ActivityManage();
		}
		return activityManage;
	}
	
	private static Map<Class<?>, List<Activity>> mapActivitys = null;
	
	public void addActivity(Activity activity){
		if(mapActivitys == null){
			mapActivitys = new HashMap<Class<?>, List<Activity>>();
		}
		List<Activity> actList = mapActivitys.get(activity.getClass());
		if(actList == null){
			actList = new ArrayList<Activity>();
			mapActivitys.put(activity.getClass(), actList);
		}
		actList.add(activity);
	}
	
	/**
	 * Drops the given instance and every instance of the same class added after it: for [A1, A2,
	 * A3], removing A2 finds index 1 and trims the list to [A1]. An instance not in the list
	 * leaves it unchanged.
	 */
	public void removeActivity(Activity mActivity){
		if(mapActivitys != null && mActivity != null){
			List<Activity> list = mapActivitys.get(mActivity.getClass());
			int index = list.indexOf(mActivity);
			if(index >= 0){
				while (list.size()>index) {
					list.remove(index);
				}
			}
		}
	}
	
	public void finishActivity(Class<?>...activityClasses){
		for(Class<?> cls : activityClasses){
			List<Activity> list = mapActivitys.get(cls);
			if(list != null){
				// Iterates over a copy because BaseActivity.finish() calls removeActivity, which
				// shrinks this same list during the loop.
				Activity[] acts=list.toArray(new Activity[list.size()]);
				for(Activity act:acts)
					if(act!=null)
						act.finish();
			}
		}
	}
}
