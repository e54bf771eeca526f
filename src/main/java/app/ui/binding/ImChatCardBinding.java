/*
 * Holds typed references to the views of the chat card layout, so callers can reach them without
 * doing their own lookups. Either inflate method creates the layout and hands its root to bind, or
 * a caller passes an already inflated root straight to bind. bind looks up thirteen child views by
 * id, requires every one of them, and only then builds the instance through the constructor. All
 * fields are final and set once, so an instance always refers to the views of the single tree it
 * was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.view.VideoTagNetImageView;

public final class ImChatCardBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; every other field is a descendant of it
   * found by id.
   */
  public final ConstraintLayout rootView;
  public final ConstraintLayout csContent;
  public final ConstraintLayout csImage;
  public final VideoTagNetImageView iv1;
  public final VideoTagNetImageView iv2;
  public final VideoTagNetImageView iv3;
  public final VideoTagNetImageView iv4;
  public final NetImageView ivHeaderImg;
  public final TextView reportTxt;
  public final RecyclerView rvLabel;
  public final TextView tvInfo;
  public final TextView tvMore;
  public final TextView tvName;
  public final View viewLine;

  /**
   * Stores the arguments as given, with no checks. bind calls it only after all lookups succeed,
   * but a direct caller could pass nulls.
   */
  public ImChatCardBinding(ConstraintLayout rootView, ConstraintLayout csContent, ConstraintLayout csImage, VideoTagNetImageView iv1, VideoTagNetImageView iv2, VideoTagNetImageView iv3, VideoTagNetImageView iv4, NetImageView ivHeaderImg, TextView reportTxt, RecyclerView rvLabel, TextView tvInfo, TextView tvMore, TextView tvName, View viewLine) {
    this.rootView = rootView;
    this.csContent = csContent;
    this.csImage = csImage;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivHeaderImg = ivHeaderImg;
    this.reportTxt = reportTxt;
    this.rvLabel = rvLabel;
    this.tvInfo = tvInfo;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the returned root is not
   * attached to any container.
   */
  public static ImChatCardBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ImChatCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below. Inflating with attach
    // true would return the parent instead of the new root, and bind needs the root. When
    // attachToParent is true, viewGroup must be non-null or addView throws.
    View view = layoutInflater.inflate(R.layout.include_im_chat_card, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Each lookup is nested inside the success of the one before, so the first missing view ends the
   * search and no later id is checked.
   */
  public static ImChatCardBinding bind(View view) {
    // Binding name of the view being looked up, reported when it is missing
    String missingId = "csContent";
    // findViewById also checks the view itself and searches its whole subtree, so these ids may
    // sit at any depth. A view of the wrong class fails the cast with ClassCastException rather
    // than taking the missing-view path.
    ConstraintLayout csContent = (ConstraintLayout) view.findViewById(R.id.cs_content);
    if (csContent != null) {
      missingId = "csImage";
      ConstraintLayout csImage = (ConstraintLayout) view.findViewById(R.id.cs_image);
      if (csImage != null) {
        missingId = "iv1";
        VideoTagNetImageView iv1 = (VideoTagNetImageView) view.findViewById(R.id.iv1);
        if (iv1 != null) {
          missingId = "iv2";
          VideoTagNetImageView iv2 = (VideoTagNetImageView) view.findViewById(R.id.iv2);
          if (iv2 != null) {
            missingId = "iv3";
            VideoTagNetImageView iv3 = (VideoTagNetImageView) view.findViewById(R.id.iv3);
            if (iv3 != null) {
              missingId = "iv4";
              VideoTagNetImageView iv4 = (VideoTagNetImageView) view.findViewById(R.id.iv4);
              if (iv4 != null) {
                missingId = "ivHeaderImg";
                NetImageView ivHeaderImg = (NetImageView) view.findViewById(R.id.iv_header_img);
                if (ivHeaderImg != null) {
                  missingId = "reportTxt";
                  TextView reportTxt = (TextView) view.findViewById(R.id.report_txt);
                  if (reportTxt != null) {
                    missingId = "rvLabel";
                    RecyclerView rvLabel = (RecyclerView) view.findViewById(R.id.rv_label);
                    if (rvLabel != null) {
                      missingId = "tvInfo";
                      TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
                      if (tvInfo != null) {
                        missingId = "tvMore";
                        TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
                        if (tvMore != null) {
                          missingId = "tvName";
                          TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                          if (tvName != null) {
                            missingId = "viewLine";
                            View viewLine = view.findViewById(R.id.view_line);
                            if (viewLine != null) {
                              // The root is cast only after every child is found, so a root that
                              // is not a ConstraintLayout throws ClassCastException even when all
                              // ids resolve.
                              return new ImChatCardBinding((ConstraintLayout) view, csContent, csImage, iv1, iv2, iv3, iv4, ivHeaderImg, reportTxt, rvLabel, tvInfo, tvMore, tvName, viewLine);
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
    // Reached on any null lookup, with missingId holding the name set just before that lookup. For
    // example, if csContent and csImage are found but iv1 is not, the message ends with iv1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
