/*
 * Gives typed access to the activity_group layout: its root FrameLayout and the nav_host fragment
 * container. inflate builds the view tree without attaching it, adds the root to parent when
 * asked, and then calls bind. bind looks up the one required child by id and throws
 * NullPointerException, naming the resource, when it is absent.
 */
package com.renvitro.ime.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.group.R;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHost;

  private ActivityGroupBinding(@NonNull FrameLayout rootView,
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
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the return to the throw, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or it fails with
      // ClassCastException.
      return new ActivityGroupBinding((FrameLayout) rootView, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
