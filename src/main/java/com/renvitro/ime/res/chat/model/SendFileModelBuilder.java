/*
 * Declares a chaining builder for a list item that shows a sent file. Every setter returns the
 * same builder, so calls can be strung together. Listener methods take callbacks typed to
 * SendFileModel_ and SendFile. The interface holds no state and fixes no call order.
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
 * Epoxy's scope marker keeps nested Kotlin build blocks from calling an outer builder by accident.
 */
@EpoxyBuildScope
public interface SendFileModelBuilder {

    /**
     * Each id overload turns its keys into one model id, which Epoxy diffing uses to match items.
     */
    SendFileModelBuilder id(CharSequence key);

    SendFileModelBuilder id(CharSequence key, long secondaryKey);

    SendFileModelBuilder id(CharSequence key, CharSequence... otherKeys);

    SendFileModelBuilder id(long id);

    SendFileModelBuilder id(long id, long secondaryKey);

    SendFileModelBuilder id(Number... ids);

    SendFileModelBuilder onBind(OnModelBoundListener<SendFileModel_, SendFile> listener);

    SendFileModelBuilder onUnbind(OnModelUnboundListener<SendFileModel_, SendFile> listener);

    SendFileModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SendFileModel_, SendFile> listener);

    SendFileModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SendFileModel_, SendFile> listener);

    SendFileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    SendFileModelBuilder index(String index);

    SendFileModelBuilder needSendReceipt(boolean needSendReceipt);

    SendFileModelBuilder fileType(InnerFileType fileType);

    SendFileModelBuilder fileName(String fileName);

    SendFileModelBuilder hostApp(String hostApp);

    SendFileModelBuilder fileSize(String fileSize);

    /**
     * Boxed Integer, so callers may pass null.
     */
    SendFileModelBuilder msgState(Integer msgState);

    SendFileModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

    /**
     * Unlike the plain View listener overload, this one also receives the model, the view and the
     * adapter position.
     */
    SendFileModelBuilder taskStateClickListener(OnModelClickListener<SendFileModel_, SendFile> taskStateClickListener);

    SendFileModelBuilder clickListener(View.OnClickListener clickListener);

    SendFileModelBuilder clickListener(OnModelClickListener<SendFileModel_, SendFile> clickListener);

    SendFileModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    SendFileModelBuilder longClickListener(OnModelLongClickListener<SendFileModel_, SendFile> longClickListener);
}
