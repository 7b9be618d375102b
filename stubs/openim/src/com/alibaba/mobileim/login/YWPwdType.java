/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the kind of secret a login param carries.
 */
package com.alibaba.mobileim.login;

public enum YWPwdType {
    pwd
}
