/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * an IM contact.
 */
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();
}
