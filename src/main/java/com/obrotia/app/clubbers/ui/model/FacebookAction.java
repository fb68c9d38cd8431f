/*
 * Holds one int that tells the login callback what to do next. It survives activity recreation by
 * being written into a Parcel and read back from it.
 */
package com.obrotia.app.clubbers.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to do once the Facebook login ends: 0 only log in, 1 log in and then share. Kept across
 * activity recreation as a Parcelable.
 */
public class FacebookAction implements Parcelable
{

    /**
     * Starts at 0, meaning log in only, when the no-arg constructor is used.
     */
    private int action;

    public int getAction()
    {
        return action;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeToParcel and the Parcel constructor must write and read the same fields in the same
        // order; here that is a single int.
        dest.writeInt(this.action);
    }

    public FacebookAction()
    {
    }

    protected FacebookAction(Parcel in)
    {
        this.action = in.readInt();
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild the object from a Parcel, so
     * its name and its static modifier must stay as they are.
     */
    public static final Parcelable.Creator<FacebookAction> CREATOR = new Parcelable.Creator<FacebookAction>()
    {
        @Override
        public FacebookAction createFromParcel(Parcel source)
        {
            return new FacebookAction(source);
        }

        @Override
        public FacebookAction[] newArray(int size)
        {
            return new FacebookAction[size];
        }
    };
}
