/*
 * Gathers what one sent group file row shows and reacts to: the file name and size as ready-made
 * strings, an InnerFileType, a nullable message state, the sender's name and avatar, and click,
 * long-click and task-state listeners. The setters return the builder, so a caller chains them in
 * any order once an id is chosen.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.common.utils.InnerFileType;

/**
 * A builder interface to generate {@link GroupSendFileModel_} */
@EpoxyBuildScope
public interface GroupSendFileModelBuilder {
  GroupSendFileModelBuilder id(long id);

  GroupSendFileModelBuilder id(long id1, long id2);

  GroupSendFileModelBuilder id(CharSequence key);

  GroupSendFileModelBuilder id(CharSequence key1, long id1);

  GroupSendFileModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  GroupSendFileModelBuilder id(Number... ids);

  GroupSendFileModelBuilder onBind(
      OnModelBoundListener<GroupSendFileModel_, GroupSendFile> onModelBoundListener);

  /**
   * Called when the row's view is released from this model; whatever onBind attached to the view
   * should be detached here so a recycled view does not keep it.
   */
  GroupSendFileModelBuilder onUnbind(
      OnModelUnboundListener<GroupSendFileModel_, GroupSendFile> onModelUnboundListener);

  GroupSendFileModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupSendFileModel_, GroupSendFile> onModelVisibilityStateChangedListener);

  GroupSendFileModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupSendFileModel_, GroupSendFile> onModelVisibilityChangedListener);

  GroupSendFileModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  GroupSendFileModelBuilder name(CharSequence name);

  GroupSendFileModelBuilder needSendReceipt(boolean needSendReceipt);

  GroupSendFileModelBuilder fileName(String fileName);

  /**
   * The size arrives as a String, so the caller turns a byte count into display text before
   * passing it.
   */
  GroupSendFileModelBuilder fileSize(String fileSize);

  GroupSendFileModelBuilder fileType(InnerFileType fileType);

  /**
   * Boxed Integer, so null can be passed as a value distinct from any number.
   */
  GroupSendFileModelBuilder msgState(Integer msgState);

  /**
   * The model-aware form passes the clicked model itself, so the handler can read this row's file
   * name and type from it rather than from values captured when the row was built.
   */
  GroupSendFileModelBuilder clickListener(
      OnModelClickListener<GroupSendFileModel_, GroupSendFile> clickListener);

  GroupSendFileModelBuilder longClickListener(
      OnModelLongClickListener<GroupSendFileModel_, GroupSendFile> longClickListener);

  GroupSendFileModelBuilder clickListener(View.OnClickListener clickListener);

  GroupSendFileModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  GroupSendFileModelBuilder avatar(String avatar);

  GroupSendFileModelBuilder avatarListener(View.OnClickListener avatarListener);

  GroupSendFileModelBuilder avatarListener(
      OnModelClickListener<GroupSendFileModel_, GroupSendFile> avatarListener);

  GroupSendFileModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  GroupSendFileModelBuilder avatarLongListener(
      OnModelLongClickListener<GroupSendFileModel_, GroupSendFile> avatarLongListener);

  /**
   * For a Java caller, the plain and model-aware overloads are chosen by the static argument type,
   * so a null argument needs a cast to select one.
   */
  GroupSendFileModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

  GroupSendFileModelBuilder taskStateClickListener(
      OnModelClickListener<GroupSendFileModel_, GroupSendFile> taskStateClickListener);

  GroupSendFileModelBuilder index(String index);

  GroupSendFileModelBuilder hostApp(String hostApp);
}
