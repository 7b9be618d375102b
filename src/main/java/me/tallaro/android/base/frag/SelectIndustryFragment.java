/*
 * Shows a searchable list of industry groups: on creation it loads the groups once from the
 * profile repository, keeps the full result in all, and shows a filtered copy in list through a
 * QuickAdapter. Tapping the search icon rebuilds list from all by matching the trimmed query
 * against group names and their child industry names. Chinese input is matched directly, and other
 * input is matched through pinyin and pinyin abbreviations. Clearing the search box restores every
 * group, so both paths depend on all having been filled by the network result.
 */
package me.tallaro.android.base.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.GetIndustryTypesDTO;
import me.tallaro.android.base.entity.GetIndustryTypesEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.PinyinUtils;
import me.tallaro.android.base.view.ItemIndustryCompt;
import me.tallaro.android.base.widget.ToastUtils;

public class SelectIndustryFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_industry;
    }

    /**
     * all keeps the last loaded groups unchanged; list is the subset being shown and is always
     * rebuilt from all before being pushed into the adapter.
     */
    List<GetIndustryTypesDTO> all = new ArrayList<>();
    List<GetIndustryTypesDTO> list =new ArrayList<>();

    EditText edtSearch;
    ListView lvIndustry;
    private QuickAdapter<GetIndustryTypesDTO> mAdapter;

    @Override
    protected void init(View containView, Bundle savedInstanceState) {
        // The view is set up first so that mAdapter exists by the time loaded data reaches
        // setViews.
        initView(containView);
        initData();
    }

    private void initView(View containView) {
        edtSearch = (EditText) containView.findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new SearchTextWatcher());
        lvIndustry = (ListView) containView.findViewById(R.id.lv_industry);
        // Each row binds its group by casting the holder's view to ItemIndustryCompt and passing
        // the group together with the host activity.
        mAdapter = new QuickAdapter<GetIndustryTypesDTO>(getContext(), R.layout.cmpt_gv_industry_view) {
            @Override
            protected void convert(AdapterHolder holder, GetIndustryTypesDTO item) {
                ((ItemIndustryCompt)holder.getView()).setData(item,getActivity());
            }
        };
        lvIndustry.setAdapter(mAdapter);
        containView.findViewById(R.id.iv_search).setOnClickListener(this);
    }

    private void initData() {
        // The loading indicator is dismissed only in _onComplete, and the subscription is
        // registered through addSubscription.
        showLoading();
        RepoProvider.getInstance()
                .getProfileRepo()
                .getIndustryTypes(6)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The untyped payload is cast unchecked to a list of groups.
                        handleIndustryTypes((List<GetIndustryTypesDTO>) o);
                    }

                    protected void handleIndustryTypes(List<GetIndustryTypesDTO> dto) {
                        setViews(dto);
                    }

                    @Override
                    protected void _onError(String code,String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    private void setViews(List<GetIndustryTypesDTO> dto) {
        // A null result leaves the previous data and adapter contents untouched.
        if(dto != null){
            all.clear();
            all.addAll(dto);
            list.clear();
            list.addAll(all);
            mAdapter.clear();
            mAdapter.addAll(list);
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId() != R.id.iv_search) return;

        String str = edtSearch.getText().toString().trim();
        // An empty or whitespace-only query does nothing and leaves the current results shown;
        // resetting to the full list happens in SearchTextWatcher instead.
        if(TextUtils.isEmpty(str)) return;
        list.clear();

        // Chinese input matches names directly; other input matches pinyin or its abbreviation
        for(int i=0;i < all.size();i++){
            // Each group is added at most once, because continue and break stop checking a group
            // after its first match.
            List<GetIndustryTypesEntity> lists =all.get(i).getIndustryTypes();
            if(PinyinUtils.containsChinese(str)){
                if(all.get(i).getName().contains(str)){
                    list.add(all.get(i));
                    continue;
                }
                for(GetIndustryTypesEntity entity:lists){
                    if(entity.getIndustryName().contains(str)){
                        list.add(all.get(i));
                        break;
                    }
                }
            }else{
                // Full pinyin and initials of the group name are tried first, and only when
                // neither contains the query are the children's pinyin forms scanned.
                // String.contains is case-sensitive, so the query must use the same letter case
                // that PinyinUtils returns.
                String firstName =PinyinUtils.toPinyin(all.get(i).getName());
                String small =PinyinUtils.getPinyinAbbreviation(all.get(i).getName());
                if(!firstName.contains(str) && !small.contains(str)){
                    for(GetIndustryTypesEntity entity:lists){
                        String names =PinyinUtils.toPinyin(entity.getIndustryName());
                        String smalls =PinyinUtils.getPinyinAbbreviation(entity.getIndustryName());
                        if(names.contains(str) || smalls.contains(str)){
                            list.add(all.get(i));
                            break;
                        }
                    }
                }else if(firstName.contains(str) || small.contains(str)){
                    list.add(all.get(i));
                }

            }

        }

        // The adapter is refilled even when no group matched, which empties the list view.
        mAdapter.clear();
        mAdapter.addAll(list);
    }

    /**
     * Only an emptied box is handled here; non-empty text filters nothing until the search icon is
     * tapped.
     */
    private class SearchTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString().trim();

            if(TextUtils.isEmpty(content)){

                // Restores the full set from all, so clearing the query undoes the last search.
                list.clear();
                list.addAll(all);
                mAdapter.clear();
                mAdapter.addAll(list);
            }
        }
    }
}
