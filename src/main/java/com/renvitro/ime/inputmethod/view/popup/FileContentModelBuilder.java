/*
 * Chaining interface for configuring a FileContentModel_ inside Epoxy's build scope. Each call
 * sets one attribute (file size, file name, InnerFileType or click listener), an id, or a
 * lifecycle callback, and returns the builder.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.common.utils.InnerFileType;

@EpoxyBuildScope
public interface FileContentModelBuilder {
  FileContentModelBuilder fileSize(long fileSize);

  FileContentModelBuilder fileName(String fileName);

  FileContentModelBuilder fileType(InnerFileType fileType);

  /**
   * This overload's listener receives the model and its view. The next overload takes a plain View
   * listener.
   */
  FileContentModelBuilder clickListener(
      OnModelClickListener<FileContentModel_, FileContent> clickListener);

  FileContentModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * These id overloads build one stable id from numbers or strings, which Epoxy uses to match
   * models across rebuilds.
   */
  FileContentModelBuilder id(long id);

  FileContentModelBuilder id(long id1, long id2);

  FileContentModelBuilder id(@Nullable CharSequence key);

  FileContentModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  FileContentModelBuilder id(@Nullable CharSequence key, long id);

  FileContentModelBuilder id(@Nullable Number... ids);

  /**
   * The bound and unbound callbacks receive the model together with its FileContent view.
   */
  FileContentModelBuilder onBind(
      OnModelBoundListener<FileContentModel_, FileContent> onModelBoundListener);

  FileContentModelBuilder onUnbind(
      OnModelUnboundListener<FileContentModel_, FileContent> onModelUnboundListener);

  FileContentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FileContentModel_, FileContent> onModelVisibilityChangedListener);

  FileContentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FileContentModel_, FileContent> onModelVisibilityStateChangedListener);

  /**
   * A null callback keeps the default span size.
   */
  FileContentModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
