/*
 * Binds the settings screen layout to typed references. It holds plain views for the item
 * container, a lookup under the root_view id, and the quit text, plus nested bindings for nine
 * setting rows and the title bar. bind finds each container by id and immediately wraps it with
 * SettingItemBinding.bind or TitleBarBinding.bind, so each nested binding is built before the next
 * lookup runs. Only when every lookup succeeds does the constructor receive the results. Otherwise
 * a NullPointerException names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.honey.chat.R;
import app.core.base.binding.TitleBarBinding;

public final class SettingsActivityBinding {
  /**
   * Each SettingItemBinding field wraps the view found under its own id, not a copy of its views.
   */
  public final SettingItemBinding layoutAboutUs;
  public final SettingItemBinding layoutClearCache;
  /**
   * Held as a plain LinearLayout, unlike the rows around it, so no nested binding is made for it.
   */
  public final LinearLayout layoutItem;
  public final SettingItemBinding layoutMessageNotice;
  public final SettingItemBinding layoutPrivacyProtocol;
  public final SettingItemBinding layoutPrivacySwitcher;
  public final SettingItemBinding layoutSettingAccount;
  public final SettingItemBinding layoutSettingPrivacy;
  public final SettingItemBinding layoutTrendBlock;
  public final SettingItemBinding layoutUserProtocol;
  public final ConstraintLayout rootView;
  public final ConstraintLayout rootConstraintLayout;
  /**
   * A binding over the included title bar view, built by TitleBarBinding.bind rather than held as
   * a raw view.
   */
  public final TitleBarBinding titleBar;
  public final TextView tvQuitLogin;

  /**
   * Nine parameters share the SettingItemBinding type, so the call in bind must list them in this
   * exact order. Swapping two of them would compile and leave rows bound to the wrong fields.
   */
  public SettingsActivityBinding(ConstraintLayout rootView, SettingItemBinding layoutAboutUs, SettingItemBinding layoutClearCache, LinearLayout layoutItem, SettingItemBinding layoutMessageNotice, SettingItemBinding layoutPrivacyProtocol, SettingItemBinding layoutPrivacySwitcher, SettingItemBinding layoutSettingAccount, SettingItemBinding layoutSettingPrivacy, SettingItemBinding layoutTrendBlock, SettingItemBinding layoutUserProtocol, ConstraintLayout rootConstraintLayout, TitleBarBinding titleBar, TextView tvQuitLogin) {
    this.rootView = rootView;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutClearCache = layoutClearCache;
    this.layoutItem = layoutItem;
    this.layoutMessageNotice = layoutMessageNotice;
    this.layoutPrivacyProtocol = layoutPrivacyProtocol;
    this.layoutPrivacySwitcher = layoutPrivacySwitcher;
    this.layoutSettingAccount = layoutSettingAccount;
    this.layoutSettingPrivacy = layoutSettingPrivacy;
    this.layoutTrendBlock = layoutTrendBlock;
    this.layoutUserProtocol = layoutUserProtocol;
    this.rootConstraintLayout = rootConstraintLayout;
    this.titleBar = titleBar;
    this.tvQuitLogin = tvQuitLogin;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root is returned
   * unattached.
   */
  public static SettingsActivityBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static SettingsActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // Inflated with attach false and added below, because attaching during inflate would return
    // viewGroup instead of the root that bind needs. viewGroup must be non-null when
    // attachToParent is true.
    View view = layoutInflater.inflate(R.layout.activity_settings, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Each lookup runs only if the previous one succeeded, and missingId is set before each lookup,
   * so a failure reports the first id not found.
   */
  public static SettingsActivityBinding bind(View view) {
    // Binding name of the view being looked up, reported when it is missing
    String missingId = "layoutAboutUs";
    View layoutAboutUsView = view.findViewById(R.id.layout_about_us);
    if (layoutAboutUsView != null) {
      // The nested bind runs as soon as its container is found. If it throws, that exception
      // leaves this method before any later lookup, and the throw at the end is not reached.
      SettingItemBinding layoutAboutUs = SettingItemBinding.bind(layoutAboutUsView);
      missingId = "layoutClearCache";
      View layoutClearCacheView = view.findViewById(R.id.layout_clear_cache);
      if (layoutClearCacheView != null) {
        SettingItemBinding layoutClearCache = SettingItemBinding.bind(layoutClearCacheView);
        missingId = "layoutItem";
        // Must be a LinearLayout. Another view type under this id fails the cast with
        // ClassCastException instead of being reported as missing.
        LinearLayout layoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
        if (layoutItem != null) {
          missingId = "layoutMessageNotice";
          View layoutMessageNoticeView = view.findViewById(R.id.layout_message_notice);
          if (layoutMessageNoticeView != null) {
            SettingItemBinding layoutMessageNotice = SettingItemBinding.bind(layoutMessageNoticeView);
            missingId = "layoutPrivacyProtocol";
            View layoutPrivacyProtocolView = view.findViewById(R.id.layout_privacy_protocol);
            if (layoutPrivacyProtocolView != null) {
              SettingItemBinding layoutPrivacyProtocol = SettingItemBinding.bind(layoutPrivacyProtocolView);
              missingId = "layoutPrivacySwitcher";
              View layoutPrivacySwitcherView = view.findViewById(R.id.layout_privacy_switcher);
              if (layoutPrivacySwitcherView != null) {
                SettingItemBinding layoutPrivacySwitcher = SettingItemBinding.bind(layoutPrivacySwitcherView);
                missingId = "layoutSettingAccount";
                View layoutSettingAccountView = view.findViewById(R.id.layout_setting_account);
                if (layoutSettingAccountView != null) {
                  SettingItemBinding layoutSettingAccount = SettingItemBinding.bind(layoutSettingAccountView);
                  missingId = "layoutSettingPrivacy";
                  View layoutSettingPrivacyView = view.findViewById(R.id.layout_setting_privacy);
                  if (layoutSettingPrivacyView != null) {
                    SettingItemBinding layoutSettingPrivacy = SettingItemBinding.bind(layoutSettingPrivacyView);
                    missingId = "layoutTrendBlock";
                    View layoutTrendBlockView = view.findViewById(R.id.layout_trend_block);
                    if (layoutTrendBlockView != null) {
                      SettingItemBinding layoutTrendBlock = SettingItemBinding.bind(layoutTrendBlockView);
                      missingId = "layoutUserProtocol";
                      View layoutUserProtocolView = view.findViewById(R.id.layout_user_protocol);
                      if (layoutUserProtocolView != null) {
                        SettingItemBinding layoutUserProtocol = SettingItemBinding.bind(layoutUserProtocolView);
                        missingId = "rootView";
                        // This is a separate lookup from the view passed in. The field rootView is
                        // the passed view cast to ConstraintLayout, while this view is reported as
                        // rootView but stored in rootConstraintLayout. If the root carries this id, both
                        // fields hold the same object.
                        ConstraintLayout rootConstraintLayout = (ConstraintLayout) view.findViewById(R.id.root_view);
                        if (rootConstraintLayout != null) {
                          missingId = "titleBar";
                          View titleBarView = view.findViewById(R.id.title_bar);
                          if (titleBarView != null) {
                            // Wrapped right after its container is found, like the setting rows,
                            // so a problem inside the title bar surfaces before tvQuitLogin is
                            // looked up.
                            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                            missingId = "tvQuitLogin";
                            TextView tvQuitLogin = (TextView) view.findViewById(R.id.tv_quit_login);
                            if (tvQuitLogin != null) {
                              // The passed view is cast to ConstraintLayout only here, after all
                              // lookups pass, so a root of another type throws ClassCastException
                              // at this point.
                              return new SettingsActivityBinding((ConstraintLayout) view, layoutAboutUs, layoutClearCache, layoutItem, layoutMessageNotice, layoutPrivacyProtocol, layoutPrivacySwitcher, layoutSettingAccount, layoutSettingPrivacy, layoutTrendBlock, layoutUserProtocol, rootConstraintLayout, titleBar, tvQuitLogin);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached on the first null lookup. For example, if every row is found but layout_item is
    // missing, missingId is layoutItem and the message ends with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the view given to bind, not the one stored in rootConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
