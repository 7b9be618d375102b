/*
 * Implements the recommendation-letter repository by forwarding each call to the
 * recommendation-letter API from the ApiService singleton and composing RxHelper.handleResult().
 * Most calls then map a ResultEntity to its payload: a Boolean for the create and delete calls, or
 * a list for the member, template and sent-letter queries. The letter-body call emits its
 * LetterDetailEntity directly. The class holds no fields, so each method builds an independent
 * chain and may be called in any order.
 */
package me.tallaro.android.base.repo.enterprise;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.recommendletter.LetterDetailEntity;
import me.tallaro.android.base.entity.recommendletter.RecommendLetterRecodeEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.IRecommendLetterRepo;

public class RecommendLetterRepoImpl implements IRecommendLetterRepo{

    /**
     * departmentId, keyword, page and pageSize go to the API unchanged. Callers get the member
     * list from getResult().
     */
    @Override
    public Observable<List<MemberEntity>> dimissionEmpList(long departmentId, String keyword,
                                                  int page, int pageSize) {
        return ApiService.getInstance()
                .getRecommendLetterAPI()
                .dimissionEmpList(departmentId, keyword, page, pageSize)
                .compose(RxHelper.<ResultEntity<List<MemberEntity>>>handleResult())
                .map(new Function<ResultEntity<List<MemberEntity>>, List<MemberEntity>>() {
                    @Override
                    public List<MemberEntity> apply(ResultEntity<List<MemberEntity>> entity) {
                        // A null payload here would end the stream with an error, since RxJava 2's
                        // map must not return null.
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<EvaluationTempleEntity>> getOperationDefaultTemp(int evaluateType) {
        // evaluateType is sent unchanged, and the emitted value is the template list payload.
        return ApiService.getInstance()
                .getRecommendLetterAPI()
                .getOperationDefaultTemp(evaluateType)
                .compose(RxHelper.<ResultEntity<List<EvaluationTempleEntity>>>handleResult())
                .map(new Function<ResultEntity<List<EvaluationTempleEntity>>, List<EvaluationTempleEntity>>() {
                    @Override
                    public List<EvaluationTempleEntity> apply(ResultEntity<List<EvaluationTempleEntity>> entity) {
                        return entity.getResult();
                    }
                });
    }

    /**
     * The thirteen arguments are forwarded by position in this exact order. Swapping two String
     * arguments, such as startTime and endTime, still compiles but sends each value in the other's
     * slot.
     */
    @Override
    public Observable<Boolean> openRecommendateion(String name, String phone, String identity,
                                          long depId, String depName, String startTime,
                                          String endTime, String evaluationsJson, String content,
                                          long userId, long empId, float starNum,
                                          String selfDescription) {
        // depId, userId and empId are longs and starNum is a float, so the compiler catches those
        // if they are misplaced. evaluationsJson must already be serialized by the caller, and
        // this layer validates none of the fields.
        return ApiService.getInstance()
                .getRecommendLetterAPI()
                .openRecommendateion(name, phone, identity, depId, depName, startTime,
                        endTime, evaluationsJson, content, userId, empId, starNum, selfDescription)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        // The emitted Boolean is the ResultEntity payload.
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<RecommendLetterRecodeEntity>> sendRecommendateions(String keyword, int page, int pageSize) {
        // keyword, page and pageSize are forwarded in this order. The sent-letter records arrive
        // as a single list item.
        return ApiService.getInstance()
                .getRecommendLetterAPI()
                .sendRecommendateions(keyword, page, pageSize)
                .compose(RxHelper.<ResultEntity<List<RecommendLetterRecodeEntity>>>handleResult())
                .map(new Function<ResultEntity<List<RecommendLetterRecodeEntity>>, List<RecommendLetterRecodeEntity>>() {
                    @Override
                    public List<RecommendLetterRecodeEntity> apply(ResultEntity<List<RecommendLetterRecodeEntity>> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> delRecommendateion(long recommendateionId) {
        // recommendateionId is sent as is, and callers get the Boolean from getResult().
        return ApiService.getInstance()
                .getRecommendLetterAPI()
                .delRecommendateion(recommendateionId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<LetterDetailEntity> reviceRecommendationBody(long reviceId, long recommendateionId, String uuid) {
        // This forwards to getRecommendationBody with reviceId, recommendateionId and uuid in that
        // order. The handled LetterDetailEntity is returned with no mapping.
        return ApiService.getInstance()
                .getRecommendLetterAPI()
                .getRecommendationBody(reviceId, recommendateionId, uuid)
                .compose(RxHelper.<LetterDetailEntity>handleResult());
    }
}
