/*
 * Binds the activity_pay_success layout: a LinearLayoutCompat root with a title bar and three text
 * views for completion, expiry date and order total. inflate creates the tree, attaches it to the
 * parent only on request and passes it to bind, which resolves the four children in a fixed order.
 * Any missing child aborts with a NullPointerException naming it, so a constructed holder never
 * carries a null view.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvExpireDate;

  /**
   * Declared as AppCompatTextView rather than TextView, so the tv_order_total view must be an
   * AppCompatTextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvOrderTotal;

  private ActivityPaySuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvComplete, @NonNull TextView tvExpireDate,
      @NonNull AppCompatTextView tvOrderTotal) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvComplete = tvComplete;
    this.tvExpireDate = tvExpireDate;
    this.tvOrderTotal = tvOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is reused across steps. If the first two lookups succeed and tv_expire_date is missing,
    // id is left at tv_expire_date, which the throw below reports.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      AppCompatTextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to hold.
      return new ActivityPaySuccessBinding((LinearLayoutCompat) rootView, titleBar, tvComplete,
          tvExpireDate, tvOrderTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
