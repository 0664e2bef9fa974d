/*
 * Single-method contract through which an implementer hands back its View.
 */
package com.valtetor.conveniencemedical.act.questionnaire.answer;

import android.view.View;

public interface IAnswer {

    public View getView();

}
