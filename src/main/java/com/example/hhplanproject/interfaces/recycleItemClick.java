/*
 * Callback that reports a click on an item by its position.
 */
package com.example.hhplanproject.interfaces;

public interface recycleItemClick {
    void onItemClick(int position);
}
