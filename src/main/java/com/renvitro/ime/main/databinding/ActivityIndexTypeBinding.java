/*
 * Wraps the activity_index_type layout, a FrameLayout root around one FragmentContainerView, in a
 * typed holder. inflate builds the tree and passes it to bind, which throws a NullPointerException
 * naming nav_host if that container is absent.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class ActivityIndexTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field gives access to the container view only; this class does nothing with the fragments
   * inside it.
   */
  @NonNull
  public final FragmentContainerView navHost;

  private ActivityIndexTypeBinding(@NonNull FrameLayout rootView,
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
  public static ActivityIndexTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the parent only informs the layout params; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_index_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; any other root would throw
      // ClassCastException.
      return new ActivityIndexTypeBinding((FrameLayout) rootView, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
