/*
 * Holder contract: subclasses receive the row view first, then bind an entity to it.
 */
package com.valtetor.conveniencemedical.adapter;

import android.view.View;

public abstract class BaseHolder<E> {

    public abstract void setItemView(View listitem);

    public abstract void setEntity(E entity);
}
