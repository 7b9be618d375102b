/*
 * Declares job post administration as RxJava Observables. These cover paging online and offline
 * posts by keyword, publishing, taking offline or deleting a post, fetching hot positions, and
 * saving a full post definition, which emits a Long.
 */
package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;

public interface IDepartmentStructRepo {
    Observable<List<PostEntity>> onlineJobList(String key, int num, int size);

    /**
     * This has the same shape as onlineJobList, with paging as num and size.
     */
    Observable<List<PostEntity>> offlineJobList(String key, int num, int size);

    /**
     * publishJob and offlineJob name their id userId, and deleteJob names it parentId.
     */
    Observable<Boolean> publishJob(long userId);

    Observable<Boolean> offlineJob(long userId);

    Observable<Boolean> deleteJob(long parentId);

    Observable<List<JobPositionEntity>> getHotPost();

    /**
     * Thirty-seven arguments, with runs of same-typed values such as departmentId and
     * jobNatureId, so each one must stay in this exact order.
     */
    Observable<Long> save(long id, long companyId, String companyName, String jobName, String jobTypeId, String jobTypeName, String jobType, long provinceId, String provinceName, long cityId, String cityName, long countyId, String countyName, String address, String longitude, String latitude, long degreeId, String degreeName, long workingId, String workingName, int salaryLower, int salaryCap, String skillTags, String jobDescription, String department, long departmentId, long jobNatureId, String jobNatureName, String jobTemptation, String resumeToMail, long recruitDate, String saveType, int recruitNum, String sex, int lowAge, int capAge, String jobDescriptionNoStyle);
}
