/*
 * Connects the settings screen's fields and click handling to views inside a source view, then
 * undoes that in unbind. The constructor stores seven layout fields and two TextView fields on the
 * target. It routes clicks from four views to the target's single onClick, keeping those four
 * views in fields of its own. unbind may run only once after construction: it clears the target's
 * fields and detaches each stored listener.
 */
package cn.lannenia.maybe.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import cn.honey.chat.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  /**
   * This field and the three after it exist only so that unbind can later remove the click
   * listener from the same view object.
   */
  public View viewRightTitle;

  public View viewTitle;

  public View viewBack;

  public View viewQuitLogin;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutUserPhone = c_2.a(source, R.id.layout_user_phone, "field 'mLayoutUserPhone'");
    target.mLayoutCommonProblem = c_2.a(source, R.id.layout_common_problem, "field 'mLayoutCommonProblem'");
    target.mLayoutUserProtocol = c_2.a(source, R.id.layout_user_protocol, "field 'mLayoutUserProtocol'");
    target.mLayoutCancelAccount = c_2.a(source, R.id.layout_cancel_account, "field 'mLayoutCancelAccount'");
    target.mLayoutPrivacyProtocol = c_2.a(source, R.id.layout_privacy_protocol, "field 'mLayoutPrivacyProtocol'");
    target.mLayoutClearCache = c_2.a(source, R.id.layout_clear_cache, "field 'mLayoutClearCache'");
    target.mLayoutSettingPrivacy = c_2.a(source, R.id.layout_setting_privacy, "field 'mLayoutSettingPrivacy'");
    // The same result for tv_right_title serves twice: it becomes the click view, and it is passed
    // again with TextView.class to fill mTvRightTitle.
    view = c_2.a(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
    target.mTvRightTitle = c_2.a(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewRightTitle = view;
    // Each anonymous listener captures the final target parameter, so every click reaches the same
    // onClick whatever view was pressed.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = c_2.a(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_back and tv_quit_login get only a click listener and no field on the target.
    view = c_2.a(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.tv_quit_login, "method 'onClick'");
    viewQuitLogin = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutUserPhone = null;
    target.mLayoutCommonProblem = null;
    target.mLayoutUserProtocol = null;
    target.mLayoutCancelAccount = null;
    target.mLayoutPrivacyProtocol = null;
    target.mLayoutClearCache = null;
    target.mLayoutSettingPrivacy = null;
    target.mTvRightTitle = null;
    target.mTvTitle = null;

    // Listeners are removed because each one holds the target. If they stayed, views that outlive
    // the binding would keep the activity reachable.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQuitLogin.setOnClickListener(null);
    viewQuitLogin = null;
  }
}
