/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the login state of an IM core.
 */
package com.alibaba.mobileim.login;

public enum YWLoginState {
    fail, disconnect, logining, idle, success
}
