/*
 * Gives typed access to the single required view of the fragment_chat_record_forward layout, a
 * FragmentContainerView under a FrameLayout root. Both inflate methods end in bind, which looks up
 * nav_host below the root and throws a NullPointerException naming it if absent.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;

public final class FragmentChatRecordForwardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FragmentContainerView is a View in the tree, so it is found by id like any other view.
   */
  @NonNull
  public final FragmentContainerView navHost;

  private FragmentChatRecordForwardBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRecordForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it; the parent
    // otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat_record_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRecordForwardBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after nav_host is found, so a different root type
      // fails here with ClassCastException.
      return new FragmentChatRecordForwardBinding((FrameLayout) rootView, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
