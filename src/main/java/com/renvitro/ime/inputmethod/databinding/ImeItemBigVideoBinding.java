/*
 * Binds the ime_item_big_video layout, a ConstraintLayout root holding a TakeVideoPreviewPlayer,
 * to typed fields. The single-argument inflate delegates with no parent. The three-argument form
 * inflates without attaching, optionally adds the root to the parent and then calls bind. bind
 * finds the player child by id and throws a NullPointerException naming the id when it is missing.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.TakeVideoPreviewPlayer;

public final class ImeItemBigVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TakeVideoPreviewPlayer player;

  /**
   * Holds the same ConstraintLayout as rootView_, since bind passes the one cast root into both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ImeItemBigVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeVideoPreviewPlayer player, @NonNull ConstraintLayout rootView1) {
    this.rootView_ = rootView;
    this.player = player;
    this.rootView = rootView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ImeItemBigVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeItemBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the root joins the parent through addView below;
    // that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_item_big_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeItemBigVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null player breaks out of this block straight to the throw; only a found player reaches
    // the constructor.
    missingId: {
      id = R.id.player;
      TakeVideoPreviewPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // No lookup is made for this field; it reuses the root, and a root that is not a
      // ConstraintLayout fails the cast.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new ImeItemBigVideoBinding((ConstraintLayout) rootView, player, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
