/*
 * Gives typed, non-null access to the seven named views of the fragment_big_image layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind, which resolves each required id
 * below the root and hands the results to the private constructor only when none is missing. Any
 * absent view stops binding with a NullPointerException that names the resource.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.chat.R;

public final class FragmentBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bigImagePager;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView currentPositionTv;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by the same lookup as the others.
   */
  @NonNull
  public final Group gridCountGroup;

  @NonNull
  public final ImageView previewIndexBg;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView totalTv;

  private FragmentBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bigImagePager, @NonNull ImageView closeIv,
      @NonNull TextView currentPositionTv, @NonNull Group gridCountGroup,
      @NonNull ImageView previewIndexBg, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.bigImagePager = bigImagePager;
    this.closeIv = closeIv;
    this.currentPositionTv = currentPositionTv;
    this.gridCountGroup = gridCountGroup;
    this.previewIndexBg = previewIndexBg;
    this.recyclerView = recyclerView;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the ConstraintLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it; with a null
    // parent and false, the root is returned detached.
    View root = inflater.inflate(R.layout.fragment_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBigImageBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error message.
    int id;
    // Ids are checked in a fixed order and id keeps the last one tried, so the first missing view
    // in this order is the one reported.
    missingId: {
      id = R.id.bigImagePager;
      ViewPager2 bigImagePager = ViewBindings.findChildViewById(rootView, id);
      if (bigImagePager == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.currentPositionTv;
      TextView currentPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionTv == null) {
        break missingId;
      }

      id = R.id.gridCountGroup;
      Group gridCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (gridCountGroup == null) {
        break missingId;
      }

      id = R.id.previewIndexBg;
      ImageView previewIndexBg = ViewBindings.findChildViewById(rootView, id);
      if (previewIndexBg == null) {
        break missingId;
      }

      // recycler_view is an id constant shared with other layouts; the search stays under this
      // root, so the view found is the one below it.
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.totalTv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all lookups succeed, so a wrong root type
      // shows up as a ClassCastException here.
      return new FragmentBigImageBinding((ConstraintLayout) rootView, bigImagePager, closeIv,
          currentPositionTv, gridCountGroup, previewIndexBg, recyclerView, totalTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
