/*
 * Defines the chainable configuration for one sent group contact-card row. The card's own name,
 * avatar and int member type sit beside the sender's name and avatar, a nullable message state,
 * and listeners for the row, the avatar and the task state. Each setter hands back the builder, so
 * a row is set up in one expression and then added to the list. The setters can be called in any
 * order, but an id has to be set before the model is added.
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

/**
 * A builder interface to generate {@link GroupSendContactCardModel_} */
@EpoxyBuildScope
public interface GroupSendContactCardModelBuilder {
  /**
   * Ids from the different overloads all end up in one long space, so mixing numeric ids and
   * string keys for rows of the same list leaves room for collisions; using one scheme per list
   * avoids them.
   */
  GroupSendContactCardModelBuilder id(long id);

  GroupSendContactCardModelBuilder id(long id1, long id2);

  GroupSendContactCardModelBuilder id(CharSequence key);

  GroupSendContactCardModelBuilder id(CharSequence key1, long id1);

  GroupSendContactCardModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  GroupSendContactCardModelBuilder id(Number... ids);

  GroupSendContactCardModelBuilder onBind(
      OnModelBoundListener<GroupSendContactCardModel_, GroupSendContactCard> onModelBoundListener);

  GroupSendContactCardModelBuilder onUnbind(
      OnModelUnboundListener<GroupSendContactCardModel_, GroupSendContactCard> onModelUnboundListener);

  /**
   * Receives discrete state changes, such as becoming visible, invisible or focused; like
   * onVisibilityChanged, it needs a visibility tracker attached to the RecyclerView.
   */
  GroupSendContactCardModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupSendContactCardModel_, GroupSendContactCard> onModelVisibilityStateChangedListener);

  GroupSendContactCardModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupSendContactCardModel_, GroupSendContactCard> onModelVisibilityChangedListener);

  GroupSendContactCardModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  GroupSendContactCardModelBuilder name(CharSequence name);

  GroupSendContactCardModelBuilder needSendReceipt(boolean needSendReceipt);

  GroupSendContactCardModelBuilder cardName(String cardName);

  GroupSendContactCardModelBuilder cardAvatar(String cardAvatar);

  /**
   * Plain int, so unlike msgState it cannot be set to null through this setter.
   */
  GroupSendContactCardModelBuilder cardMemberType(int cardMemberType);

  GroupSendContactCardModelBuilder msgState(Integer msgState);

  GroupSendContactCardModelBuilder clickListener(
      OnModelClickListener<GroupSendContactCardModel_, GroupSendContactCard> clickListener);

  /**
   * The model-aware long-click handler returns a boolean, as View.OnLongClickListener does;
   * returning true consumes the press, so no ordinary click follows it.
   */
  GroupSendContactCardModelBuilder longClickListener(
      OnModelLongClickListener<GroupSendContactCardModel_, GroupSendContactCard> longClickListener);

  GroupSendContactCardModelBuilder clickListener(View.OnClickListener clickListener);

  GroupSendContactCardModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  GroupSendContactCardModelBuilder avatar(String avatar);

  GroupSendContactCardModelBuilder avatarListener(View.OnClickListener avatarListener);

  GroupSendContactCardModelBuilder avatarListener(
      OnModelClickListener<GroupSendContactCardModel_, GroupSendContactCard> avatarListener);

  GroupSendContactCardModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  GroupSendContactCardModelBuilder avatarLongListener(
      OnModelLongClickListener<GroupSendContactCardModel_, GroupSendContactCard> avatarLongListener);

  /**
   * A bare null matches both taskStateClickListener overloads, so a Java caller clearing the
   * listener must cast null to View.OnClickListener or to the OnModelClickListener type.
   */
  GroupSendContactCardModelBuilder taskStateClickListener(
      View.OnClickListener taskStateClickListener);

  GroupSendContactCardModelBuilder taskStateClickListener(
      OnModelClickListener<GroupSendContactCardModel_, GroupSendContactCard> taskStateClickListener);

  GroupSendContactCardModelBuilder index(String index);

  GroupSendContactCardModelBuilder hostApp(String hostApp);
}
