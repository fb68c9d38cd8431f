/*
 * Parcelable record of a layout type and the back stack name derived from it, so the navigation
 * stack can be written to and read back from the activity's saved Bundle.
 */
package com.obrotia.app.clubbers.base.navigationmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the NavigationManager back stack, saved with the activity state.
 */
public class NavigationState implements Parcelable {

    public int layoutType;
    public String backStackName;

    public NavigationState(int layoutType) {
        this.layoutType = layoutType;
        // The name follows from the type: 3 gives "layout_3", so two states of one type share a
        // back stack name.
        this.backStackName = "layout_" + layoutType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(this.layoutType);
        dest.writeString(this.backStackName);
    }

    protected NavigationState(Parcel in) {
        this.layoutType = in.readInt();
        // The name is read back as written rather than rebuilt from the type.
        this.backStackName = in.readString();
    }

    public static final Parcelable.Creator<NavigationState> CREATOR = new Parcelable.Creator<NavigationState>() {
        @Override
        public NavigationState createFromParcel(Parcel source) {
            return new NavigationState(source);
        }

        @Override
        public NavigationState[] newArray(int size) {
            return new NavigationState[size];
        }
    };
}
