/*
 * Pairs an int versions value with a list of ContactEntity records. getData returns the stored
 * list itself, or null until setData runs.
 */
package me.tallaro.android.base.entity.contact;

import java.util.List;

import me.tallaro.android.base.biz.contact.ContactEntity;

public class BackupLocalDTO {
       private int versions;
       private List<ContactEntity> data;

    public int getVersions() {
        return versions;
    }

    public void setVersions(int versions) {
        this.versions = versions;
    }

    public List<ContactEntity> getData() {
        return data;
    }

    public void setData(List<ContactEntity> data) {
        this.data = data;
    }
}
