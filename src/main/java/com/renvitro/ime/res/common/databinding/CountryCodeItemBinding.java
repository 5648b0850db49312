/*
 * Binds the country_code_item layout's two text views, tv_code and tv_name, to typed fields.
 * inflate puts the layout's views straight into the caller's parent and then runs bind on that
 * parent. bind looks up each child by ID and throws if one is missing.
 */
package com.renvitro.ime.res.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.common.R;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  private CountryCodeItemBinding(@NonNull View rootView, @NonNull TextView tvCode,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent while it inflates, and bind then searches parent itself, so
   * getRoot returns the caller's parent rather than a new view; a null parent fails at once with a
   * NullPointerException.
   */
  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.country_code_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so leaving the labelled block on a failed lookup makes the
    // message name that view's resource, for example tv_name when tv_code was found but tv_name
    // was not.
    int id;
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CountryCodeItemBinding(rootView, tvCode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
