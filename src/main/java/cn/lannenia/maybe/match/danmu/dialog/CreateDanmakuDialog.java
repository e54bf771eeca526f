/*
 * Lets the user write a new danmaku of 5 to 50 characters, pick a type from a set of tags, and
 * post it through DanmakuRepository. onCreate binds the views and builds the tags from
 * ActivityConfigManager's list, preselecting the last type stored under LAST_SAVE_TYPE. Tapping a
 * tag makes it the single selection and stores its id. show() clears the input and displays the
 * remaining daily send count. Tapping send runs validateContent and then submitDanmaku, whose
 * callback chooses by the returned status between a toast, a school-auth dialog and closing.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.common.bean.InitInfoBean;
import cn.lannenia.maybe.bean.DanmakuCreateWrapper;
import cn.lannenia.maybe.dialog.SchoolAuthDialog;

import com.google.android.flexbox.FlexboxLayout;

import core.module.common.ActivityConfigManager;
import core.module.common.DensityUtils;
import core.module.common.PrefsUtil;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.span.SpannableBuilder;
import core.module.common.stats.Analytics;
import core.module.common.toast.ToastUtils;
import core.module.app.account.FeatureFlags;
import app.core.business.match.danmaku.DanmakuRepository;
import app.core.business.match.danmaku.BarrageConfigManager;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public class CreateDanmakuDialog extends Dialog {
    public Context context;

    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.flex_type_layout)
    public FlexboxLayout flexTypeLayout;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @BindView(R.id.iv_top_icon)
    public ImageView ivTopIcon;
    /**
     * Passed to DanmakuRepository when the repository is first created.
     */
    public LifecycleOwner lifecycleOwner;

    @BindView(R.id.root_view)
    public ConstraintLayout rootView;

    @BindView(R.id.tv_left_count)
    public TextView tvLeftCount;

    @BindView(R.id.tv_left_letter)
    public TextView tvLeftLetter;

    @BindView(R.id.tv_send)
    public TextView tvSend;

    @BindView(R.id.view_bg)
    public View viewBg;

    @BindView(R.id.view_zero)
    public View viewZero;
    /**
     * Created on the first submit and reused for later ones.
     */
    public DanmakuRepository danmakuRepository = null;
    /**
     * Created the first time a post returns 6101 for a user without school auth, then reused.
     */
    public SchoolAuthDialog schoolAuthDialog = null;
    /**
     * Clearing every tag before selecting the tapped one leaves exactly that tag selected, and its
     * Integer id is stored so that the next buildTypeTags preselects it.
     */
    public View.OnClickListener typeClickListener = view -> {
        clearTypeSelection();
        view.setSelected(true);
        PrefsUtil.putInt("LAST_SAVE_TYPE", ((Integer) view.getTag()).intValue());
    };

    public CreateDanmakuDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Runs from onCreate through setupInput. Width is shared three ways after a 135dp margin: if
     * dp2px(135) returns 405 on a 1080-pixel-wide screen, each tag is (1080 - 405) / 3 = 225
     * pixels wide and 36dp high. Each tag carries its type id as an Integer tag, which
     * getSelectedType reads back.
     */
    public final void buildTypeTags() {
        List<InitInfoBean.BarrageType> types = ActivityConfigManager.getBarrageTypes();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // three tags per row
        int itemWidth = (this.context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 135.0f)) / 3;
        int itemHeight = DensityUtils.dp2px(getContext(), 36.0f);
        for (InitInfoBean.BarrageType barrageType : types) {
            View tagView = layoutInflater.inflate(R.layout.layout_tag_item, this.flexTypeLayout, false);
            tagView.setOnClickListener(this.typeClickListener);
            tagView.setTag(Integer.valueOf(barrageType.id));
            // A stored 0 preselects the type with id 1; otherwise the tag matching the stored id
            // is preselected. If the stored id is not in the current list, no tag starts selected
            // and validateContent asks for a type.
            if (PrefsUtil.getInt("LAST_SAVE_TYPE") == 0) {
                if (barrageType.id == 1) {
                    tagView.setSelected(true);
                }
            } else if (barrageType.id == PrefsUtil.getInt("LAST_SAVE_TYPE")) {
                tagView.setSelected(true);
            }
            ((TextView) tagView.findViewById(R.id.tv_tag)).setText(barrageType.name);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
            this.flexTypeLayout.addView(tagView, layoutParams);
        }
    }

    /**
     * Does nothing when the layout is not bound.
     */
    public final void clearTypeSelection() {
        if (this.flexTypeLayout != null) {
            int childCount = this.flexTypeLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                this.flexTypeLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Returns the id of the first selected child, or -1 when none is selected or the layout is not
     * bound; validateContent treats -1 as no type chosen.
     */
    public final int getSelectedType() {
        if (this.flexTypeLayout != null) {
            int childCount = this.flexTypeLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = this.flexTypeLayout.getChildAt(i);
                if (child.isSelected()) {
                    return ((Integer) child.getTag()).intValue();
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Same counter as in the check dialog but against 50, so 7 characters give "7/50字".
     */
    public final String letterCountText() {
        return this.etContent.getText().length() + "/50字";
    }

    /**
     * Must run after ButterKnife.bind because it reads flexTypeLayout, tvLeftLetter and etContent;
     * the watcher refreshes the counter after every edit.
     */
    public final void setupInput() {
        buildTypeTags();
        this.tvLeftLetter.setText(letterCountText());
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                CreateDanmakuDialog.this.tvLeftLetter.setText(CreateDanmakuDialog.this.letterCountText());
            }
        });
    }

    /**
     * Sends the selected type id and the raw text; onViewClicked calls it only after
     * validateContent has passed.
     */
    public final void submitDanmaku() {
        if (this.danmakuRepository == null) {
            this.danmakuRepository = new DanmakuRepository(getContext(), this.lifecycleOwner);
        }
        this.danmakuRepository.createDanmaku(getContext(), getSelectedType(), this.etContent.getText().toString(), new ApiCallback<DanmakuCreateWrapper>() {
            @Override // d.c.c.a0.b.ApiCallback
            public void onSuccess(DanmakuCreateWrapper danmakuCreateWrapper) {
                super.onSuccess(danmakuCreateWrapper);
                // A null response body is ignored without a toast.
                if (danmakuCreateWrapper == null) {
                    return;
                }
                int status = danmakuCreateWrapper.status;
                // On 1000 the returned data replaces the stored config, which is what refreshes
                // the send count that show() reads; the input is then cleared and the dialog
                // closes. On 7101 the dialog closes without a toast.
                if (status == 1000) {
                    ToastUtils.show(CreateDanmakuDialog.this.context, "发布成功");
                    BarrageConfigManager.saveConfig(danmakuCreateWrapper.data);
                    CreateDanmakuDialog.this.resetAndDismiss();
                } else if (status == 7101) {
                    CreateDanmakuDialog.this.resetAndDismiss();
                } else if (status == 6101) {
                    // On 6101, users who already have school auth see the server's desc or a
                    // fallback text; others get the reusable SchoolAuthDialog, and this dialog
                    // stays open.
                    if (FeatureFlags.hasSchoolAuth()) {
                        ToastUtils.show(CreateDanmakuDialog.this.context, !TextUtils.isEmpty(danmakuCreateWrapper.desc) ? danmakuCreateWrapper.desc : "发布失败，请重试");
                    } else {
                        if (CreateDanmakuDialog.this.schoolAuthDialog == null) {
                            CreateDanmakuDialog.this.schoolAuthDialog = new SchoolAuthDialog(CreateDanmakuDialog.this.context);
                        }
                        CreateDanmakuDialog.this.schoolAuthDialog.show();
                    }
                } else {
                    // Any other status shows the server's desc, or the fallback text when desc is
                    // empty, and keeps the dialog open with its text.
                    ToastUtils.show(CreateDanmakuDialog.this.context, !TextUtils.isEmpty(danmakuCreateWrapper.desc) ? danmakuCreateWrapper.desc : "发布失败，请重试");
                }
            }

            @Override // d.c.c.a0.b.ApiCallback
            public void onError(ApiException apiException) {
                super.onError(apiException);
                // Network or parse failures toast the exception message, or the fallback when it
                // is empty, and keep the dialog open.
                ToastUtils.show(CreateDanmakuDialog.this.context, TextUtils.isEmpty(apiException.getMessage()) ? "发布失败，请重试" : apiException.getMessage());
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears: 4 characters
     * fail the minimum, 5 to 50 pass, 51 fail the maximum, and after that a type must be selected.
     */
    public final boolean validateContent() {
        if (this.etContent.getText().toString().length() < 5) {
            ToastUtils.show(this.context, "最少输入5个字");
            return false;
        } else if (this.etContent.getText().toString().length() > 50) {
            ToastUtils.show(this.context, "最多输入50个字");
            return false;
        } else if (getSelectedType() == -1) {
            ToastUtils.show(this.context, "请选择弹幕类型");
            return false;
        } else {
            return true;
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_create_danmaku);
        // Binding must come before setupInput, which builds the tags into flexTypeLayout and reads
        // the input views.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        setupInput();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Only the close and send ids are handled. Close dismisses without clearing the input, and
        // show() clears it on the next open.
        int id = view.getId();
        if (id != R.id.iv_close) {
            if (id != R.id.tv_send) {
                return;
            }
            Analytics.trackEvent(this.context, -131L, 9);
            if (validateContent()) {
                submitDanmaku();
                return;
            }
            return;
        }
        Analytics.trackEvent(this.context, -132L, 9);
        dismiss();
    }

    @Override // android.app.Dialog
    public void show() {
        // super.show() comes first because the first show runs onCreate, which binds etContent and
        // tvLeftCount used below. The count is displayed as stored and is not decremented here.
        super.show();
        this.etContent.setText("");
        Analytics.trackExposure(this.context, -13L, 9);
        int dailySendTimes = BarrageConfigManager.getConfig().daily_rsb_times;
        SpannableBuilder textSpanBuilder = new SpannableBuilder();
        textSpanBuilder.append("今日还可以发布");
        textSpanBuilder.append("" + dailySendTimes);
        textSpanBuilder.setForegroundColor(ContextCompat.getColor(this.context, R.color.color_472bff));
        textSpanBuilder.append("次");
        this.tvLeftCount.setText(textSpanBuilder.build());
    }

    /**
     * Called after a post returns 1000 or 7101, so the next open starts with an empty box.
     */
    public void resetAndDismiss() {
        this.etContent.setText("");
        dismiss();
    }
}
