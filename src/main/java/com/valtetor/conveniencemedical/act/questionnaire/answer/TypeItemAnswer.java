/*
 * Holds a private value map that is reachable only through a private getter; getView returns null.
 */
package com.valtetor.conveniencemedical.act.questionnaire.answer;

import android.view.View;

import java.util.HashMap;

public class TypeItemAnswer {

	private HashMap<String, Object> valueMap = new HashMap<>();

	public View getView() {
		return null;
	}

	private HashMap<String, Object> getValue() {
		return valueMap;
	}

	/**
	 * Package-private callback that takes a view and an int.
	 */
	interface OnCheckedChangeListener {
		void onCheckedChanged(View view, int i);
	}
}
