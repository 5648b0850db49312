/*
 * Binds the fragment_full_text layout to a close button, a recycler, a rich text view and a
 * count-down text view under a ConstraintLayout root. The inflate overloads build the views and
 * pass the root to bind. bind succeeds only when every child is found and otherwise throws with
 * the missing resource name. The fields are final and are assigned once in the private
 * constructor.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.mention.ScrollableRichTextView;

public final class FragmentFullTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only through bind, which checks this view for null before construction, so the field is
   * never null.
   */
  @NonNull
  public final ImageView ivClosePreview;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Declared as ScrollableRichTextView, so the tv_content view in the layout must be that class.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollableRichTextView tvContent;

  @NonNull
  public final TextView tvPreviewCountDown;

  private FragmentFullTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClosePreview, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull ScrollableRichTextView tvContent, @NonNull TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.ivClosePreview = ivClosePreview;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root is created with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater. The parent only supplies layout params, and the
    // conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_full_text, parent, false);
    if (attachToParent) {
      // attachToParent set to true with no parent fails here, so a parent is required whenever
      // attachment is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullTextBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Children are resolved in the order close button, recycler, content, count-down. A layout
    // missing both tv_content and tv_preview_count_down therefore reports tv_content.
    missingId: {
      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ScrollableRichTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentFullTextBinding((ConstraintLayout) rootView, ivClosePreview, recyclerView,
          tvContent, tvPreviewCountDown);
    }
    // The message is the fixed prefix followed by the package:id/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
