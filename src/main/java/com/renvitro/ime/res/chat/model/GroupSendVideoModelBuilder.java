/*
 * Declares the chainable setter contract for a GroupSendVideoModel_ Epoxy model that binds a
 * GroupSendVideo view. It covers sender name and avatar, the video image, duration, index, message
 * state and receipt flag, plus tap handlers for the row, the avatar and the task state. Each
 * setter returns the builder for chaining. Listener slots offer both a View listener and a
 * model-aware Epoxy listener.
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
public interface GroupSendVideoModelBuilder {

    /**
     * All six id overloads end in a single model id. Rows in one build must not share it.
     */
    GroupSendVideoModelBuilder id(long key1, long key2);

    GroupSendVideoModelBuilder id(CharSequence key);

    GroupSendVideoModelBuilder id(CharSequence key, CharSequence... keyFormatArgs);

    GroupSendVideoModelBuilder id(CharSequence key, long seed);

    GroupSendVideoModelBuilder id(Number... objects);

    GroupSendVideoModelBuilder id(long id);

    GroupSendVideoModelBuilder onBind(OnModelBoundListener<GroupSendVideoModel_, GroupSendVideo> listener);

    GroupSendVideoModelBuilder onUnbind(OnModelUnboundListener<GroupSendVideoModel_, GroupSendVideo> listener);

    GroupSendVideoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupSendVideoModel_, GroupSendVideo> listener);

    GroupSendVideoModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<GroupSendVideoModel_, GroupSendVideo> listener);

    GroupSendVideoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    GroupSendVideoModelBuilder hostApp(String hostApp);

    GroupSendVideoModelBuilder name(CharSequence name);

    GroupSendVideoModelBuilder avatar(String avatar);

    /**
     * The image can be given either as an ImageBlur entity or as a String. The caller chooses one
     * overload for each model it builds.
     */
    GroupSendVideoModelBuilder image(ImageBlur image);

    GroupSendVideoModelBuilder image(String image);

    /**
     * duration is a primitive int, so it cannot be left null; an unset value is simply zero.
     */
    GroupSendVideoModelBuilder duration(int duration);

    GroupSendVideoModelBuilder index(String index);

    /**
     * msgState is boxed, so unlike duration it can be null.
     */
    GroupSendVideoModelBuilder msgState(Integer msgState);

    GroupSendVideoModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * Unlike the text builders, the video row also has a plain tap slot. Its Epoxy-typed overload
     * passes the model, the bound view, the clicked view and the position.
     */
    GroupSendVideoModelBuilder clickListener(View.OnClickListener clickListener);

    GroupSendVideoModelBuilder clickListener(OnModelClickListener<GroupSendVideoModel_, GroupSendVideo> clickListener);

    GroupSendVideoModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    GroupSendVideoModelBuilder longClickListener(OnModelLongClickListener<GroupSendVideoModel_, GroupSendVideo> longClickListener);

    GroupSendVideoModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

    GroupSendVideoModelBuilder avatarLongListener(
            OnModelLongClickListener<GroupSendVideoModel_, GroupSendVideo> avatarLongListener);

    GroupSendVideoModelBuilder avatarListener(View.OnClickListener avatarListener);

    GroupSendVideoModelBuilder avatarListener(OnModelClickListener<GroupSendVideoModel_, GroupSendVideo> avatarListener);

    GroupSendVideoModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

    GroupSendVideoModelBuilder taskStateClickListener(
            OnModelClickListener<GroupSendVideoModel_, GroupSendVideo> taskStateClickListener);

}
