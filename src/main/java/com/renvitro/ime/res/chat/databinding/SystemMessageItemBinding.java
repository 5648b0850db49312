/*
 * Binds a system message item whose root is a ConstraintLayout holding a title text and a content
 * text. The one-argument inflate inflates without a parent. The three-argument inflate inflates
 * the layout as its own root and adds it to the parent only on request. Both then call bind, which
 * finds the two texts under that root and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.R;

public final class SystemMessageItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private SystemMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters, because attaching is always left
    // false here and done by hand below.
    View root = inflater.inflate(R.layout.system_message_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break keeps the missing ID. If tv_title is missing, id
    // stays R.id.tv_title, and that name is reported.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or bind throws a
      // ClassCastException.
      return new SystemMessageItemBinding((ConstraintLayout) rootView, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
