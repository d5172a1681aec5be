/*
 * Holds one BaseActivity and hands it out as Activity, BaseActivity or Context, always the same
 * object. It also builds a new ActivityViewHelper or ActivityDataSource around whatever Activity
 * it is given.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import base.BaseActivity;
import app.ui.ActivityDataSource;
import app.ui.ActivityViewHelper;
import app.ui.DataSource;
import app.ui.ViewHelper;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
public class ActivityModule {
  private final BaseActivity activity;

  public ActivityModule(BaseActivity activity) {
    this.activity = activity;
  }

  Activity getActivity() {
    return activity;
  }

  /**
   * The argument, not the stored field, is wrapped, so any Activity passed in is used.
   */
  ViewHelper createViewHelper(Activity activity) {
    return new ActivityViewHelper(activity);
  }

  DataSource createViewController(Activity activity) {
    return new ActivityDataSource(activity);
  }

  BaseActivity getBaseActivity() {
    return activity;
  }

  Context getContext() {
    return activity;
  }
}
