/*
 * Typed references to the four required views of the decrypt_popup_file_preview layout: a
 * FrameLayout file container, a retry Group and two text views. inflate attaches the layout's
 * views to the given parent and binds the parent, which becomes the root. bind looks them up in a
 * fixed order and throws, naming the first ID it cannot find.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupFilePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fileContainer;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references, so those
   * views are shown and hidden together through this one field.
   */
  @NonNull
  public final Group retryGroup;

  @NonNull
  public final TextView tvPreviewCountDown;

  @NonNull
  public final TextView tvTitle;

  /**
   * Built only by bind, once all four views are found.
   */
  private DecryptPopupFilePreviewBinding(@NonNull View rootView, @NonNull FrameLayout fileContainer,
      @NonNull Group retryGroup, @NonNull TextView tvPreviewCountDown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fileContainer = fileContainer;
    this.retryGroup = retryGroup;
    this.tvPreviewCountDown = tvPreviewCountDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptPopupFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate attaches the views to parent, so bind searches below it.
    inflater.inflate(R.layout.decrypt_popup_file_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static DecryptPopupFilePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_container;
      FrameLayout fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      id = R.id.retry_group;
      Group retryGroup = ViewBindings.findChildViewById(rootView, id);
      if (retryGroup == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DecryptPopupFilePreviewBinding(rootView, fileContainer, retryGroup,
          tvPreviewCountDown, tvTitle);
    }
    // Reached only through a break, with id naming the missing view; its resource name goes into
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
