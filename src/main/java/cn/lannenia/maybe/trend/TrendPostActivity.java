/*
 * Lets the user compose a post from text plus up to nine pictures or videos. It uploads the media
 * one item at a time, then submits the post. Picked media arrive in onActivityResult and are
 * stored in imageList. The adapter shows a copy of that list, with an add tile appended while
 * there is room. A tv_post click sets posting, which blocks edits. uploadNextImage then walks
 * imageList via uploadIndex, gathering results in uploadResources, and submitPost sends them. On
 * success an InsertTrendEvent is posted and the screen closes. On failure the upload state is
 * reset so the user can try again.
 */
package cn.lannenia.maybe.trend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.common.bean.MediaItemBean;
import cn.lannenia.maybe.MainApplication;
import cn.lannenia.maybe.bean.InsertTrendEvent;
import cn.lannenia.maybe.bean.PostBody;
import cn.lannenia.maybe.bean.TrendBean;
import cn.lannenia.maybe.bean.TrendPostImageWrapper;
import cn.lannenia.maybe.bean.UploadResourceWrapper;
import cn.lannenia.maybe.trend.adapter.TrendPostImageAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import core.module.common.DensityUtils;
import core.module.common.JsonParamsBuilder;
import core.module.common.UiUtils;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.stats.Analytics;
import app.core.common.stat.StatisticsUtils;
import core.module.common.toast.ToastUtils;
import core.module.app.account.FeatureFlags;
import app.core.main.databinding.ActivityTrendPostBinding;
import app.core.main.presenter.TrendPostPresenter;
import app.router.ArouterNavigator;
import app.core.main.upload.MediaUploader;
import app.core.main.upload.UploadCallback;
import app.core.main.upload.UploadResult;

import util.route.RouteParams;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/**
 * 视频/图片动态发布
 */
