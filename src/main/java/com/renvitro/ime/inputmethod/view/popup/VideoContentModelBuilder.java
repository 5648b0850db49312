/*
 * Declares the chained setters used to configure a VideoContentModel_ while building a list. The
 * setters cover identity, the video path, a click listener, bind and visibility callbacks, and
 * span size, and each one returns the builder so calls can be chained.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link VideoContentModel_} instances.
 */
@EpoxyBuildScope
public interface VideoContentModelBuilder {

  /**
   * The id overloads accept text keys, numbers, or a mix of the two, so each item gets its own
   * identity.
   */
  VideoContentModelBuilder id(CharSequence key);

  VideoContentModelBuilder id(CharSequence key1, CharSequence... key2);

  VideoContentModelBuilder id(CharSequence key, long id);

  VideoContentModelBuilder id(long id);

  VideoContentModelBuilder id(Number... id);

  VideoContentModelBuilder id(long id1, long id2);

  VideoContentModelBuilder videoPath(String videoPath);

  /**
   * This form passes the model and the view to the callback, while the next one takes a plain view
   * click listener.
   */
  VideoContentModelBuilder clickListener(OnModelClickListener<VideoContentModel_, VideoContent> clickListener);

  VideoContentModelBuilder clickListener(View.OnClickListener clickListener);

  VideoContentModelBuilder onBind(OnModelBoundListener<VideoContentModel_, VideoContent> onModelBoundListener);

  VideoContentModelBuilder onUnbind(OnModelUnboundListener<VideoContentModel_, VideoContent> onModelUnboundListener);

  VideoContentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VideoContentModel_, VideoContent> onModelVisibilityStateChangedListener);

  VideoContentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VideoContentModel_, VideoContent> onModelVisibilityChangedListener);

  VideoContentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
