/*
 * Binds the login device layout, whose top view is a LinearLayoutCompat, to its RecyclerView and
 * TitleBar. inflate creates the view tree and hands it to bind. bind finds both children by id and
 * throws with the missing id's resource name if either is absent; otherwise it returns a binding
 * holding the root and both views.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvLoginDevices;

  @NonNull
  public final TitleBar titleBar;

  private FragmentLoginDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvLoginDevices, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvLoginDevices = rvLoginDevices;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // rvLoginDevices is checked before title_bar, so if both are missing the error names
      // rvLoginDevices.
      id = R.id.rvLoginDevices;
      RecyclerView rvLoginDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginDevices == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must really be a LinearLayoutCompat; otherwise the cast throws
      // ClassCastException.
      return new FragmentLoginDeviceBinding((LinearLayoutCompat) rootView, rvLoginDevices,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
