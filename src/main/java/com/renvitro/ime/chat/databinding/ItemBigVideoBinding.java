/*
 * Binds the item_big_video layout: a ConstraintLayout root with a PreviewVideoPlayer, an
 * ImageView, and a TextView. The inflate overloads create the tree and pass it to bind, which
 * finds the three children by ID and builds the binding. The root is stored twice, once privately
 * for getRoot and once in the public rootView field. A missing child throws NullPointerException
 * naming its resource.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.renvitro.ime.chat.preview.PreviewVideoPlayer;

public final class ItemBigVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as rootView, because bind casts one view for
   * both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PreviewVideoPlayer player;

  /**
   * Public handle to the root, identical to the private root field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView waterMarkTv;

  private ItemBigVideoBinding(@NonNull ConstraintLayout root, @NonNull PreviewVideoPlayer player,
      @NonNull ConstraintLayout rootView, @NonNull ImageView titleBg,
      @NonNull TextView waterMarkTv) {
    this.root = root;
    this.player = player;
    this.rootView = rootView;
    this.titleBg = titleBg;
    this.waterMarkTv = waterMarkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBigVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout itself. The parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_big_video, parent, false);
    // addView needs a non-null parent when attachToParent is true. Otherwise it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.player;
      PreviewVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Casting after the player lookup means a missing player is reported by ID first. Past that
      // point, a non-ConstraintLayout root throws ClassCastException before titleBg is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.titleBg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.waterMarkTv;
      TextView waterMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkTv == null) {
        break missingId;
      }

      // Reached only when player, titleBg and waterMarkTv were all found. root and rootView
      // receive the same object.
      return new ItemBigVideoBinding((ConstraintLayout) rootView, player, rootView_, titleBg,
          waterMarkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
