/*
 * Declares what a grid adapter provides for drag reordering: per-position permission, moves and
 * column count.
 */
package com.elteto.view.module.dynamicgrid;

public interface DynamicGridAdapterInterface {

	public boolean canReorder(int pos);

	public void reorderItems(int originalPosition, int newPosition);

	public int getColumnCount();
}
