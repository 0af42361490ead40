/*
 * One page of a paged choice flow: a title, id and name, plus its buttons as ItemEntity objects,
 * each naming the next page id. Parcelable writes the scalar fields and then the typed button
 * list, so a whole page with its buttons can be put into a Parcel and rebuilt later.
 */
package com.calbedor.plugin.usergrowth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PageItemEntity implements Parcelable
{

    public String title;

    /**
     * Starts empty so a page built with the no-argument constructor never holds a null list. The
     * Parcel constructor replaces it with a freshly created list.
     */
    public ArrayList<ItemEntity> itemEntities = new ArrayList<>();

    public int pageId;

    public String name;

    public PageItemEntity()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Write order title, pageId, name, itemEntities must match the reads in the Parcel
     * constructor; any field added here needs the same slot there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.title);
        dest.writeInt(this.pageId);
        dest.writeString(this.name);
        dest.writeTypedList(this.itemEntities);
    }

    protected PageItemEntity(Parcel in)
    {
        this.title = in.readString();
        this.pageId = in.readInt();
        this.name = in.readString();
        // Uses ItemEntity.CREATOR to rebuild each element that writeTypedList wrote, so the list
        // must come last here as it does in writeToParcel.
        this.itemEntities = in.createTypedArrayList(ItemEntity.CREATOR);
    }

    public static final Parcelable.Creator<PageItemEntity> CREATOR = new Parcelable.Creator<PageItemEntity>()
    {
        @Override
        public PageItemEntity createFromParcel(Parcel source)
        {
            return new PageItemEntity(source);
        }

        @Override
        public PageItemEntity[] newArray(int size)
        {
            return new PageItemEntity[size];
        }
    };
}
