/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the server environment of the SDK.
 */
package com.alibaba.tcms.env;

public enum YWEnvType {
    ONLINE
}
