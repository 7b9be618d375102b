/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the contact service of an IM core; the app calls none of its members.
 */
package com.alibaba.mobileim.contact;

public interface IYWContactService {
}
