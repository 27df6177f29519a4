/*
 * Binds the four annotated views of LoginNotifyActivity. The constructor looks each id up under
 * the source view and assigns it to the matching field. unbind() nulls them and can run only once
 * per binding.
 */
package com.lanvavio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.HxBaseActivity_ViewBinding;

public class LoginNotifyActivity_ViewBinding extends HxBaseActivity_ViewBinding {
  private LoginNotifyActivity target;

  public LoginNotifyActivity_ViewBinding(LoginNotifyActivity target) {
    // Uses the window's decor view as the root, so all four ids must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginNotifyActivity_ViewBinding(LoginNotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted field name goes into
    // that error text.
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.sb_01 = Utils.findRequiredViewAsType(source, R.id.sb_01, "field 'sb_01'", TextView.class);
    target.sb_02 = Utils.findRequiredViewAsType(source, R.id.sb_02, "field 'sb_02'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginNotifyActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_01 = null;
    target.tv_02 = null;
    target.sb_01 = null;
    target.sb_02 = null;

    super.unbind();
  }
}
