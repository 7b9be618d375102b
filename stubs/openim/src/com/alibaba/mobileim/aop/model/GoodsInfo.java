/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * goods shown for a link in a chat; the app only returns null for it.
 */
package com.alibaba.mobileim.aop.model;

public class GoodsInfo {
}
