package com.lannevan.hsinformation.widget.menu;

/**
 * A long press on a cell of GridViewPager, with the same arguments as GridItemClickListener.
 */
public interface GridItemLongClickListener {
    void click(int position, int which, String name);
}
