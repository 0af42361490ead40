/*
 * Result of a submit call: a numeric state code and message; toString prints both.
 */
package com.calbedor.plugin.usergrowth.bean;

public class CommitEntity extends BaseEntity
{
    public int stateCode;
    public String message;

    @Override
    public String toString()
    {
        return "CommitEntity{" +
                "stateCode=" + stateCode +
                ", message='" + message + '\'' +
                '}';
    }
}
