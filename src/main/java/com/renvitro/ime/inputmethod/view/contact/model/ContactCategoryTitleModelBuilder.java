package com.renvitro.ime.inputmethod.view.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for a {@link EpoxyModel} that will generate the following methods, which can
 * be used for initialization:
 *
 * <ul>
 *   <li>{@link #id(long)}
 *   <li>{@link #id(long, long)}
 *   <li>{@link #id(CharSequence)}
 *   <li>{@link #id(CharSequence, long)}
 *   <li>{@link #id(CharSequence, CharSequence...)}
 *   <li>{@link #id(Number...)}
 *   <li>{@link #spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback)}
 *   <li>{@link #title(int)}
 *   <li>{@link #title(int, Object...)}
 *   <li>{@link #title(CharSequence)}
 *   <li>{@link #titleQuantityRes(int, int, Object...)}
 *   <li>{@link #titleDrawable(int)}
 *   <li>{@link #rightIndicator(int)}
 *   <li>{@link #rightIndicatorClickListener(OnModelClickListener)}
 *   <li>{@link #rightIndicatorClickListener(View.OnClickListener)}
 *   <li>{@link #rightIndicatorMargin(int)}
 *   <li>{@link #clickListener(OnModelClickListener)}
 *   <li>{@link #clickListener(View.OnClickListener)}
 * </ul>
 *
 */
@EpoxyBuildScope
public interface ContactCategoryTitleModelBuilder {

  /**
   * Every setter returns the builder, so calls can be chained inside one model block.
   */
  ContactCategoryTitleModelBuilder id(long id);

  /**
   * Both longs are combined into one model id, so the pair must be unique among the controller's
   * models.
   */
  ContactCategoryTitleModelBuilder id(long id1, long id2);

  /**
   * The string key is turned into the model id, so equal strings give equal ids.
   */
  ContactCategoryTitleModelBuilder id(CharSequence key);

  ContactCategoryTitleModelBuilder id(CharSequence key, long id);

  /**
   * All keys together form one id, and their order matters.
   */
  ContactCategoryTitleModelBuilder id(CharSequence key1, CharSequence... keys);

  ContactCategoryTitleModelBuilder id(Number... keys);



  /**
   * title
   *
   * @param titleRes title
   */
  ContactCategoryTitleModelBuilder title(int titleRes);

  /**
   * title
   *
   * @param titleRes title
   */
  ContactCategoryTitleModelBuilder title(int titleRes, Object... formatArgs);

  /**
   * title
   *
   * @param title title
   */
  ContactCategoryTitleModelBuilder title(CharSequence title);

  /**
   * title
   *
   * @param pluralRes title
   */
  ContactCategoryTitleModelBuilder titleQuantityRes(int pluralRes, int quantity, Object... args);

  /**
   * title显示的Drawable
   *
   * @param titleDrawableRes title显示的Drawable
   */
  ContactCategoryTitleModelBuilder titleDrawable(int titleDrawableRes);

  /**
   * 按钮的文字
   *
   * @param rightIndicator 按钮的文字
   */
  ContactCategoryTitleModelBuilder rightIndicator(int rightIndicator);

  /**
   * 点击事件
   *
   * @param rightIndicatorClickListener 点击事件
   */
  ContactCategoryTitleModelBuilder rightIndicatorClickListener(OnModelClickListener<ContactCategoryTitleModel_, ContactCategoryTitle> rightIndicatorClickListener);

  /**
   * 点击事件
   *
   * @param rightIndicatorClickListener 点击事件
   */
  ContactCategoryTitleModelBuilder rightIndicatorClickListener(View.OnClickListener rightIndicatorClickListener);

  /**
   * 按钮的边距
   *
   * @param rightIndicatorMargin 按钮的边距
   */
  ContactCategoryTitleModelBuilder rightIndicatorMargin(int rightIndicatorMargin);

  /**
   * 点击事件
   *
   * @param clickListener 点击事件
   */
  ContactCategoryTitleModelBuilder clickListener(OnModelClickListener<ContactCategoryTitleModel_, ContactCategoryTitle> clickListener);

  /**
   * 点击事件
   *
   * @param clickListener 点击事件
   */
  ContactCategoryTitleModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * The listener receives the generated model and its view each time the model is bound.
   */
  ContactCategoryTitleModelBuilder onBind(
      OnModelBoundListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener);

  /**
   * The listener receives the model and view when the view is unbound.
   */
  ContactCategoryTitleModelBuilder onUnbind(
      OnModelUnboundListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener);

  /**
   * This is called with the new visibility state of the model's view.
   */
  ContactCategoryTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener);

  /**
   * This receives the visible percentages and pixel sizes of the model's view.
   */
  ContactCategoryTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener);

  /**
   * This callback chooses how many grid spans the row takes.
   */
  ContactCategoryTitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
