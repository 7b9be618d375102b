/*
 * Wraps one MissionBean taken from TaskMySendDetailEntity, set in the constructor, with no
 * accessor.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;

public class MissionHolder {
    private TaskMySendDetailEntity.MissionBean mission;

    public MissionHolder(TaskMySendDetailEntity.MissionBean mission){
        this.mission= mission;
    }

}
