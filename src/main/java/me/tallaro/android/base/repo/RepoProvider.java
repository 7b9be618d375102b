/*
 * Hands out one lazily built repository object per domain from a single shared provider. Callers
 * get the provider from getInstance() and then call a getter. Each getter creates its
 * implementation on the first call, stores it in its field and returns that same object on later
 * calls. The enterprise, department-structure and company-department getters each build their own
 * EnterpriseRepoImpl, so up to three separate instances of that class can exist.
 */
package me.tallaro.android.base.repo;

import me.tallaro.android.base.repo.enterprise.BizRepoImpl;
import me.tallaro.android.base.repo.enterprise.CircleContactRepoImpl;
import me.tallaro.android.base.repo.enterprise.CircleSquareRepoImpl;
import me.tallaro.android.base.repo.enterprise.CommentRepoImpl;
import me.tallaro.android.base.repo.enterprise.EmployeeWarnRepoImpl;
import me.tallaro.android.base.repo.enterprise.EnterpriseRepoImpl;
import me.tallaro.android.base.repo.enterprise.IndexRepoImpl;
import me.tallaro.android.base.repo.enterprise.JobRepoImpl;
import me.tallaro.android.base.repo.enterprise.MessageRepoImpl;
import me.tallaro.android.base.repo.enterprise.ProfileRepoImpl;
import me.tallaro.android.base.repo.enterprise.RecommendLetterRepoImpl;
import me.tallaro.android.base.repo.enterprise.RecommendationRepoImpl;
import me.tallaro.android.base.repo.enterprise.TaskRepoImpl;

/**
 * Repo提供者，用户获取某个领域的仓库实现类
 */

public class RepoProvider {

    /**
     * The one shared provider, created on the first call to getInstance().
     */
    private static RepoProvider instance;

    /**
     * Typed as the concrete ProfileRepoImpl and widened to IProfileRepo on return; every other
     * field uses its interface type.
     */
    private ProfileRepoImpl profileRepo;

    private ICommentRepo commentRepo;

    private IMessageRepo messageRepo;

    private IIndexRepo indexRepo;

    private IBizRepo bizRepo;

    private IJobRepo jobRepo;

    private ICircleSquareRepo circleSquareRepo;

    private ICircleContactRepo circleContactRepo;

    private IEnterpriseRepo enterpriseRepo;

    /**
     * Holds an EnterpriseRepoImpl of its own, separate from the object in enterpriseRepo.
     */
    private IDepartmentStructRepo departmentStructRepo;

    private ICompanyDepartmentRepo companyDepartmentRepo;

    private IEmployeeWarnRepo employeeWarnRepo;

    //任务
    private ITaskRepo taskRepo;

    private IRecommendationRepo recommendationRepo;

    private IRecommendLetterRepo recommendLetterRepo;


    /**
     * Private, so the only way to obtain a provider is through getInstance().
     */
    private RepoProvider() {
    }

    /**
     * Builds the provider only while the static field is still null, so every caller afterwards
     * shares the same repository fields and the objects cached in them.
     */
    public static RepoProvider getInstance() {
        if (instance == null) {
            instance = new RepoProvider();
        }

        return instance;
    }

    public IProfileRepo getProfileRepo() {
        if (null == profileRepo) {
            profileRepo = new ProfileRepoImpl();
        }
        return profileRepo;
    }

    public ICommentRepo getCommentRepo() {
        if (commentRepo == null) {
            commentRepo = new CommentRepoImpl();
        }
        return commentRepo;
    }

    public IBizRepo getBizRepo() {
        if (bizRepo == null) {
            bizRepo = new BizRepoImpl();
        }
        return bizRepo;
    }

    public IMessageRepo getMessageRepo() {
        if (messageRepo == null) {
            messageRepo = new MessageRepoImpl();
        }
        return messageRepo;
    }

    public IIndexRepo getIndexRepo() {
        if (indexRepo == null) {
            indexRepo = new IndexRepoImpl();
        }
        return indexRepo;
    }

    public IJobRepo getJobRepo() {
        if (jobRepo == null) {
            jobRepo = new JobRepoImpl();
        }
        return jobRepo;
    }

    public ICircleSquareRepo getCircleSquareRepo() {
        if (circleSquareRepo == null) {
            circleSquareRepo = new CircleSquareRepoImpl();
        }
        return circleSquareRepo;
    }

    public ICircleContactRepo getCircleContactRepo() {
        if (circleContactRepo == null) {
            circleContactRepo = new CircleContactRepoImpl();
        }
        return circleContactRepo;
    }

    public IEnterpriseRepo getEnterpriseRepo() {
        if (enterpriseRepo == null) {
            enterpriseRepo = new EnterpriseRepoImpl();
        }
        return enterpriseRepo;
    }

    public IEmployeeWarnRepo getEmployeeWarnRepo() {
        if (employeeWarnRepo == null) {
            employeeWarnRepo = new EmployeeWarnRepoImpl();
        }
        return employeeWarnRepo;
    }

    /**
     * Creates a new EnterpriseRepoImpl rather than reusing the one from getEnterpriseRepo, so any
     * state held inside EnterpriseRepoImpl is not shared between the two.
     */
    public IDepartmentStructRepo getDepartmentStructRepo() {
        if (departmentStructRepo == null) {
            departmentStructRepo = new EnterpriseRepoImpl();
        }
        return departmentStructRepo;
    }


    /**
     * Builds a third EnterpriseRepoImpl, distinct from the objects returned by getEnterpriseRepo
     * and getDepartmentStructRepo.
     */
    public ICompanyDepartmentRepo getCompanyDepartmentRepo() {
        if (companyDepartmentRepo == null) {
            companyDepartmentRepo = new EnterpriseRepoImpl();
        }
        return companyDepartmentRepo;
    }


    public ITaskRepo getTaskRepo() {
        if (taskRepo == null) {
            taskRepo = new TaskRepoImpl();
        }
        return taskRepo;
    }

    public  IRecommendationRepo getRecommendationRepo(){
        if (recommendationRepo == null) {
            recommendationRepo = new RecommendationRepoImpl();
        }
        return recommendationRepo;
    }

    public IRecommendLetterRepo getRecommendLetterRepo() {
        if (recommendLetterRepo == null) {
            recommendLetterRepo = new RecommendLetterRepoImpl();
        }
        return recommendLetterRepo;
    }
}
