/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * loads contact heads in a chat list; the app only passes it on.
 */
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
