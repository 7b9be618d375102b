package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.recommendletter.LetterDetailEntity;
import me.tallaro.android.base.entity.recommendletter.RecommendLetterRecodeEntity;

/**
 * Recommendation-letter calls. RepoProvider serves one shared RecommendLetterRepoImpl.
 */
public interface IRecommendLetterRepo {

    //根据测评类型获取测评模板
    Observable<List<EvaluationTempleEntity>> getOperationDefaultTemp(int evaluateType);

    //按姓名,部门,职位搜索离职人员
    Observable<List<MemberEntity>> dimissionEmpList(long departmentId, String searchkey, int pageNo, int pageSize);

    //打开推荐函
    Observable<Boolean> openRecommendateion(String account, String telephone, String identity, long depId, String depName, String startTime, String endTime, String evaluationsJson, String content, long userId, long empId, float starNum, String selfDescription);

    //发送推荐函
    Observable<List<RecommendLetterRecodeEntity>> sendRecommendateions(String searchKey, int page, int pageSize);

    //删除推荐函
    Observable<Boolean> delRecommendateion(long id);

    //推荐函详情
    Observable<LetterDetailEntity> reviceRecommendationBody(long id, long recommendateionId, String uuid);
}
