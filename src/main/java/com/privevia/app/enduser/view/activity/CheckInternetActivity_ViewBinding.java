/*
 * Connects CheckInternetActivity to its layout. The constructor finds the progress bar, the shadow
 * layout and the button by id, stores them in the activity's fields and routes button clicks to
 * internetBtn(). unbind reverses this by clearing the fields and the listener, and it may run only
 * once.
 */
package com.privevia.app.enduser.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.app.enduser.R;

@SuppressWarnings("unchecked")
public class CheckInternetActivity_ViewBinding implements Unbinder {
  private CheckInternetActivity target;

  /**
   * Keeps the button view so that unbind can remove its click listener after the activity fields
   * are cleared.
   */
  private View view7f090093;

  @UiThread
  public CheckInternetActivity_ViewBinding(CheckInternetActivity target) {
    // The one-argument form searches the whole window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInternetActivity_ViewBinding(final CheckInternetActivity target, View source) {
    this.target = target;

    target.internetBtnProgressbar = Utils.findRequiredViewAsType(source, R.id.internet_btn_progressbar, "field 'internetBtnProgressbar'", ProgressBar.class);
    target.internetBtnShadow = Utils.findRequiredViewAsType(source, R.id.internet_btn_shadow, "field 'internetBtnShadow'", RelativeLayout.class);
    View view;
    // The view is looked up untyped first because the same view serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.internet_btn, "field 'internetBtn' and method 'internetBtn'");
    target.internetBtn = Utils.castView(view, R.id.internet_btn, "field 'internetBtn'", Button.class);
    view7f090093 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive together, so a quick
    // double tap does not run internetBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internetBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInternetActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.internetBtnProgressbar = null;
    target.internetBtnShadow = null;
    target.internetBtn = null;

    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
