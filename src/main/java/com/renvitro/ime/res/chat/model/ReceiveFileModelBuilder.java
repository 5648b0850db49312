/*
 * Declares the chainable setters used to configure a received-file list model from an Epoxy build
 * scope. Each method returns the builder, so calls can be chained. The listener methods are typed
 * to ReceiveFileModel_ and its ReceiveFile view, so a callback gets both the model and the bound
 * view.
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

@EpoxyBuildScope
public interface ReceiveFileModelBuilder {
    ReceiveFileModelBuilder index(String index);

    ReceiveFileModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * Two overloads: the model-aware listener receives the model and view, while the plain
     * View.OnClickListener receives only the clicked view.
     */
    ReceiveFileModelBuilder clickListener(OnModelClickListener<ReceiveFileModel_, ReceiveFile> clickListener);

    ReceiveFileModelBuilder clickListener(View.OnClickListener clickListener);

    ReceiveFileModelBuilder longClickListener(OnModelLongClickListener<ReceiveFileModel_, ReceiveFile> longClickListener);

    ReceiveFileModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    ReceiveFileModelBuilder hostApp(String hostApp);

    ReceiveFileModelBuilder fileName(String fileName);

    ReceiveFileModelBuilder fileSize(String fileSize);

    ReceiveFileModelBuilder fileType(InnerFileType fileType);

    ReceiveFileModelBuilder onBind(OnModelBoundListener<ReceiveFileModel_, ReceiveFile> onModelBoundListener);

    ReceiveFileModelBuilder onUnbind(OnModelUnboundListener<ReceiveFileModel_, ReceiveFile> onModelUnboundListener);

    ReceiveFileModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceiveFileModel_, ReceiveFile> onModelVisibilityStateChangedListener);

    ReceiveFileModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveFileModel_, ReceiveFile> onModelVisibilityChangedListener);

    /**
     * The id overloads let a caller key the row by a number, a string, or combinations of these.
     */
    ReceiveFileModelBuilder id(long id);

    ReceiveFileModelBuilder id(long id1, long id2);

    ReceiveFileModelBuilder id(CharSequence key);

    ReceiveFileModelBuilder id(CharSequence key1, long id);

    ReceiveFileModelBuilder id(Number... ids);

    ReceiveFileModelBuilder id(CharSequence key1, CharSequence... key2s);

    ReceiveFileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
