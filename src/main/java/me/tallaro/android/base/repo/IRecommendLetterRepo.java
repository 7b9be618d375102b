package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.recommendletter.LetterDetailEntity;
import me.tallaro.android.base.entity.recommendletter.RecommendLetterRecodeEntity;

/**
 * Recommendation-letter calls. Several are keyed by operationid, which the comments below describe
 * as the id of an employee departure/change record. RepoProvider serves one shared
 * RecommendLetterRepoImpl.
 */
public interface IRecommendLetterRepo {

    //根据员工离职变动id获取测评模板
    Observable<List<EvaluationTempleEntity>> getOperationDefaultTemp(int operationid);

    //按姓名,部门,职位搜索离职人员
    Observable<List<MemberEntity>> dimissionEmpList(long pageNo, String searchkey, int operationid, int page);

    //打开推荐函
    Observable<Boolean> openRecommendateion(String account, String telephone, String email, long industryCode, String temptext, String company, String position, String rplace, String advantage, long personid, long departmentid, float platformtag, String attachid);

    //发送推荐函
    Observable<List<RecommendLetterRecodeEntity>> sendRecommendateions(String codes, int page, int operationid);

    //删除推荐函
    Observable<Boolean> delRecommendateion(long id);

    //推荐函详情
    Observable<LetterDetailEntity> reviceRecommendationBody(long id, long personId, String type);
}
