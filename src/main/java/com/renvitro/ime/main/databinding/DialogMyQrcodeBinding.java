/*
 * Binds the dialog_my_qrcode layout: a LinearLayout root whose MyQRCodeLayout, RecyclerView and
 * TextView children are looked up by ID. Both inflate overloads route through bind, which throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.main.R;
import com.renvitro.ime.main.mine.view.MyQRCodeLayout;

public final class DialogMyQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyQRCodeLayout clImage;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvCancel;

  private DialogMyQrcodeBinding(@NonNull LinearLayout rootView, @NonNull MyQRCodeLayout clImage,
      @NonNull RecyclerView rvShare, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.rvShare = rvShare;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attachToRoot false yields the layout's own root with
   * parent-derived layout parameters. addView then attaches it only on request and needs a
   * non-null parent.
   */
  @NonNull
  public static DialogMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that breaking out on a null result leaves the missing
    // view's ID for the message below.
    missingId: {
      id = R.id.cl_image;
      MyQRCodeLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties this binding to that root type; any other root fails
      // here.
      return new DialogMyQrcodeBinding((LinearLayout) rootView, clImage, rvShare, tvCancel);
    }
    // The numeric ID is resolved to a resource name so the message says which of the three views
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
