/*
 * One button on a page, holding its label, its own id and the id of the page it leads to. It is
 * Parcelable so that PageItemEntity can write whole lists of buttons with writeTypedList.
 */
package com.calbedor.plugin.usergrowth.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemEntity implements Parcelable
{
    public String btnName;
    public int nextPageId;
    public int btnId;

    public ItemEntity()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.btnName);
        dest.writeInt(this.nextPageId);
        dest.writeInt(this.btnId);
    }

    /**
     * Reads btnName, nextPageId and btnId in the same order that writeToParcel writes them. If one
     * side changes alone, every later read is misaligned.
     */
    protected ItemEntity(Parcel in)
    {
        this.btnName = in.readString();
        this.nextPageId = in.readInt();
        this.btnId = in.readInt();
    }

    public static final Parcelable.Creator<ItemEntity> CREATOR = new Parcelable.Creator<ItemEntity>()
    {
        @Override
        public ItemEntity createFromParcel(Parcel source)
        {
            return new ItemEntity(source);
        }

        @Override
        public ItemEntity[] newArray(int size)
        {
            return new ItemEntity[size];
        }
    };
}
