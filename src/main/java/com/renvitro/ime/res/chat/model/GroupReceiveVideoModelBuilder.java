/*
 * Collects the settings for one received group video row: the sender's name and avatar, a still
 * image given as either an ImageBlur or a String, an int duration, and click handlers for the row
 * and the avatar. Every setter returns the builder, so calls chain in Java or inside a Kotlin
 * build lambda, where the scope marker stops calls from leaking to an outer builder.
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
 * A builder interface to generate {@link GroupReceiveVideoModel_} */
@EpoxyBuildScope
public interface GroupReceiveVideoModelBuilder {
  GroupReceiveVideoModelBuilder id(long id);

  /**
   * The two longs are merged into one long id, so distinct pairs can in principle land on the same
   * id.
   */
  GroupReceiveVideoModelBuilder id(long id1, long id2);

  GroupReceiveVideoModelBuilder id(CharSequence key);

  GroupReceiveVideoModelBuilder id(CharSequence key1, long id1);

  GroupReceiveVideoModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  GroupReceiveVideoModelBuilder id(Number... ids);

  /**
   * Runs after the row's view has been bound and receives the model, the view and the position;
   * anything it starts should be undone in onUnbind.
   */
  GroupReceiveVideoModelBuilder onBind(
      OnModelBoundListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelBoundListener);

  GroupReceiveVideoModelBuilder onUnbind(
      OnModelUnboundListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelUnboundListener);

  GroupReceiveVideoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelVisibilityStateChangedListener);

  GroupReceiveVideoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelVisibilityChangedListener);

  /**
   * The callback gets the grid's total span count, the position and the item count, and returns
   * how many spans this row fills; it matters only under a grid layout manager.
   */
  GroupReceiveVideoModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  GroupReceiveVideoModelBuilder name(CharSequence name);

  GroupReceiveVideoModelBuilder needSendReceipt(boolean needSendReceipt);

  /**
   * This overload and image(String) differ only by parameter type, so image(null) does not compile
   * in Java, and the call site must cast null to ImageBlur or to String.
   */
  GroupReceiveVideoModelBuilder image(ImageBlur image);

  GroupReceiveVideoModelBuilder duration(int duration);

  GroupReceiveVideoModelBuilder clickListener(
      OnModelClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> clickListener);

  GroupReceiveVideoModelBuilder longClickListener(
      OnModelLongClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> longClickListener);

  GroupReceiveVideoModelBuilder clickListener(View.OnClickListener clickListener);

  GroupReceiveVideoModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  GroupReceiveVideoModelBuilder avatar(String avatar);

  GroupReceiveVideoModelBuilder avatarListener(View.OnClickListener avatarListener);

  GroupReceiveVideoModelBuilder avatarListener(
      OnModelClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> avatarListener);

  GroupReceiveVideoModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  GroupReceiveVideoModelBuilder avatarLongListener(
      OnModelLongClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> avatarLongListener);

  GroupReceiveVideoModelBuilder image(String image);

  GroupReceiveVideoModelBuilder index(String index);

  GroupReceiveVideoModelBuilder hostApp(String hostApp);
}
