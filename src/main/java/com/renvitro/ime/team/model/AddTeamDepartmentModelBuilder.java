/*
 * Declares the chained setters for configuring an add-department row model: three boolean flags, a
 * click listener, item ids, bind, unbind and visibility callbacks, and a span size override. Each
 * setter returns the builder type so calls chain, and AddTeamDepartmentModel_ implements every one
 * while narrowing the return type to itself.
 */
package com.renvitro.ime.team.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface AddTeamDepartmentModelBuilder {
    AddTeamDepartmentModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * This overload takes a listener that also receives the model and its view; the implementation
     * wraps it into a plain View.OnClickListener, and null clears the listener.
     */
    AddTeamDepartmentModelBuilder clickListener(OnModelClickListener<AddTeamDepartmentModel_, AddTeamDepartment> clickListener);

    AddTeamDepartmentModelBuilder disabled(boolean disabled);

    AddTeamDepartmentModelBuilder id(long id);

    AddTeamDepartmentModelBuilder id(long key1, long key2);

    AddTeamDepartmentModelBuilder id(CharSequence key);

    AddTeamDepartmentModelBuilder id(CharSequence key1, long key2);

    /**
     * Varargs overloads let a caller form one id from several keys.
     */
    AddTeamDepartmentModelBuilder id(CharSequence key1, CharSequence... keys);

    AddTeamDepartmentModelBuilder id(Number... ids);

    AddTeamDepartmentModelBuilder onBind(OnModelBoundListener<AddTeamDepartmentModel_, AddTeamDepartment> listener);

    AddTeamDepartmentModelBuilder onUnbind(OnModelUnboundListener<AddTeamDepartmentModel_, AddTeamDepartment> listener);

    AddTeamDepartmentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AddTeamDepartmentModel_, AddTeamDepartment> listener);

    AddTeamDepartmentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AddTeamDepartmentModel_, AddTeamDepartment> listener);

    AddTeamDepartmentModelBuilder showBottomMargin(boolean showBottomMargin);

    AddTeamDepartmentModelBuilder showTopMargin(boolean showTopMargin);

    AddTeamDepartmentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
