/*
 * Declares the chainable setters for an outgoing video message row in an Epoxy-built chat list.
 * Each call returns the builder, and the listener generics tie it to the SendVideoModel_ model and
 * the SendVideo view. Attributes cover the preview image, duration, send state and receipt, and
 * listeners cover lifecycle, visibility and clicks.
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

@EpoxyBuildScope
public interface SendVideoModelBuilder {
    /**
     * These overloads set the identity Epoxy uses to diff rows across rebuilds, so the id should
     * stay unique within one build.
     */
    SendVideoModelBuilder id(long id);

    SendVideoModelBuilder id(long id1, long id2);

    SendVideoModelBuilder id(CharSequence key);

    SendVideoModelBuilder id(
            CharSequence key,
            long id2);

    SendVideoModelBuilder id(CharSequence key, CharSequence... otherKeys);

    SendVideoModelBuilder id(Number... ids);

    SendVideoModelBuilder hostApp(String hostApp);

    /**
     * The preview can be supplied either as an ImageBlur entity or through the String overload
     * below.
     */
    SendVideoModelBuilder image(ImageBlur image);

    SendVideoModelBuilder image(String image);

    /**
     * duration is a primitive int and cannot be null, whereas msgState below is a boxed Integer
     * that accepts null.
     */
    SendVideoModelBuilder duration(int duration);

    SendVideoModelBuilder needSendReceipt(boolean needSendReceipt);

    SendVideoModelBuilder msgState(Integer msgState);

    SendVideoModelBuilder index(String index);

    SendVideoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * Lifecycle listeners are typed with SendVideoModel_ and SendVideo, so they get the concrete
     * model and view without casting.
     */
    SendVideoModelBuilder onBind(OnModelBoundListener<SendVideoModel_, SendVideo> onModelBoundListener);

    SendVideoModelBuilder onUnbind(OnModelUnboundListener<SendVideoModel_, SendVideo> onModelUnboundListener);

    SendVideoModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SendVideoModel_, SendVideo>
                    onModelVisibilityStateChangedListener);

    SendVideoModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SendVideoModel_, SendVideo>
                    onModelVisibilityChangedListener);

    /**
     * As with the other click setters, the OnModelClickListener form also receives the model and
     * view, while the View.OnClickListener form receives only the View.
     */
    SendVideoModelBuilder clickListener(OnModelClickListener<SendVideoModel_, SendVideo> clickListener);

    SendVideoModelBuilder clickListener(View.OnClickListener clickListener);

    SendVideoModelBuilder taskStateClickListener(OnModelClickListener<SendVideoModel_, SendVideo> taskStateClickListener);

    SendVideoModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

    SendVideoModelBuilder longClickListener(OnModelLongClickListener<SendVideoModel_, SendVideo> longClickListener);

    SendVideoModelBuilder longClickListener(View.OnLongClickListener longClickListener);
}
