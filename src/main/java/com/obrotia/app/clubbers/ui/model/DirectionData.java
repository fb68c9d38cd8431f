/*
 * Carries a destination's name, town, phone, coordinates and an int type code between Android
 * components by implementing Parcelable, using plain public fields and no getters.
 */
package com.obrotia.app.clubbers.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectionData implements Parcelable
{

    public String directionName;
    public String directionTownName;
    public String directionPhoneNumber;
    public double directionLat;
    public double directionLon;
    public int directionType;

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly, because a
     * Parcel holds no field names. Swapping two writes would put the wrong values into the fields
     * read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.directionName);
        dest.writeString(this.directionTownName);
        dest.writeString(this.directionPhoneNumber);
        dest.writeDouble(this.directionLat);
        dest.writeDouble(this.directionLon);
        dest.writeInt(this.directionType);
    }

    public DirectionData()
    {
    }

    protected DirectionData(Parcel in)
    {
        this.directionName = in.readString();
        this.directionTownName = in.readString();
        this.directionPhoneNumber = in.readString();
        this.directionLat = in.readDouble();
        this.directionLon = in.readDouble();
        this.directionType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<DirectionData> CREATOR = new Parcelable.Creator<DirectionData>()
    {
        @Override
        public DirectionData createFromParcel(Parcel source)
        {
            return new DirectionData(source);
        }

        @Override
        public DirectionData[] newArray(int size)
        {
            return new DirectionData[size];
        }
    };
}
