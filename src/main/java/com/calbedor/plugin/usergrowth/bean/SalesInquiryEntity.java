/*
 * Car details for a sales inquiry: series and spec ids and names, price and discount, and header,
 * message and button text. Every field is a String.
 */
package com.calbedor.plugin.usergrowth.bean;

public class SalesInquiryEntity extends BaseEntity
{
    public String seriesID;
    public String seriesName;
    public String specId;
    public String specName;
    public String price;
    public String discount;
    public String group;
    public String pay;
    public String header;
    public String message;
    public String button;
    public String carpic;

    @Override
    public String toString()
    {
        // Wraps each field in single quotes. A null field prints as 'null' and an empty one as '',
        // so the two stay easy to tell apart.
        return "SalesInquiryEntity{" +
                "seriesID='" + seriesID + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", specId='" + specId + '\'' +
                ", specName='" + specName + '\'' +
                ", price='" + price + '\'' +
                ", discount='" + discount + '\'' +
                ", group='" + group + '\'' +
                ", pay='" + pay + '\'' +
                ", header='" + header + '\'' +
                ", message='" + message + '\'' +
                ", button='" + button + '\'' +
                ", carpic='" + carpic + '\'' +
                '}';
    }


}
