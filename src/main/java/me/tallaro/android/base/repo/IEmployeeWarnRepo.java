/*
 * Declares employee warning queries as RxJava Observables: a keyword-filtered paged list, one
 * employee's detail, and a consumption check for an alarm type.
 */
package me.tallaro.android.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.entity.enterprise.WarningListItemEntity;

public interface IEmployeeWarnRepo {

    Observable<List<WarningListItemEntity>> getWarningList(String keyWord, @NonNull int pageNo, @NonNull int pageSize);

    Observable<WarningItemDetailEntity> getWarningDetail(@NonNull long employeeId);

    Observable<Boolean> checkSurveyTalentsConsume(@NonNull int alarmType);
}
