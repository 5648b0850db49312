/*
 * Wraps the view tree of R.layout.fragment_feedback and holds eleven required child views in final
 * typed fields, including a RecyclerView and a second counter text view. Either inflate overload
 * builds the tree and hands it to bind. bind looks up every child, reports the first one that is
 * missing by throwing, and otherwise builds the instance through the private constructor. getRoot
 * later returns that same root.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;
import com.noober.background.view.BLEditText;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field. It holds the object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final BLEditText edtFeedback;

  @NonNull
  public final Group groupCheckPolicy;

  @NonNull
  public final ImageView imgCheckBox;

  /**
   * Holds only the RecyclerView reference; no adapter or layout manager is set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView imgGrid;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCheckPolicy;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvImgCounter;

  @NonNull
  public final TextView tvImgTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Private because bind is the single path that guarantees each argument is non-null before it is
   * stored.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull BLEditText edtFeedback, @NonNull Group groupCheckPolicy,
      @NonNull ImageView imgCheckBox, @NonNull RecyclerView imgGrid, @NonNull TitleBar titleBar,
      @NonNull TextView tvCheckPolicy, @NonNull TextView tvCounter, @NonNull TextView tvImgCounter,
      @NonNull TextView tvImgTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtFeedback = edtFeedback;
    this.groupCheckPolicy = groupCheckPolicy;
    this.imgCheckBox = imgCheckBox;
    this.imgGrid = imgGrid;
    this.titleBar = titleBar;
    this.tvCheckPolicy = tvCheckPolicy;
    this.tvCounter = tvCounter;
    this.tvImgCounter = tvImgCounter;
    this.tvImgTip = tvImgTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a call with no container: the inflated root has no parent to size it and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params and is never attached by the inflater.
    // Attaching happens below so that inflate returns the layout root, not the parent, before bind
    // runs. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each search so the label break carries it out. For example, if
      // only img_grid is absent, the first four lookups succeed, the break happens at img_grid,
      // and the message names img_grid.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_feedback;
      BLEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.group_check_policy;
      Group groupCheckPolicy = ViewBindings.findChildViewById(rootView, id);
      if (groupCheckPolicy == null) {
        break missingId;
      }

      id = R.id.img_check_box;
      ImageView imgCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckBox == null) {
        break missingId;
      }

      id = R.id.img_grid;
      // Searches below rootView and yields null when nothing with this id is found; a null here
      // ends the block early.
      RecyclerView imgGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_policy;
      TextView tvCheckPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPolicy == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_img_counter;
      TextView tvImgCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvImgCounter == null) {
        break missingId;
      }

      id = R.id.tv_img_tip;
      TextView tvImgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All eleven views are known to be non-null here. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, btnSubmit, edtFeedback,
          groupCheckPolicy, imgCheckBox, imgGrid, titleBar, tvCheckPolicy, tvCounter, tvImgCounter,
          tvImgTip, tvTip);
    }
    // getResourceName gives the package:type/entry form of the missing id. Only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
