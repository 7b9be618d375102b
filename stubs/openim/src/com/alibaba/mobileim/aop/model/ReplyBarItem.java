/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * an item of the chat's reply bar; the app only passes the list on.
 */
package com.alibaba.mobileim.aop.model;

public class ReplyBarItem {
}
