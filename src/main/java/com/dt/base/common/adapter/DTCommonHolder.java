/*
 * Base for a row holder. It keeps the row view, runs view injection against it, and stores the
 * bound item before calling the subclass hook.
 */
package com.dt.base.common.adapter;

import android.view.View;

import mobi.zendetro.cma.util.AutoInjecter;

public abstract class DTCommonHolder<E> implements AutoInjecter.ViewFinder {

    /**
     * Package-private so the adapter can set it directly before each bind.
     */
    boolean selected;
    @SuppressWarnings("unused")
    protected final View listitem;
    protected E entity;

    public DTCommonHolder(View listitem) {
        this.listitem = listitem;
        // Passes itself as the view finder, so lookups go through findViewById below.
        AutoInjecter.inject(this, DTCommonHolder.class, this);
    }

    @Override
    public View findViewById(int resid) {
        return listitem.findViewById(resid);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEntity(final E entity, int position) throws Exception {
        // Assigned before the hook, so onEntitySetted sees the new item in the field.
        this.entity = entity;
        onEntitySetted(position);
    }

    protected abstract void onEntitySetted(int position) throws Exception;
}
