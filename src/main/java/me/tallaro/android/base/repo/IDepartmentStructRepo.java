package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;

public interface IDepartmentStructRepo {
    Observable<List<PostEntity>> onlineJobList(String typeIdentification, int num, int size);

    Observable<List<PostEntity>> offlineJobList(String typeIdentification, int num, int size);

    Observable<Boolean> publishJob(long userId);

    Observable<Boolean> offlineJob(long userId);

    Observable<Boolean> deleteJob(long parentId);

    Observable<List<JobPositionEntity>> getHotPost();

    /**
     * Thirty-seven arguments, with runs of same-typed values such as seconds, seconds1 and
     * seconds2, so each one must stay in this exact order.
     */
    Observable<Long> save(long id, long key, String nickname, String token, String id_no, String identiCode, String jobName, long seconds, String recommendTempName, long handicap, String code, long updateTime, String jobDescription, String roleType, String role, String jobPosition, long departmentId, String departName, long redeemHide, String email, int upperLimit, int lowerLimit, String requestSubject, String nationality, String nationalitySubject, long seconds1, long seconds2, String organize, String identityCard, String marryStatus, long birthday, String provincesCodeH, int villageTownCodeH, String provinceCodeP, int areaCode, int cityCode, String photoIdentification);
}
