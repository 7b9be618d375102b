/*
 * Wraps one TaskFileEntity given at construction and returns that same reference through getFile.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

import me.tallaro.android.base.entity.task.TaskFileEntity;

public class TaskFileHolder {
    private TaskFileEntity file;

    public TaskFileHolder(TaskFileEntity file){
        this.file =file;
    }

    public TaskFileEntity getFile() {
        return file;
    }


}
