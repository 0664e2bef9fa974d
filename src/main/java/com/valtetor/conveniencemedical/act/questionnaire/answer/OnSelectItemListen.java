/*
 * Callback that NewItemButton invokes with the number on a tapped button.
 */
package com.valtetor.conveniencemedical.act.questionnaire.answer;

public interface OnSelectItemListen {

    void selected(Integer s);
}
