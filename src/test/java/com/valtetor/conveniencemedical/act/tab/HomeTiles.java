package com.valtetor.conveniencemedical.act.tab;

import static com.valtetor.conveniencemedical.AppTestBase.clickItem;

import android.app.Activity;
import android.widget.GridView;

import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.lang.reflect.Field;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

/** Test steps on the home screen that the job tests share. */
public final class HomeTiles {

	private HomeTiles() {
	}

	/**
	 * HomeActivity keeps its fragments in static fields, which outlive a test's home screen (never
	 * destroyed here); a test's app starts with none, as a new process would.
	 */
	public static void newHome() {
		try {
			HomeActivity.leftFragment = null;
			Field tab = HomeActivity.class.getDeclaredField("tabFragment");
			tab.setAccessible(true);
			tab.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps the home grid's tile of that name, scrolled to as a user would. */
	public static void clickTile(Activity home, String name) {
		GridView grid = home.findViewById(R.id.home_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((CmasHospitalModule) grid.getAdapter().getItem(i)).getModuleName())) {
				clickItem(grid, i);
				return;
			}
		}
		throw new AssertionError("no tile " + name);
	}
}
