/*
 * Empty Serializable base type that the other response beans extend.
 */
package com.calbedor.plugin.usergrowth.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable
{
    
}
