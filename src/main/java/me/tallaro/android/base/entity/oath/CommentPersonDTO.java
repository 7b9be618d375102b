/*
 * Carries a treaty-info id together with two lists of PersonEntity, one list per party, and makes
 * the whole object Parcelable so it can cross Android component boundaries. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them: the id, then partyA, then partyB.
 * Swapping any of those steps would hand one party's people to the other. Each person in the lists
 * is flattened by PersonEntity's own parcel code.
 */
package me.tallaro.android.base.entity.oath;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentPersonDTO implements Parcelable{
    private long treatyInfoId;
    private List<PersonEntity> partyA;
    private List<PersonEntity> partyB;

    public CommentPersonDTO() {
    }

    protected CommentPersonDTO(Parcel in) {
        treatyInfoId = in.readLong();
        // createTypedArrayList rebuilds the list with PersonEntity.CREATOR, so the element type
        // must match what writeTypedList wrote.
        partyA = in.createTypedArrayList(PersonEntity.CREATOR);
        partyB = in.createTypedArrayList(PersonEntity.CREATOR);
    }

    public long getTreatyInfoId() {
        return treatyInfoId;
    }

    public void setTreatyInfoId(long treatyInfoId) {
        this.treatyInfoId = treatyInfoId;
    }

    public List<PersonEntity> getPartyA() {
        return partyA;
    }

    public void setPartyA(List<PersonEntity> partyA) {
        this.partyA = partyA;
    }

    public List<PersonEntity> getPartyB() {
        return partyB;
    }

    public void setPartyB(List<PersonEntity> partyB) {
        this.partyB = partyB;
    }

    public static final Creator<CommentPersonDTO> CREATOR = new Creator<CommentPersonDTO>() {
        @Override
        public CommentPersonDTO createFromParcel(Parcel in) {
            return new CommentPersonDTO(in);
        }

        @Override
        public CommentPersonDTO[] newArray(int size) {
            return new CommentPersonDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(treatyInfoId);
        parcel.writeTypedList(partyA);
        parcel.writeTypedList(partyB);
    }
}
