/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the group (tribe) service of an IM core.
 */
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public interface IYWTribeService {
    YWTribe getTribe(long tribeId);
}
