/*
 * Collects up to three proof photos and a chosen school, then submits them for school
 * verification. picPaths backs the grid adapter, and an empty-string placeholder at its end serves
 * as the add tile. Each camera photo is uploaded at once, and its remote URL is stored in
 * uploadedUrls under the local path. Saving gathers URLs for photos still in picPaths, requires a
 * school and at least one URL, and posts a signed JSON body. Success shows the success container
 * and posts UploadSuccessEvent. The "ignore" extra hides the back button, blocks system back and
 * starts MainActivity on leaving.
 */
package cn.lannenia.maybe.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.base.view.IconButtonTextView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.bean.SchoolItem;
import cn.lannenia.maybe.bean.SchoolUploadBody;
import cn.lannenia.maybe.main.MainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.shared.utils.CameraUtils;
import core.module.common.DensityUtils;
import core.module.common.PermissionUtils;
import core.module.common.PrefsUtil;
import core.module.common.permission.PermissionCallback;
import core.module.common.toast.ToastUtils;
import common.net.client.HttpClient;
import common.net.client.JsonType;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import common.json.JsonUtils;
import app.core.base.net.request.RequestHelper;
import core.module.app.account.FeatureFlags;
import lib.shared.app.dialog.OnSettingClickListener;
import lib.shared.app.dialog.SettingDialog;
import core.module.app.event.UploadSuccessEvent;
import app.api.ApiUrls;
import lib.shared.app.api.SignUtils.SignParams;
import app.core.main.upload.UploadCallback;
import app.core.main.upload.MediaUploader;
import app.core.main.upload.UploadResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolAuthActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set from the "ignore" extra written by launch. It picks which exit control is visible,
     * blocks system back, and makes every on-screen exit also start MainActivity.
     */
    public boolean ignoreMode;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_pics)
    public RecyclerView rvPics;
    @BindView(R.id.tv_current_page)
    public TextView tvCurrentPage;
    @BindView(R.id.btn_back)
    public IconButtonTextView btnBack;
    @BindView(R.id.tv_ignore)
    public TextView tvIgnore;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.cl_success_container)
    public ViewGroup clSuccessContainer;

    /**
     * Holds the local photo paths in display order plus the trailing empty placeholder; the
     * initial capacity of 5 only sizes the list and sets no limit.
     */
    public List<String> picPaths;
    public PicAdapter picAdapter;
    /**
     * Maps a local path to the URL its upload returned. A path is absent while its upload is
     * pending or after it failed, and collectUploadedUrls relies on that absence.
     */
    public Map<String, String> uploadedUrls;
    public SchoolItem selectedSchool;

    public int picSize;

    public Unbinder unbinder;
    /**
     * Set when an upload starts and cleared by its success or error callback; it is read only to
     * choose the save toast when no URL is ready.
     */
    public boolean uploading = false;

    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PicAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.addOnClickListener(R.id.iv_pic);
            helper.addOnClickListener(R.id.iv_delete);
            ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
            lp.width = picSize;
            lp.height = picSize;
            helper.itemView.setLayoutParams(lp);

            NetImageView ivPic = helper.getView(R.id.iv_pic);

            // The empty string marks the placeholder tile, drawn as a centred shape resource,
            // while a real path is loaded centre-cropped; iv_add and iv_delete get opposite
            // visibility in the two branches.
            if (TextUtils.isEmpty(item)) {
                ivPic.setImageResource(R.drawable.shape_edf1ff_r10);
                ivPic.setScaleType(ImageView.ScaleType.CENTER);
                helper.setGone(R.id.iv_add, true);
                helper.setGone(R.id.iv_delete, false);
            } else {
                ivPic.load(item);
                ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                helper.setGone(R.id.iv_add, false);
                helper.setGone(R.id.iv_delete, true);
            }
        }

        @Override
        public int getItemCount() {
            return Math.min(picPaths.size(), 3);
        }
    }

    public final void initViews() {
        ignoreMode = getIntent().getBooleanExtra("ignore", false);
        if (ignoreMode) {
            btnBack.setVisibility(View.GONE);
            tvIgnore.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            tvIgnore.setVisibility(View.GONE);
        }

        // Example: a 1080px-wide screen where 70dp is 210px gives (1080 - 210) / 3 = 290px per
        // tile, and integer division drops any remainder.
        picSize = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 70)) / 3;
        tvTitle.setText("学校认证");
        picPaths = new ArrayList<>(5);
        uploadedUrls = new HashMap<>();
        // Seeds the placeholder so the grid opens with one add tile and addUploadedPic has a last
        // slot to overwrite.
        picPaths.add("");

        rvPics.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        ViewGroup.LayoutParams lp = rvPics.getLayoutParams();
        lp.height = picSize;
        rvPics.setLayoutParams(lp);
        picAdapter = new PicAdapter(R.layout.list_item_pic, picPaths);
        picAdapter.setOnItemChildClickListener(this);
        rvPics.setAdapter(picAdapter);

        // Preselects the account's stored college when it has a name, so saving can succeed
        // without opening the school list.
        if(FeatureFlags.getUserInfo() != null &&
                FeatureFlags.getUserInfo().college != null &&
                !TextUtils.isEmpty(FeatureFlags.getUserInfo().college.name)) {
            selectedSchool = new SchoolItem();
            selectedSchool.id = FeatureFlags.getUserInfo().college.id;
            selectedSchool.name = FeatureFlags.getUserInfo().college.name;
            tvSchoolName.setText(selectedSchool.name);
        }
    }

    /**
     * When the auth status is 2, returns false and starts nothing. Otherwise it starts the
     * activity with the ignore flag and returns true. SchoolAuthDialog calls it and ignores the
     * result.
     */
    public static boolean launch(Context ctx, boolean ignore) {
        if (FeatureFlags.getAuthStatus() == 2) {
            return false;
        }
        Intent intent = new Intent(ctx, SchoolAuthActivity.class);
        intent.putExtra("ignore", ignore);
        ctx.startActivity(intent);
        return true;
    }

    /**
     * Asks for the camera permission and opens the camera with REQ_CAMERA when granted. On refusal
     * it asks once more. A second refusal shows a dialog whose confirm button opens the app's
     * settings page.
     */
    public void requestCameraPermission() {
        PermissionUtils.request(this, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                super.onResult(granted);
                if (granted) {
                    CameraUtils.openCamera(SchoolAuthActivity.this, REQ_CAMERA);
                } else {
                    PermissionUtils.request(SchoolAuthActivity.this, new PermissionCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                CameraUtils.openCamera(SchoolAuthActivity.this, REQ_CAMERA);
                            } else {
                                SettingDialog settingDialog = new SettingDialog(SchoolAuthActivity.this.mContext);
                                settingDialog.setMessage("请开启相机权限");
                                settingDialog.setPositiveText("去设置");
                                settingDialog.setOnConfirmListener(new OnSettingClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtils.openAppSettings(SchoolAuthActivity.this.mContext);
                                    }
                                });
                                settingDialog.show();
                            }
                        }
                    }, Manifest.permission.CAMERA);
                }
            }
        }, new String[]{Manifest.permission.CAMERA});
    }


    private static final int REQ_CAMERA = 1001;
    private static final int REQ_CHOOSE_SCHOOL = 1002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for both request codes, so a cancelled camera
        // leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CAMERA) {
                // The photo path is read from the "take_photo" preference, not from the result
                // intent.
                String path = PrefsUtil.getString("take_photo");
                addUploadedPic(path);
            } else if (requestCode == REQ_CHOOSE_SCHOOL && data != null) {
                SchoolItem item = (SchoolItem) data.getSerializableExtra("school");
                tvSchoolName.setText(item.name);
                selectedSchool = item;
            }
        }
    }

    /**
     * The upload starts before the list is updated, so its callback may arrive after the photo is
     * deleted. onSuccess still stores the URL, but collectUploadedUrls skips paths no longer in
     * picPaths.
     */
    public final void addUploadedPic(final String path) {
        if (picPaths.size() <= 0) {
            return;
        }

        uploading = true;
        MediaUploader.upload(mContext, path, new UploadCallback() {
            @Override
            public void onError(Exception e) {
                uploading = false;
            }

            @Override
            public void onSuccess(UploadResult result) {
                uploading = false;
                uploadedUrls.put(path,result.url);
            }
        });

        // 末尾的空串是“添加图片”的占位项
        picPaths.set(picPaths.size() - 1, path);
        // Example: ["a", ""] plus a new photo "b" becomes ["a", "b", ""]. The counter then reads
        // 2/3 because size - 1 leaves out the placeholder.
        picPaths.add("");
        picAdapter.notifyDataSetChanged();
        tvCurrentPage.setText((picPaths.size() - 1) + "/3");
    }

    @OnClick({R.id.btn_back, R.id.tv_save, R.id.tv_school_name, R.id.tv_school, R.id.tv_return, R.id.tv_ignore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_ignore:
            case R.id.tv_return:
                finish();
                if (ignoreMode) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_school_name:
            case R.id.tv_school:
                SchoolListActivity.startForResult(mContext, REQ_CHOOSE_SCHOOL);
                break;
            case R.id.tv_save:
                // The school is checked before the photos, so a missing school or id 0 is reported
                // first. With no URL ready, the toast depends on whether an upload is still marked
                // in progress.
                List<String> urls = collectUploadedUrls();
                if (selectedSchool == null || selectedSchool.id == 0) {
                    ToastUtils.show(mContext, "请选择您的学校");
                    return;
                }
                if(urls.isEmpty()) {
                    if(uploading) {
                        ToastUtils.show(mContext, "请耐心等待图片上传");
                    } else {
                        ToastUtils.show(mContext, "请上传至少一张可证明你教育背景的图片");
                    }
                    return;
                }
                uploadSchoolAuth(urls);
                break;
        }
    }

    public final void uploadSchoolAuth(final List<String> urls) {
        RequestHelper requestHelper = new RequestHelper(this, this);

        // 签名
        SignParams signParams = new SignParams();
        // Only the uid goes into the signature parameters, and the built map is passed to postJson
        // alongside the JSON body.
        signParams.put("uid", FeatureFlags.getUid());
        Map<String, Object> signHeader = signParams.build(this);

        SchoolUploadBody body = new SchoolUploadBody();
        // selectedSchool is non-null here because the save handler checks it before calling this
        // method.
        body.college_id = selectedSchool.id;
        body.images = urls;

        String payload = JsonUtils.toJson(body);

        String url = ApiUrls.SCHOOL_AUTH_URL;
        JsonType jsonType = new JsonType(String.class);
        requestHelper.execute(HttpClient.getInstance().postJson(url, payload, signHeader, jsonType), new ApiCallback<String>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.show(SchoolAuthActivity.this.mContext, TextUtils.isEmpty(e.getMessage())?"上传失败":e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ToastUtils.show(SchoolAuthActivity.this.mContext, "上传成功");
                // On success the page stays open with the success container revealed, and
                // UploadSuccessEvent reaches any EventBus subscribers.
                revealSuccessContainer();
                EventBus.getDefault().post(new UploadSuccessEvent());
            }
        });
    }

    public final void revealSuccessContainer() {
        clSuccessContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_pic:
                // Tapping an existing photo does nothing; only the empty placeholder starts the
                // camera flow.
                if(TextUtils.isEmpty(picPaths.get(position))) {
                    requestCameraPermission();
                }
                break;
            case R.id.iv_delete:
                // Removes by position and drops the path's URL, so a deleted photo is left out of
                // the save; the counter again excludes the placeholder.
                String path = picPaths.remove(position);
                uploadedUrls.remove(path);
                adapter.notifyDataSetChanged();
                tvCurrentPage.setText((picPaths.size() - 1) + "/3");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In ignore mode system back is consumed and the page stays open, so the user must leave
        // through the on-screen exits.
        if (ignoreMode) {
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Walks picPaths in display order and keeps only paths with a non-empty recorded URL. The
     * placeholder and any pending or failed photos are skipped. For example, ["a", "b", ""] with
     * only "a" uploaded yields one URL.
     */
    public final List<String> collectUploadedUrls() {
        List<String> list = new ArrayList<>();
        for(String path:picPaths) {
            if(uploadedUrls.containsKey(path) && !TextUtils.isEmpty(uploadedUrls.get(path))) {
                list.add(uploadedUrls.get(path));
            }
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_auth);
        // The unbinder is kept so onDestroy can release the bound views. initViews runs after
        // binding because it uses those views.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
