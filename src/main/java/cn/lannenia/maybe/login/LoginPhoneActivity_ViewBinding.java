/*
 * Binds a LoginPhoneActivity to its layout through ButterKnifeUtils. The constructor looks up
 * eight views and assigns them to the activity's fields. It attaches debouncing click listeners so
 * tv_next and view_bg call onViewClicked, while btn_back calls onBack. The three clickable views
 * are also held here so unbind can remove their listeners after clearing the activity's fields.
 * Every lookup is required, so a layout missing any of these ids fails at bind time.
 */
package cn.lannenia.maybe.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.internal.DebouncingClickListener;
import binding.internal.ButterKnifeUtils;

import cn.honey.chat.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    public LoginPhoneActivity target;

    public View btnBackView;

    public View tvNextView;

    public View viewBgView;

    /**
     * Declared final so the anonymous listeners below can capture it.
     */
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mEtPhone = ButterKnifeUtils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTvProtocol = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        view = ButterKnifeUtils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = ButterKnifeUtils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mViewBack is assigned the plain View with no cast, so btn_back may be of any view type.
        view = ButterKnifeUtils.findRequiredView(source, R.id.btn_back, "field 'mViewBack' and method 'onBack'");
        target.mViewBack = view;
        btnBackView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onBack();
            }
        });
        target.cb_choose = ButterKnifeUtils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cb_choose'", CheckBox.class);
        target.iv_agree_notice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_agree_notice, "field 'iv_agree_notice'", ImageView.class);
        target.recycler_view = ButterKnifeUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        // view_bg and tv_next both feed onViewClicked with the clicked view, so one handler on the
        // activity serves both.
        view = ButterKnifeUtils.findRequiredView(source, R.id.view_bg, "field 'view_bg' and method 'onViewClicked'");
        target.view_bg = view;
        viewBgView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before being nulled, so the activity's fields can still
        // be cleared below; a second unbind sees null and throws.
        LoginPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mTvProtocol = null;
        target.mTvNext = null;
        target.mViewBack = null;
        target.cb_choose = null;
        target.iv_agree_notice = null;
        target.recycler_view = null;
        target.view_bg = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        viewBgView.setOnClickListener(null);
        viewBgView = null;
    }
}
