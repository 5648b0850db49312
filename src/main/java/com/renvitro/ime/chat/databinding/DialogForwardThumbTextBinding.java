/*
 * Binds the dialog_forward_thumb_text layout to its single RichTextView, tv_content. With only one
 * view to find, bind checks it directly and throws at once if it is absent, instead of using a
 * labeled block.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.mention.RichTextView;

public final class DialogForwardThumbTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RichTextView tvContent;

  private DialogForwardThumbTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RichTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForwardThumbTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardThumbTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_forward_thumb_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardThumbTextBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    RichTextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      // getResourceName yields a name like package:id/tv_content, so the NullPointerException
      // points at the view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new DialogForwardThumbTextBinding((ConstraintLayout) rootView, tvContent);
  }
}
