/*
 * Binds rl_progress of an HxBaseActivity to R.id.rl_progress, searching the window's decor view
 * unless a source view is given. findRequiredViewAsType throws if the view is missing or of
 * another type. unbind clears the field and throws IllegalStateException on a second call.
 */
package com.lanvavio.app.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarefen.websocket.R;

public class HxBaseActivity_ViewBinding implements Unbinder {
  private HxBaseActivity target;

  public HxBaseActivity_ViewBinding(HxBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HxBaseActivity_ViewBinding(HxBaseActivity target, View source) {
    this.target = target;

    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HxBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_progress = null;
  }
}
