/*
 * ButterKnife view binder for MainActivity: bind looks up the two required views by id and casts
 * them into the activity's main_layout and gridView fields, and unbind clears both fields again.
 */
package com.example.hhplanproject.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.hhplanproject.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main, "field 'main_layout'");
    target.main_layout = finder.castView(view, R.id.main, "field 'main_layout'");
    view = finder.findRequiredView(source, R.id.fragment_work_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.fragment_work_grid, "field 'gridView'");
  }

  /**
   * Nulls the same two fields that bind filled, so the activity stops referencing the inflated
   * views.
   */
  @Override public void unbind(T target) {
    target.main_layout = null;
    target.gridView = null;
  }
}
