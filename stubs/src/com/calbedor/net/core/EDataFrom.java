package com.calbedor.net.core;

/**
 * Stand-in for the host net library's data source marker; this stand-in only fetches from the net.
 */
public enum EDataFrom {
    FromNet
}
