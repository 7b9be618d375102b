/*
 * Shows a search screen for either interview appointments or offer records, chosen once from the
 * host activity's "type" extra. init builds a list adapter for that kind, adds a spacer header and
 * an empty-state view, and then wires the search box and the cancel button. A search key press
 * with a non-blank query calls doSearch, which hands the repository's result list to the adapter;
 * emptying the box clears the list. Each row can open a detail or evaluation screen, dial the
 * contact, or fetch an SMS text through getSmsMessage and pass it to the phone's messaging. The
 * type field picks the branch in initAdapter, getSmsMessage and doSearch alike.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.InterviewDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.OfferDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.view.InterAppointRecordCompt;

/**
 * 面试 或 录用搜索
 */

public class InterviewOfferSearchFrag extends BaseFragment {

    @BindView(R.id.result_list)
    RecyclerView resultList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Raw adapter whose item type is fixed by initAdapter: InterviewAppointEntity for interviews,
     * OfferRecordEntity otherwise. It is null until init calls initAdapter.
     */
    QuickRecyclerAdapter adapter;
    /**
     * Every check compares only against "type_interview", so "type_offer" or any other value takes
     * the offer branch.
     */
    private String type;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_interview_offer_search;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Read from the activity's intent rather than from fragment arguments; a missing or empty
        // extra falls back to interviews.
        type = getActivity().getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "type_interview";
        }
        // Has to run before the header, the empty view and setAdapter below, since each of them
        // dereferences adapter.
        initAdapter();
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a bottom gap of 20 design units, converted to the current screen
                // by AutoLayoutUtils.scaleSize.
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        });
        View headerView = new View(getContext());
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setHeaderView(headerView);
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyImage(R.mipmap.ic_empty_offer_interview);
        emptyViewCompt.setEmptyText(getString(R.string.no_search_appoint));
        emptyViewCompt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty view fills the list area with the no-results image and text; the adapter
        // decides when to show it.
        adapter.setEmptyView(emptyViewCompt);
        resultList.setAdapter(adapter);

        initListener();
    }

    private void initAdapter() {
        if ("type_interview".equals(type)) {
            // Both branches inflate the same row layout. Only the entity type, the setter called
            // on the row and the screens it opens differ.
            adapter = new QuickRecyclerAdapter<InterviewAppointEntity>(R.layout.compt_inter_appoint_record) {
                @Override
                protected void onBindView(View itemView, int position, InterviewAppointEntity entity) {
                    // If the inflated root is not an InterAppointRecordCompt, the row is left
                    // unfilled and has no click handling.
                    if (itemView instanceof InterAppointRecordCompt) {
                        InterAppointRecordCompt appointRecordCompt = (InterAppointRecordCompt) itemView;
                        appointRecordCompt.setInterviewData(entity);
                        // Listeners are set again on every bind and capture this bind's entity, so
                        // a recycled row acts on the record it currently shows.
                        appointRecordCompt.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {

                            @Override
                            public void onEvaluate() {
                                //评价
                                Intent toEvaluationIntent = new Intent(getContext(), EvaluationActivity.class);
                                // The evaluation screen receives the list kind and the record id
                                // under "evaluation_id".
                                toEvaluationIntent.putExtra("type", "type_interview");
                                toEvaluationIntent.putExtra("evaluation_id", entity.getId());
                                startActivity(toEvaluationIntent);
                            }

                            @Override
                            public void onPhone() {
                                PhoneUtils.call(getContext(), entity.getPhone());
                            }

                            @Override
                            public void onMessage() {
                                // getSmsMessage re-reads the type field to pick its endpoint,
                                // which matches this branch because type is only set in init.
                                getSmsMessage(entity.getPhone(), entity.getId());
                            }
                        });
                        appointRecordCompt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent interviewIntent=new Intent(getActivity(), InterviewDetailActivity.class);
                                // Both detail screens receive the record id under
                                // "extra_offer_id", interviews included.
                                interviewIntent.putExtra("extra_offer_id",entity.getId());
                                startActivity(interviewIntent);
                            }
                        });
                    }
                }
            };

        } else {
            adapter = new QuickRecyclerAdapter<OfferRecordEntity>(R.layout.compt_inter_appoint_record) {
                @Override
                protected void onBindView(View itemView, int position, OfferRecordEntity entity) {
                    if (itemView instanceof InterAppointRecordCompt) {
                        InterAppointRecordCompt appointRecordCompt = (InterAppointRecordCompt) itemView;
                        appointRecordCompt.setOfferData(entity);
                        appointRecordCompt.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {

                            @Override
                            public void onEvaluate() {
                                //评价
                                Intent toEvaluationIntent = new Intent(getContext(), EvaluationActivity.class);
                                toEvaluationIntent.putExtra("type", "type_offer");
                                toEvaluationIntent.putExtra("evaluation_id", entity.getId());
                                startActivity(toEvaluationIntent);
                            }

                            @Override
                            public void onPhone() {
                                PhoneUtils.call(getContext(), entity.getPhone());
                            }

                            @Override
                            public void onMessage() {
                                getSmsMessage(entity.getPhone(), entity.getId());
                            }
                        });
                        appointRecordCompt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent offerDetailIntent=new Intent(getActivity(), OfferDetailActivity.class);
                                offerDetailIntent.putExtra("extra_offer_id",entity.getId());
                                startActivity(offerDetailIntent);
                            }
                        });
                    }
                }
            };
        }
    }

    /**
     * Shows the loading state, asks the repository for the message text of the given record, and
     * sends it to the single phone number through SmsUtils. The endpoint follows the same type
     * split as the adapter, errors appear as a toast, and dismissLoading is called from
     * _onComplete.
     */
    private void getSmsMessage(final String phone, long detailId) {
        showLoading();
        if ("type_interview".equals(type)) {
            RepoProvider.getInstance().getEnterpriseRepo().getInterviewSmsMessage(detailId).subscribe(new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    // Unchecked cast: the repository must emit a String here, and any other type
                    // throws ClassCastException.
                    String msg = (String) o;
                    onSmsLoaded(msg);
                }

                protected void onSmsLoaded(String msg) {
                    // sendSmsToMany takes a list, so the one number is wrapped in a one-element
                    // list.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(phone);
                    SmsUtils.sendSmsToMany(getContext(), list, msg);
                }

                @Override
                protected void _onError(String code, String message) {
                    ToastUtils.show(getContext(), message);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Registers the request with the base fragment through addSubscription.
                    addSubscription(d);
                }
            });
        } else {
            // Same flow as the interview branch, against the offer message endpoint.
            RepoProvider.getInstance().getEnterpriseRepo().getOfferSmsMessage(detailId).subscribe(new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    String msg = (String) o;
                    onSmsLoaded(msg);
                }

                protected void onSmsLoaded(String msg) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(phone);
                    SmsUtils.sendSmsToMany(getContext(), list, msg);
                }

                @Override
                protected void _onError(String code, String message) {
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
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search, go and send actions start a search; other actions do nothing.
                // True is still returned for every action, so the editor action is always
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                    // The query is trimmed: "  li " becomes "li", while "   " becomes empty and
                    // only shows a toast.
                    String key = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        // The keyboard is hidden before the request so it does not cover the
                        // results.
                        KeyboardUtils.hideKeyboard(etSearch, getContext());
                        doSearch(key);
                    } else {
                        ToastUtils.show(getContext(), getString(R.string.search_content_null));
                    }
                }
                return true;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box becomes empty, for example after deleting the last character, the
                // list is cleared. Typing alone never searches; only the keyboard action does.
                if (etSearch.getText().length() < 1) {
                    adapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Calls the interview or offer list endpoint with the fixed arguments "ALL", 1 and
     * Integer.MAX_VALUE plus the query, then gives the emitted list to setDataList. This fragment
     * has no paging; each search hands over its whole list in one call.
     */
    private void doSearch(String key) {
        showLoading();
        if ("type_interview".equals(type)) {
            RepoProvider.getInstance().getEnterpriseRepo().interviewList("ALL", key, 1, Integer.MAX_VALUE).subscribe(
                    new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            // Unchecked cast: because of erasure, an element of another type would
                            // only fail with ClassCastException when a row binds it.
                            List<InterviewAppointEntity> interList = (List<InterviewAppointEntity>) o;
                            onListLoaded(interList);
                        }

                        protected void onListLoaded(List<InterviewAppointEntity> interList) {
                            adapter.setDataList(interList);
                        }

                        @Override
                        protected void _onError(String code, String message) {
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
                    }
            );
        } else {
            // Offer counterpart, with the same fixed arguments and handling.
            RepoProvider.getInstance().getEnterpriseRepo().offerList("ALL", key, 1, Integer.MAX_VALUE).subscribe(
                    new RxSubscribe() {

                        @Override
                        protected void _onNext(Object o) {
                            List<OfferRecordEntity> offerList = (List<OfferRecordEntity>) o;
                            onListLoaded(offerList);
                        }

                        protected void onListLoaded(List<OfferRecordEntity> offerList) {
                            adapter.setDataList(offerList);
                        }

                        @Override
                        protected void _onError(String code, String message) {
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
                    }
            );
        }
    }
}