@Route(path = "/trend/publish_trend")
public class TrendPostActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public ActivityTrendPostBinding binding;
    public TrendPostPresenter presenter;

    /**
     * imageList holds only real media. addItem is the add tile (item_type 1) placed last in the
     * adapter's list and never stored in imageList, so a media item's adapter position equals its
     * imageList index.
     */
    public TrendPostImageAdapter imageAdapter;
    public List<TrendPostImageWrapper> imageList;
    public TrendPostImageWrapper addItem;

    /**
     * uploadResources gets one entry per successfully uploaded item, in imageList order.
     * uploadIndex is the next imageList position to upload.
     */
    public List<UploadResourceWrapper> uploadResources;
    public int uploadIndex = 0;
    /**
     * posting stays true from a publish tap until a failure resets it; success closes the screen
     * instead.
     */
    public boolean posting;

    @Override
    public JSONObject getStatisticsJson() {
        return StatisticsUtils.buildJSONObject(-14L, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One result may carry both picture paths and a single video. Each becomes a wrapper
        // appended after the media already chosen.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> result = data.getStringArrayListExtra("image_list");
            if (result != null && !result.isEmpty()) {
                for (String url : result) {
                    TrendPostImageWrapper wrapper = new TrendPostImageWrapper();
                    wrapper.url = url;
                    wrapper.is_video = false;
                    imageList.add(wrapper);
                }
            }
            String videoUrl = data.getStringExtra("video_url");
            String videoThumb = data.getStringExtra("video_cover");
            if (!TextUtils.isEmpty(videoUrl)) {
                // A video wrapper keeps the video in video_url and its cover in url, which the
                // uploader and viewer read separately.
                TrendPostImageWrapper wrapper = new TrendPostImageWrapper();
                wrapper.video_url = videoUrl;
                wrapper.url = videoThumb;
                wrapper.is_video = true;
                imageList.add(wrapper);
            }
            // A copy is handed to the adapter so the add tile never enters imageList. With 8 items
            // the tile is appended; with 9 it is not.
            List<TrendPostImageWrapper> list = new ArrayList<>(imageList);
            if (imageList.size() < 9) {
                list.add(addItem);
            }
            imageAdapter.setNewData(list);
            updatePublishButton();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrendPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new TrendPostPresenter(this);
        addItem = new TrendPostImageWrapper();
        addItem.item_type = 1;
        uploadResources = new ArrayList<>();
        imageList = new ArrayList<>();
        // Three-column grid with 7dp spaces between tiles.
        binding.imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerViewDivider.Builder dividerBuilder = RecyclerViewDivider.with(context);
        dividerBuilder.asSpace();
        dividerBuilder.size(DensityUtils.dp2px(context, 7.0F));
        binding.imageRecycler.addItemDecoration(dividerBuilder.build());
        // At start the adapter list holds only the add tile.
        List<TrendPostImageWrapper> list = new ArrayList<>(imageList);
        list.add(addItem);
        imageAdapter = new TrendPostImageAdapter(list);
        binding.imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(this);
        binding.titleBar.btnBack.setOnClickListener(this);
        binding.publishButton.setOnClickListener(this);
        // The keyboard request is queued on the edit field to run 200 ms later rather than
        // immediately.
        binding.contentEdit.postDelayed(() -> UiUtils.showKeyboard(binding.contentEdit), 200);
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Each text change refreshes the counter and the publish button state.
                updatePublishButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The fee controls are shown only when FeatureFlags.isEnabled() is true; otherwise they
        // are removed from the layout.
        if (FeatureFlags.isEnabled()) {
            binding.feeLayout.setVisibility(View.VISIBLE);
            binding.feeTip.setVisibility(View.VISIBLE);
        } else {
            binding.feeLayout.setVisibility(View.GONE);
            binding.feeTip.setVisibility(View.GONE);
        }
        binding.feeCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            // A fee may be switched on only when media exist. The box is set back to unchecked
            // with a toast.
            if (checked && imageList.isEmpty()) {
                binding.feeCheckBox.setChecked(false);
                ToastUtils.show(context, "尚未上传图片或视频");
                return;
            }
            // While posting, the change is reverted, because submitPost reads the checkbox only
            // after the uploads finish.
            if (posting) {
                binding.feeCheckBox.setChecked(!checked);
                ToastUtils.show(context, getString(R.string.posting_please_wait));
                return;
            }
            // The whole grid is redrawn so that every tile reflects the new fee state.
            imageAdapter.setFeeEnabled(checked);
            imageAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_post:
                // Repeated taps during an upload or request are ignored.
                if (posting) {
                    return;
                }
                UiUtils.hideKeyboard(view);
                JsonParamsBuilder builder = JsonParamsBuilder.create();
                // The analytics event records charge_status "1" when the fee box is checked and
                // "2" otherwise.
                builder.put("charge_status", binding.feeCheckBox.isChecked() ? "1" : "2");
                String options = builder.build().toString();
                Analytics.trackEvent(context, -143L, 7, options);
                posting = true;
                binding.uploadProgress.start();
                // Results left over from an earlier failed attempt are dropped before a new run
                // starts.
                uploadResources.clear();
                // With media, submitPost is reached later from uploadNextImage; a text-only post
                // is submitted at once.
                if (imageList != null && !imageList.isEmpty()) {
                    uploadNextImage();
                    break;
                } else {
                    submitPost();
                }
                break;
        }
    }

    /**
     * Publishing is enabled when the trimmed text is non-empty or at least one media item exists.
     * The counter shows trimmed length, so "  hi " displays 2/150.
     */
    public final void updatePublishButton() {
        boolean enable = false;
        String content = binding.contentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            enable = true;
        }
        binding.countText.setText(content.length() + "/150");
        if (!enable && imageList != null && imageList.size() > 0) {
            enable = true;
        }
        binding.publishButton.setEnabled(enable);
    }

    public final void submitPost() {
        PostBody body = new PostBody();
        body.content = binding.contentEdit.getText().toString().trim();
        // fee is 1 when the box is checked and 0 otherwise.
        body.fee = binding.feeCheckBox.isChecked() ? 1 : 0;
        body.uid = FeatureFlags.getUid();
        // The body refers to uploadResources itself, not a copy.
        body.resource_list = uploadResources;
        presenter.publishTrend(context, body, new ApiCallback<TrendBean>() {
            @Override
            public void onSuccess(TrendBean data) {
                // Other screens learn of the new post through the event bus. The toast uses the
                // application context because the activity finishes on the next line.
                EventBus.getDefault().post(new InsertTrendEvent(data));
                ToastUtils.show(MainApplication.getInstance(), "发布成功");
                TrendPostActivity.this.finish();
            }

            @Override
            public void onError(ApiException error) {
                super.onError(error);
                // Resetting index, flag and results lets the next tap restart from the first item.
                // A null error falls back to the server_error string.
                uploadIndex = 0;
                posting = false;
                uploadResources.clear();
                binding.uploadProgress.setVisibility(View.GONE);
                ToastUtils.show(context, error == null ? getString(R.string.server_error) : error.getMessage());
            }
        });
    }

    /**
     * Uploads the selected media one by one and submits the post once all are done.
     */
    public void uploadNextImage() {
        // Each call uploads the item at uploadIndex, and every callback path increments the index
        // and calls back in. With 3 items, indices 0, 1 and 2 upload; at 3 the check fails and
        // control falls through to the final step.
        if (imageList != null && imageList.size() >= uploadIndex + 1) {
            TrendPostImageWrapper imageItem = imageList.get(uploadIndex);
            // A video uploads its video file first; a picture uploads its image.
            MediaUploader.upload(context, imageItem.is_video ? imageItem.video_url : imageItem.url,
                    new UploadCallback() {
                        @Override
                        public void onSuccess(UploadResult result) {
                            // A null result or empty url counts as failure: the item is skipped
                            // and no resource is recorded.
                            if (result != null && !TextUtils.isEmpty(result.url)) {
                                if (imageItem.is_video) {
                                    UploadResourceWrapper wrapper = new UploadResourceWrapper();
                                    wrapper.url = result.url;
                                    wrapper.resource_type = "VIDEO";
                                    // For a video the cover in url is uploaded second to fill
                                    // frame_url. If that fails, the video entry is still kept,
                                    // only without frame_url.
                                    MediaUploader.upload(context, imageItem.url, new UploadCallback() {
                                        @Override
                                        public void onSuccess(UploadResult result) {
                                            if (result != null && !TextUtils.isEmpty(result.url)) {
                                                wrapper.frame_url = result.url;
                                            }
                                            uploadResources.add(wrapper);
                                            uploadIndex++;
                                            uploadNextImage();
                                        }

                                        @Override
                                        public void onError(Exception exception) {
                                            uploadResources.add(wrapper);
                                            uploadIndex++;
                                            uploadNextImage();
                                        }
                                    });
                                } else {
                                    UploadResourceWrapper wrapper = new UploadResourceWrapper();
                                    wrapper.url = result.url;
                                    // A picture uses its own uploaded url as frame_url too.
                                    wrapper.frame_url = result.url;
                                    wrapper.resource_type = "PICTURE";
                                    uploadResources.add(wrapper);
                                    uploadIndex++;
                                    uploadNextImage();
                                }
                            } else {
                                uploadIndex++;
                                uploadNextImage();
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            // A failed upload skips that item; the rest continue.
                            uploadIndex++;
                            uploadNextImage();
                        }
                    });
            return;
        }
        // Reached once all items are processed. If none succeeded, the posting state is reset and
        // nothing is sent; if some did, the post goes out with only those.
        if (uploadResources.isEmpty()) {
            uploadIndex = 0;
            posting = false;
            binding.uploadProgress.setVisibility(View.GONE);
            ToastUtils.show(context, "图片或视频上传失败，请重新上传");
            return;
        }
        submitPost();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (posting) {
                    ToastUtils.show(context, getString(R.string.posting_please_wait));
                    return;
                }
                Analytics.trackEvent(context, -141L, 7);
                Intent intent = new Intent(context, SelectVideoAndPhotoActivity.class);
                // The picker limit keeps imageList at nine at most: with 7 items chosen, 2 more
                // may be picked.
                intent.putExtra("select_num", 9 - imageList.size());
                intent.putExtra("show_camera", false);
                intent.putExtra("from", "TREND");
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_delete:
                try {
                    if (posting) {
                        ToastUtils.show(context, getString(R.string.posting_please_wait));
                        return;
                    }
                    Analytics.trackEvent(context, -142L, 7);
                    // The same position fits imageList and the adapter because the add tile is
                    // always last in the adapter.
                    imageList.remove(position);
                    if (imageList.isEmpty()) {
                        // Removing the last media item also clears the fee, matching the rule that
                        // a fee needs media.
                        binding.feeCheckBox.setChecked(false);
                    }
                    updatePublishButton();
                    adapter.remove(position);
                    // The add tile returns once fewer than nine entries remain, and the contains
                    // check prevents a second tile. For example, deleting one of 9 items leaves 8,
                    // so the tile is appended.
                    if (adapter.getData().size() < 9) {
                        if (!adapter.getData().contains(addItem)) {
                            adapter.addData(addItem);
                        }
                    }
                } catch (Exception any) {
                    // Any exception during removal is printed and otherwise ignored.
                    any.printStackTrace();
                }
                break;
            case R.id.iv_image:
                // The viewer list is built from imageList only. A tapped image's adapter position
                // therefore indexes the same item in it.
                ArrayList<MediaItemBean> list = new ArrayList<>();
                for (TrendPostImageWrapper item : imageList) {
                    MediaItemBean bean = new MediaItemBean();
                    if (item.is_video) {
                        bean.url = item.url;
                        bean.videoUrl = item.video_url;
                        bean.type = MediaItemBean.TYPE_VIDEO;
                    } else {
                        bean.type = MediaItemBean.TYPE_PICTURE;
                        bean.url = item.url;
                    }
                    list.add(bean);
                }
                ArouterNavigator.navigate("/setting/media_viewer", RouteParams.forMedia(list, position));
                break;
        }
    }
}
