package com.lannevan.hsinformation.widget.menu;

/**
 * A tap on a cell of GridViewPager.
 */
public interface GridItemClickListener {
    /**
     * @param position index of the cell's model in the list given to init
     * @param which    the page the cell is on, from 0
     * @param name     the model's name
     */
    void click(int position, int which, String name);
}
