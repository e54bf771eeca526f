/*
 * Inflates or binds activity_trend_post into one holder of typed views. inflate adds the new view
 * to the parent only when asked, then calls bind. bind finds each view by id in a fixed order,
 * builds the title bar's own binding, and throws naming the first view it cannot find. The root
 * must be a LinearLayout, since bind casts it.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.binding.TitleBarBinding;
import cn.honey.chat.R;
import cn.lannenia.common.view.LoadingView;

/**
 * Holds the views of activity_trend_post: the title bar, the publish button, the text with its count, the media grid,
 * the paid-post row (box and tip) and the upload progress.
 */
public final class ActivityTrendPostBinding {
  private final LinearLayout rootView;
  public final TitleBarBinding titleBar;
  public final TextView publishButton;
  public final EditText contentEdit;
  public final TextView countText;
  public final RecyclerView imageRecycler;
  public final View feeLayout;
  public final CompoundButton feeCheckBox;
  public final View feeTip;
  public final LoadingView uploadProgress;

  private ActivityTrendPostBinding(LinearLayout rootView, TitleBarBinding titleBar, TextView publishButton,
      EditText contentEdit, TextView countText, RecyclerView imageRecycler, View feeLayout,
      CompoundButton feeCheckBox, View feeTip, LoadingView uploadProgress) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.publishButton = publishButton;
    this.contentEdit = contentEdit;
    this.countText = countText;
    this.imageRecycler = imageRecycler;
    this.feeLayout = feeLayout;
    this.feeCheckBox = feeCheckBox;
    this.feeTip = feeTip;
    this.uploadProgress = uploadProgress;
  }

  public static ActivityTrendPostBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * viewGroup may be null only when attachToParent is false; it is still passed to the inflater so
   * the root's layout params are read against it.
   */
  public static ActivityTrendPostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToParent) {
    View view = layoutInflater.inflate(R.layout.activity_trend_post, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  public static ActivityTrendPostBinding bind(View view) {
    String missingId = "titleBar";
    View titleBarView = view.findViewById(R.id.title_bar);
    if (titleBarView != null) {
      // Bound before the remaining lookups, so a title bar missing an inner view throws from
      // TitleBarBinding even if later views here are also absent.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
      missingId = "publishButton";
      // Field names differ from their ids here: publishButton is tv_post, contentEdit et_content,
      // countText tv_count, imageRecycler rv_images, feeLayout ll_fee, feeCheckBox cb_fee and
      // feeTip tv_fee_tip. The exception reports the field name, not the id.
      TextView publishButton = (TextView) view.findViewById(R.id.tv_post);
      if (publishButton != null) {
        missingId = "contentEdit";
        EditText contentEdit = (EditText) view.findViewById(R.id.et_content);
        if (contentEdit != null) {
          missingId = "countText";
          TextView countText = (TextView) view.findViewById(R.id.tv_count);
          if (countText != null) {
            missingId = "imageRecycler";
            RecyclerView imageRecycler = (RecyclerView) view.findViewById(R.id.rv_images);
            if (imageRecycler != null) {
              missingId = "feeLayout";
              View feeLayout = view.findViewById(R.id.ll_fee);
              if (feeLayout != null) {
                missingId = "feeCheckBox";
                CompoundButton feeCheckBox = (CompoundButton) view.findViewById(R.id.cb_fee);
                if (feeCheckBox != null) {
                  missingId = "feeTip";
                  View feeTip = view.findViewById(R.id.tv_fee_tip);
                  if (feeTip != null) {
                    missingId = "uploadProgress";
                    LoadingView uploadProgress = (LoadingView) view.findViewById(R.id.upload_progress);
                    if (uploadProgress != null) {
                      // The casts assume each id is on a view of the named type; a view of another
                      // type ends in ClassCastException, not the missing-view exception.
                      return new ActivityTrendPostBinding((LinearLayout) view, titleBar, publishButton, contentEdit,
                          countText, imageRecycler, feeLayout, feeCheckBox, feeTip, uploadProgress);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
