/*
 * Gives typed access to the thirteen views of the select_file_preview layout, so callers use
 * fields instead of repeated id lookups. inflate adds the layout's views directly into a parent
 * the caller supplies, then passes that same parent to bind. bind finds every view by id and fails
 * on the first one that is absent. Because the parent serves as the root, getRoot returns the
 * caller's container rather than a separately inflated view. All fields are final, so a binding
 * stays tied to the views found when it was built.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.res.common.widget.switcher.BingoSwitcher;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class SelectFilePreviewBinding implements ViewBinding {
  /**
   * Set to whatever view bind received; when created through inflate, this is the caller's parent
   * container.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides a whole set.
   */
  @NonNull
  public final Group fileInfoGroup;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final Group loading;

  @NonNull
  public final View loadingBkg;

  @NonNull
  public final CircularProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final BingoSwitcher switcher;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvUnknownFileType;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private SelectFilePreviewBinding(@NonNull View rootView, @NonNull Group fileInfoGroup,
      @NonNull ImageView ivFileType, @NonNull Group loading, @NonNull View loadingBkg,
      @NonNull CircularProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull FrameLayout previewContainer, @NonNull BingoSwitcher switcher,
      @NonNull TitleBar titleBar, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvPreview, @NonNull TextView tvUnknownFileType) {
    this.rootView = rootView;
    this.fileInfoGroup = fileInfoGroup;
    this.ivFileType = ivFileType;
    this.loading = loading;
    this.loadingBkg = loadingBkg;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.previewContainer = previewContainer;
    this.switcher = switcher;
    this.titleBar = titleBar;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvPreview = tvPreview;
    this.tvUnknownFileType = tvUnknownFileType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent". The layout's views have nowhere to go
    // without one, because they are added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because bind searches parent itself.
    inflater.inflate(R.layout.select_file_preview, parent);
    return bind(parent);
  }

  /**
   * Looks up the required ids in a fixed alphabetical order beneath rootView. It returns a binding
   * only when all thirteen are found and throws otherwise.
   */
  @NonNull
  public static SelectFilePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block with id still set to the failing view. For example,
    // if file_info_group and iv_file_type resolve but loading does not, id stays on loading, and
    // only loading is reported even if later views are missing too.
    missingId: {
      id = R.id.file_info_group;
      Group fileInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (fileInfoGroup == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.loading;
      Group loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_bkg;
      View loadingBkg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBkg == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.switcher;
      BingoSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_unknown_file_type;
      TextView tvUnknownFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownFileType == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups returned null.
      return new SelectFilePreviewBinding(rootView, fileInfoGroup, ivFileType, loading, loadingBkg,
          loadingProgress, loadingText, previewContainer, switcher, titleBar, tvFileName, tvFileSize,
          tvPreview, tvUnknownFileType);
    }
    // getResourceName turns the int id into its "package:id/entry" text for the message. This only
    // happens on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view therefore fails at bind time with a message such as "Missing
    // required view with ID: <package>:id/loading". It does not fail later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
