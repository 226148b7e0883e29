/*
 * Callback that receives a chosen item as an Object along with its position.
 */
package com.example.hhplanproject.interfaces;

public interface AlertItemChooseListener {

    void onItemChoose(Object msg, int position);
}
