/*
 * Groups one default template of each kind so they can be read together. The entry note and the
 * interview remark share the EntryNoteEntity type and are told apart only by the field that holds
 * them. There are no setters, so any template left unset reads as null.
 */
package me.tallaro.android.base.entity.enterprise;

/**
 * The company's default templates: address, contact, entry note, interview remark and position.
 */
public class DefaultInfoEntity {

    private CompanyAddressEntity companyAddressEntity;
    private ContactEntity contactEntity;
    private EntryNoteEntity entryEntity;
    private EntryNoteEntity remarkEntity;
    private PositionEntity positionEntity;

    public CompanyAddressEntity getCompanyAddressEntity() {
        return companyAddressEntity;
    }

    public ContactEntity getContactEntity() {
        return contactEntity;
    }

    public EntryNoteEntity getEntryEntity() {
        return entryEntity;
    }

    public EntryNoteEntity getRemarkEntity() {
        return remarkEntity;
    }

    public PositionEntity getPositionEntity() {
        return positionEntity;
    }
}
