/*
 * Holds the club-style descriptive fields under an object prefix, plus two int type codes, and can
 * be passed between Android components as a Parcelable. The fields carry no Gson or MicroOrm
 * annotations, so they are filled through the setters or from a Parcel. writeToParcel and the
 * Parcel constructor must keep one field order, and CREATOR connects that constructor to Android's
 * unparceling.
 */
package com.obrotia.app.clubbers.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ObjectData extends BaseData implements Parcelable
{
    /**
     * With no SerializedName, Gson would map these to JSON keys equal to the field names, such as
     * objectId, rather than to snake_case keys.
     */
    int objectId;
    String objectName;
    String objectImage;
    String objectDescription;
    String objectLat;
    String objectLon;
    String objectPhone;
    String objectFeatures;
    String objectAddress;
    String objectEmail;
    String objectSiteUrl;
    String objectHeaderTitle;
    String objectHeaderDetail;

    /**
     * An int type code that is stored and parceled but never interpreted in this class.
     */
    int objectType;

    /**
     * Matches FavoriteData.favoriteType by name and type, and travels in the parcel as the last
     * int.
     */
    int favoriteType;

    public int getObjectId()
    {
        return objectId;
    }

    public void setObjectId(int objectId)
    {
        this.objectId = objectId;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public void setObjectName(String objectName)
    {
        this.objectName = objectName;
    }

    public String getObjectImage()
    {
        return objectImage;
    }

    public void setObjectImage(String objectImage)
    {
        this.objectImage = objectImage;
    }

    public String getObjectDescription()
    {
        return objectDescription;
    }

    public void setObjectDescription(String objectDescription)
    {
        this.objectDescription = objectDescription;
    }

    public String getObjectLat()
    {
        return objectLat;
    }

    public void setObjectLat(String objectLat)
    {
        this.objectLat = objectLat;
    }

    public String getObjectLon()
    {
        return objectLon;
    }

    public void setObjectLon(String objectLon)
    {
        this.objectLon = objectLon;
    }

    public String getObjectPhone()
    {
        return objectPhone;
    }

    public void setObjectPhone(String objectPhone)
    {
        this.objectPhone = objectPhone;
    }

    public String getObjectFeatures()
    {
        return objectFeatures;
    }

    public void setObjectFeatures(String objectFeatures)
    {
        this.objectFeatures = objectFeatures;
    }

    public String getObjectAddress()
    {
        return objectAddress;
    }

    public void setObjectAddress(String objectAddress)
    {
        this.objectAddress = objectAddress;
    }

    public String getObjectEmail()
    {
        return objectEmail;
    }

    public void setObjectEmail(String objectEmail)
    {
        this.objectEmail = objectEmail;
    }

    public String getObjectSiteUrl()
    {
        return objectSiteUrl;
    }

    public void setObjectSiteUrl(String objectSiteUrl)
    {
        this.objectSiteUrl = objectSiteUrl;
    }

    public String getObjectHeaderTitle()
    {
        return objectHeaderTitle;
    }

    public void setObjectHeaderTitle(String objectHeaderTitle)
    {
        this.objectHeaderTitle = objectHeaderTitle;
    }

    public String getObjectHeaderDetail()
    {
        return objectHeaderDetail;
    }

    public void setObjectHeaderDetail(String objectHeaderDetail)
    {
        this.objectHeaderDetail = objectHeaderDetail;
    }

    public int getObjectType()
    {
        return objectType;
    }

    public void setObjectType(int objectType)
    {
        this.objectType = objectType;
    }

    public int getFavoriteType()
    {
        return favoriteType;
    }

    public void setFavoriteType(int favoriteType)
    {
        this.favoriteType = favoriteType;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes only this class's own fields. The BaseData fields townId, thumbImage and both
     * overview texts are not written. A copy rebuilt from the parcel therefore has townId 0 and a
     * null thumbImage and shortOverview, and its getFullOverview returns an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is one int, twelve strings, then two ints. The Parcel constructor reads in
        // exactly this order, so any field added here must be read at the same position there.
        dest.writeInt(this.objectId);
        dest.writeString(this.objectName);
        dest.writeString(this.objectImage);
        dest.writeString(this.objectDescription);
        dest.writeString(this.objectLat);
        dest.writeString(this.objectLon);
        dest.writeString(this.objectPhone);
        dest.writeString(this.objectFeatures);
        dest.writeString(this.objectAddress);
        dest.writeString(this.objectEmail);
        dest.writeString(this.objectSiteUrl);
        dest.writeString(this.objectHeaderTitle);
        dest.writeString(this.objectHeaderDetail);
        dest.writeInt(this.objectType);
        dest.writeInt(this.favoriteType);
    }

    public ObjectData()
    {
    }

    /**
     * Reads fields back in the same sequence writeToParcel wrote them. A mismatch would shift
     * every later value into the wrong field, since a Parcel stores no names.
     */
    protected ObjectData(Parcel in)
    {
        this.objectId = in.readInt();
        this.objectName = in.readString();
        this.objectImage = in.readString();
        this.objectDescription = in.readString();
        this.objectLat = in.readString();
        this.objectLon = in.readString();
        this.objectPhone = in.readString();
        this.objectFeatures = in.readString();
        this.objectAddress = in.readString();
        this.objectEmail = in.readString();
        this.objectSiteUrl = in.readString();
        this.objectHeaderTitle = in.readString();
        this.objectHeaderDetail = in.readString();
        this.objectType = in.readInt();
        this.favoriteType = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name when unparceling, and newArray lets it
     * build typed ObjectData arrays.
     */
    public static final Parcelable.Creator<ObjectData> CREATOR = new Parcelable.Creator<ObjectData>()
    {
        @Override
        public ObjectData createFromParcel(Parcel source)
        {
            return new ObjectData(source);
        }

        @Override
        public ObjectData[] newArray(int size)
        {
            return new ObjectData[size];
        }
    };
}
