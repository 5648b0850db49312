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
 * Builder interface for SendContactCardModel_
 */
@EpoxyBuildScope
public interface SendContactCardModelBuilder {
  /**
   * @param id The layout id to represent this model uniquely in the epoxy adapter for view
   *     recycling, saved view state, and diffing when the item is updated in a list.
   */
  SendContactCardModelBuilder id(long id);

  /**
   * @param id The layout id to represent this model uniquely in the epoxy adapter for view
   *     recycling, saved view state, and diffing when the item is updated in a list.
   */
  SendContactCardModelBuilder id(long id1, long id2);

  /**
   * @param key Key used to generate an ID for this model.
   */
  SendContactCardModelBuilder id(CharSequence key);

  /**
   * @param key Key used to generate an ID for this model.
   */
  SendContactCardModelBuilder id(CharSequence key1, long id1);

  /**
   * @param key Key used to generate an ID for this model.
   */
  SendContactCardModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  /**
   * @param id One or more numbers (such as primary keys) to represent this model uniquely in the
   *     epoxy adapter for view recycling, saved view state, and diffing when the item is updated in
   *     a list. If you have multiple properties in your model that would uniquely identify the
   *     model, that is possible to do through the use of multiple keys. For example: `id(category,
   *     name)` This differs from `id(key)` because it can use numbers and not just strings to build
   *     the id.
   */
  SendContactCardModelBuilder id(Number... ids);

  /**
   * @param spanSizeCallback Callback for how many spans this item uses in the grid.
   */
  SendContactCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set the string Content of card name
   */
  SendContactCardModelBuilder cardName(String cardName);

  /**
   * Set the string Content of card avatar
   */
  SendContactCardModelBuilder cardAvatar(String cardAvatar);

  /**
   * Set the Member type of card
   */
  SendContactCardModelBuilder cardMemberType(int cardMemberType);

  /**
   * Set the string Content of card host App
   */
  SendContactCardModelBuilder hostApp(String hostApp);

  /**
   * Set the string Content of message index
   */
  SendContactCardModelBuilder index(String index);

  /**
   * Set if need send receipt
   */
  SendContactCardModelBuilder needSendReceipt(boolean needSendReceipt);

  /**
   * Set message state
   */
  SendContactCardModelBuilder msgState(Integer msgState);

  /**
   * Set Message body on click listener
   */
  SendContactCardModelBuilder clickListener(OnModelClickListener<SendContactCardModel_, SendContactCard> clickListener);

  /**
   * Set Message body on click listener
   */
  SendContactCardModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Set Message body on long click listener
   */
  SendContactCardModelBuilder longClickListener(OnModelLongClickListener<SendContactCardModel_, SendContactCard> longClickListener);

  /**
   * Set Message body on long click listener
   */
  SendContactCardModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * Set Message Task button on click listener
   */
  SendContactCardModelBuilder taskStateClickListener(OnModelClickListener<SendContactCardModel_, SendContactCard> taskStateClickListener);

  /**
   * Set Message Task button on click listener
   */
  SendContactCardModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

  /**
   * Convenience for `onBind(OnModelBoundListener)` that gives you the model being bound, instead of
   * getting the model in the callback.
   */
  SendContactCardModelBuilder onBind(
      OnModelBoundListener<SendContactCardModel_, SendContactCard> onModelBoundListener);

  /**
   * A listener that is called when a view that shows this EpoxyModel is no longer bound.
   * Convenience for `onUnbind(OnModelUnboundListener)` that gives you the model being bound,
   * instead of getting the model in the callback.
   */
  SendContactCardModelBuilder onUnbind(
      OnModelUnboundListener<SendContactCardModel_, SendContactCard> onModelUnboundListener);

  /**
   * A listener that will be called whenever this model is attached to a view and the view becomes
   * visible on screen. This is usually tied to RecyclerView's onViewAttachedToWindow and
   * onViewDetachedFromWindow.
   */
  SendContactCardModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendContactCardModel_, SendContactCard> onVisibilityStateChanged);

  /**
   * A listener that will be called whenever this model is attached to a view and visibility of this
   * model in that view changes. This is useful for tracking views appearing on screen. Visibility
   * events will not be sent if the model is detached from the window.
   */
  SendContactCardModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SendContactCardModel_, SendContactCard> onVisibilityChanged);
}
