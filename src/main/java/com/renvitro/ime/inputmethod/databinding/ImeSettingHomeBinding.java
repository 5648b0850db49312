/*
 * Binds a settings screen layout whose single required child is an EpoxyRecyclerView. inflate adds
 * the layout into the given parent and binds that parent as the root. bind throws with the
 * resource name if the list is not found beneath that root.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ImeSettingHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ImeSettingHomeBinding(@NonNull View rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout is merged into it and it becomes the
    // returned root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is dropped because the views now live inside parent, which is what bind
    // receives.
    inflater.inflate(R.layout.ime_setting_home, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeSettingHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ImeSettingHomeBinding(rootView, recyclerView);
    }
    // Runs only when the recycler_view lookup broke out of the block. The message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
