/*
 * Declares the chained builder for a ManageTeamDepartment row. It covers the Epoxy id, bind,
 * unbind and visibility callbacks, span size, and the row's department id, title, divider flag,
 * count, check-state map and check click listener. Every method returns the builder, so calls
 * chain.
 */
package com.renvitro.ime.team.model;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.res.team.SwitcherCheckState;

import java.util.Map;

@EpoxyBuildScope
public interface ManageTeamDepartmentModelBuilder {
    /**
     * The id overloads derive the model id from numbers, strings or combinations of both.
     */
    ManageTeamDepartmentModelBuilder id(long id);

    ManageTeamDepartmentModelBuilder id(long id1, long id2);

    ManageTeamDepartmentModelBuilder id(CharSequence key1);

    ManageTeamDepartmentModelBuilder id(CharSequence key1, long id2);

    ManageTeamDepartmentModelBuilder id(CharSequence key1, CharSequence... keys);

    ManageTeamDepartmentModelBuilder id(Number... ids);

    ManageTeamDepartmentModelBuilder onBind(
            OnModelBoundListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener);

    ManageTeamDepartmentModelBuilder onUnbind(
            OnModelUnboundListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener);

    ManageTeamDepartmentModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener);

    ManageTeamDepartmentModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener);

    ManageTeamDepartmentModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ManageTeamDepartmentModelBuilder departId(long departId);

    ManageTeamDepartmentModelBuilder title(String title);

    ManageTeamDepartmentModelBuilder showDivider(boolean showDivider);

    ManageTeamDepartmentModelBuilder count(int count);

    /**
     * Takes a map from Long keys to SwitcherCheckState.
     */
    ManageTeamDepartmentModelBuilder checkStateMap(Map<Long, SwitcherCheckState> checkStateMap);

    /**
     * Two ways to set the same listener: a plain view listener, or one that also receives the
     * model and view typed as ManageTeamDepartmentModel_ and ManageTeamDepartment.
     */
    ManageTeamDepartmentModelBuilder checkClickListener(android.view.View.OnClickListener checkClickListener);

    ManageTeamDepartmentModelBuilder checkClickListener(
            OnModelClickListener<ManageTeamDepartmentModel_, ManageTeamDepartment> checkClickListener);
}
