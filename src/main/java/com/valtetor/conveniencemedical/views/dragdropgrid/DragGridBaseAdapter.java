/*
 * Callbacks that a draggable grid uses to move an item and to hide one position.
 */
package com.valtetor.conveniencemedical.views.dragdropgrid;

public interface DragGridBaseAdapter {
    public void reorderItems(int originalPosition, int newPosition);

    public void setHideItem(int hidePosition);
}
