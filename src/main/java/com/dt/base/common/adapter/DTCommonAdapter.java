/*
 * Backs an Android list widget with an in-memory list of items and draws each row through a holder
 * subclass built by reflection. getView inflates a row only when no recycled view is given. It
 * then reuses the holder stored as a tag on that view, or builds one through its public (View)
 * constructor. Next it marks the holder selected when its position matches the selection, runs the
 * hooks, and binds the item. The selection is a single index, -1 for none.
 */
package com.dt.base.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DTCommonAdapter<E, H extends DTCommonHolder<E>> extends BaseAdapter {

    private static final int TAG_HOLDER = 1234567890;
    protected final Context context;
    protected final List<E> dataList = new ArrayList<>();
    private final Class<H> holderClass;
    private final int itemLayoutResId;
    /**
     * -1 means no selection; getSelectedItem also treats any index outside the list as no
     * selection.
     */
    private int selectedPosition = -1;

    public DTCommonAdapter(Context context, int itemLayoutResId, Class<H> holderClass) {
        this.context = context;
        this.itemLayoutResId = itemLayoutResId;
        this.holderClass = holderClass;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws every row, so each holder's selected flag is recomputed in getView.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected or the index is stale, e.g. index 5 after the list has
     * shrunk to 3 items.
     */
    public E getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            return dataList.get(selectedPosition);
        }
        return null;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public E getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when items are inserted or removed before it.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view already carries its holder tag, so inflation and holder construction
        // happen only for new rows.
        if(convertView == null){
            convertView = View.inflate(context, itemLayoutResId, null);
        }

        try {

            H holder = (H) convertView.getTag(TAG_HOLDER);

            // getConstructor finds only public constructors, so a holder class needs a public
            // constructor taking one View; otherwise the exception is logged and the row is
            // returned unbound.
            if (holder == null) {
                // Holder subclasses are created through their (View) constructor
                Constructor<H> con = holderClass.getConstructor(View.class);
                con.setAccessible(true);
                holder = con.newInstance(convertView);
            }
            convertView.setTag(TAG_HOLDER, holder);
            // Set before binding so onEntitySetted can read isSelected() for this position.
            holder.selected = (selectedPosition == position);
            // Hook order per row: the no-arg before-hook, the position before-hook, setEntity,
            // then the after-hook.
            onBeforeHolderEntitySetted(holder);
            onBeforeHolderEntitySetted(holder, position);
            holder.setEntity(getItem(position), position);
            onAfterHolderEntitySetted(holder);
        } catch (Exception e) {
            Log.e(getClass().getName(), holderClass.getName(), e);
            e.printStackTrace();
        }

        return convertView;
    }

    protected void onBeforeHolderEntitySetted(H holder) {

    }

    protected void onBeforeHolderEntitySetted(H holder, int position) {

    }

    protected void onAfterHolderEntitySetted(H holder) {

    }

    /**
     * The add and remove mutators below do not call notifyDataSetChanged; the caller must notify
     * after changing the list. clear() notifies, so a list emptied before a reload never lays out
     * with the old count.
     */
    public void add(E entity) {
        dataList.add(entity);
    }

    public void addAll(List<E> entityList) {
        dataList.addAll(entityList);
    }

    /**
     * Arrays.asList wraps the varargs array, and addAll then copies its elements in order.
     */
    public void addAll(E... entities) {
        dataList.addAll(Arrays.asList(entities));
    }

    public void remove(E entity) {
        // Removes only the first element equal by equals(), if there is one; the selection index
        // is not adjusted.
        dataList.remove(entity);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void updateListView(List<E> list) {
        // Reset first, because the old index refers to the previous list.
        selectedPosition = -1;
        clear();
        addAll(list);
        notifyDataSetChanged();
    }

}
