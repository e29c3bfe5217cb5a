/*
 * Connects SplashActivity to its root ConstraintLayout. The constructor finds the view by id in
 * the given source, or in the window's decor view, and stores it in the activity field. unbind
 * clears the field and throws if it is called twice.
 */
package com.privevia.app.enduser.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.app.enduser.R;

@SuppressWarnings("unchecked")
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing from the source or the view is not a
    // ConstraintLayout.
    target.splashRootLayout = Utils.findRequiredViewAsType(source, R.id.splash_root_layout, "field 'splashRootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashRootLayout = null;
  }
}
