/*
 * Sets up one sent group image row: an image given as an ImageBlur or a String, an int image
 * count, a nullable message state, the sender's name and avatar, and click, long-click and
 * task-state listeners. Each setter returns the builder, so the configuration chains into a single
 * expression. The compiler picks between the two image overloads from the static type of the
 * argument.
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
import com.renvitro.ime.data.chat.entity.ImageBlur;

/**
 * A builder interface to generate {@link GroupSendImageModel_} */
@EpoxyBuildScope
public interface GroupSendImageModelBuilder {
  GroupSendImageModelBuilder id(long id);

  GroupSendImageModelBuilder id(long id1, long id2);

  GroupSendImageModelBuilder id(CharSequence key);

  GroupSendImageModelBuilder id(CharSequence key1, long id1);

  GroupSendImageModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  GroupSendImageModelBuilder id(Number... ids);

  /**
   * The listener runs each time the row is bound, receiving the model, the view and the position,
   * so it can fire again for the same row after recycling.
   */
  GroupSendImageModelBuilder onBind(
      OnModelBoundListener<GroupSendImageModel_, GroupSendImage> onModelBoundListener);

  GroupSendImageModelBuilder onUnbind(
      OnModelUnboundListener<GroupSendImageModel_, GroupSendImage> onModelUnboundListener);

  GroupSendImageModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupSendImageModel_, GroupSendImage> onModelVisibilityStateChangedListener);

  GroupSendImageModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupSendImageModel_, GroupSendImage> onModelVisibilityChangedListener);

  GroupSendImageModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  GroupSendImageModelBuilder name(CharSequence name);

  GroupSendImageModelBuilder needSendReceipt(boolean needSendReceipt);

  /**
   * image(ImageBlur) and image(String) share a name, so image(null) is ambiguous in Java and needs
   * a cast to pick one.
   */
  GroupSendImageModelBuilder image(ImageBlur image);

  GroupSendImageModelBuilder imageCount(int imageCount);

  /**
   * Boxed Integer, so null is an accepted value here, unlike the plain int imageCount.
   */
  GroupSendImageModelBuilder msgState(Integer msgState);

  GroupSendImageModelBuilder clickListener(
      OnModelClickListener<GroupSendImageModel_, GroupSendImage> clickListener);

  /**
   * Returning true from the model-aware long-click handler consumes the press, as with
   * View.OnLongClickListener, so no click follows.
   */
  GroupSendImageModelBuilder longClickListener(
      OnModelLongClickListener<GroupSendImageModel_, GroupSendImage> longClickListener);

  GroupSendImageModelBuilder clickListener(View.OnClickListener clickListener);

  GroupSendImageModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  GroupSendImageModelBuilder avatar(String avatar);

  GroupSendImageModelBuilder avatarListener(View.OnClickListener avatarListener);

  GroupSendImageModelBuilder avatarListener(
      OnModelClickListener<GroupSendImageModel_, GroupSendImage> avatarListener);

  GroupSendImageModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  GroupSendImageModelBuilder avatarLongListener(
      OnModelLongClickListener<GroupSendImageModel_, GroupSendImage> avatarLongListener);

  GroupSendImageModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

  GroupSendImageModelBuilder taskStateClickListener(
      OnModelClickListener<GroupSendImageModel_, GroupSendImage> taskStateClickListener);

  GroupSendImageModelBuilder index(String index);

  GroupSendImageModelBuilder hostApp(String hostApp);

  /**
   * Resolved purely by the String parameter type; a String argument always lands here and an
   * ImageBlur argument never does.
   */
  GroupSendImageModelBuilder image(String image);
}
