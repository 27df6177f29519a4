/*
 * ButterKnife view binding for ResetPasswordActivity. The constructor looks up each view by id in
 * the source view, checks its type and assigns it to the matching activity field. unbind clears
 * those fields and then lets the parent binding clear its own.
 */
package com.lanvavio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.HxBaseActivity_ViewBinding;
import com.lanvavio.app.view.StateButton;
import com.xwray.passwordview.PasswordView;

public class ResetPasswordActivity_ViewBinding extends HxBaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no source given, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.sb_01 = Utils.findRequiredViewAsType(source, R.id.sb_01, "field 'sb_01'", StateButton.class);
    target.sb_02 = Utils.findRequiredViewAsType(source, R.id.sb_02, "field 'sb_02'", StateButton.class);
    target.et_01 = Utils.findRequiredViewAsType(source, R.id.et_01, "field 'et_01'", PasswordView.class);
    target.et_02 = Utils.findRequiredViewAsType(source, R.id.et_02, "field 'et_02'", PasswordView.class);
    target.ll_s_title = Utils.findRequiredViewAsType(source, R.id.ll_s_title, "field 'll_s_title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info = null;
    target.sb_01 = null;
    target.sb_02 = null;
    target.et_01 = null;
    target.et_02 = null;
    target.ll_s_title = null;

    // The parent is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
