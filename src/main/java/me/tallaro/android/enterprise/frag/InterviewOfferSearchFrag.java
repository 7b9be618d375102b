/*
 * Search screen for interview appointments or offer records. The mode comes from the host
 * activity's "type" extra and defaults to interviews. init reads that mode once into the type
 * field and builds a matching adapter, then wires the search box. initAdapter, doSearch and
 * getSmsMessage each branch on that same field, so row data, endpoints and evaluation type stay in
 * step. Submitting a non-blank query from the keyboard fetches every match in one request, and
 * emptying the box clears the list. Each row can open its detail screen or an evaluation screen,
 * place a call through DialUtils, or send an SMS whose text is first fetched from the server.
 */
package me.tallaro.android.enterprise.frag;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.DialUtils;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.acts.EvaluationActivity;
import me.tallaro.android.enterprise.acts.InterviewDetailActivity;
import me.tallaro.android.enterprise.acts.OfferDetailActivity;
import me.tallaro.android.enterprise.view.InterAppointRecordCompt;
import me.tallaro.utils.MessageUtils;

public class InterviewOfferSearchFrag extends BaseFragment {

    @BindView(R.id.result_list)
    RecyclerView resultList;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_cancel)//textView 代替按钮
    TextView tvCancel;

    /**
     * Mode flag: "type_interview" selects interviews, and any other value, such as "type_offer",
     * takes the offer branch everywhere it is tested. It is set once in init before the adapter is
     * built.
     */
    private String type;
    /**
     * Raw-typed so that one field can hold either the InterviewAppointEntity adapter or the
     * OfferRecordEntity adapter. initAdapter assigns it, and both search results and the
     * clear-on-empty watcher write into it.
     */
    QuickRecyclerAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_interview_offer_search;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        resultList.setLayoutManager(new LinearLayoutManager(getContext() ));
        // Read before initAdapter, because the adapter's row type depends on it; a missing or
        // empty extra falls back to interview mode.
        type = getActivity().getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "type_interview";
        }
        // Must run before setHeaderView, setEmptyView and setAdapter below, which all dereference
        // adapter.
        initAdapter();
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap of 20 design units after every row, scaled to the screen by
                // AutoLayoutUtils; the onDraw override only defers to the default.
                outRect.bottom = AutoLayoutUtils.scaleValue(20);
            }
        });
        // A blank view with no content of its own serves as the list header.
        View headerView = new View(getContext() );
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setHeaderView(headerView);

        // Placeholder handed to the adapter as its empty view, sized to fill the list's frame.
        EmptyViewCompt compt = new EmptyViewCompt(getContext());
        compt.setEmptyImage(R.mipmap.ic_empty_offer_interview);
        compt.setEmptyText(getString(R.string.no_search_appoint));
        compt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(compt);
        resultList.setAdapter(adapter);
        // Listeners are attached last, once adapter exists, because the text watcher clears it.
        initListener();
    }

    private void initAdapter() {
        if ("type_interview".equals(type)) {
            // Both branches inflate the same row layout. The row view is cast to
            // InterAppointRecordCompt and filled with setInterviewData here, or with setOfferData
            // in the offer branch.
            adapter = new QuickRecyclerAdapter<InterviewAppointEntity>(R.layout.compt_inter_appoint_record) {
                @Override
                protected void onBindView(View view, final int position, final InterviewAppointEntity entity) {
                    // If the inflated root is not an InterAppointRecordCompt, binding is skipped
                    // and the row gets neither data nor listeners.
                    if (view instanceof InterAppointRecordCompt) {
                        InterAppointRecordCompt compt = (InterAppointRecordCompt) view;
                        compt.setInterviewData(entity);
                        compt.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {
                            @Override
                            public void onEvaluate() {
                                Intent intent = new Intent(getContext(), EvaluationActivity.class);
                                // The "type" extra tells EvaluationActivity which kind of record
                                // evaluation_id refers to; the offer branch passes "type_offer"
                                // instead.
                                intent.putExtra("type", "type_interview");
                                intent.putExtra("evaluation_id", entity.getId());
                                startActivity(intent);
                            }

                            @Override
                            public void onPhone() {
                                DialUtils.call(getContext(), entity.getPhone());
                            }

                            @Override
                            public void onMessage() {
                                // getSmsMessage checks type again itself, so here it fetches the
                                // interview message.
                                getSmsMessage(entity.getPhone(), entity.getId());
                            }
                        });
                        compt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 查看面试邀约详情
                                Intent intent = new Intent(getActivity(), InterviewDetailActivity.class);
                                // The same "extra_offer_id" key carries the interview id here,
                                // just as it carries the offer id in the offer branch.
                                intent.putExtra("extra_offer_id", entity.getId());
                                startActivity(intent);
                            }
                        });
                    }
                }
            };
        } else {
            adapter = new QuickRecyclerAdapter<OfferRecordEntity>(R.layout.compt_inter_appoint_record) {
                @Override
                protected void onBindView(View view, final int position, final OfferRecordEntity entity) {
                    if (view instanceof InterAppointRecordCompt) {
                        InterAppointRecordCompt compt = (InterAppointRecordCompt) view;
                        compt.setOfferData(entity);
                        compt.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {
                            @Override
                            public void onEvaluate() {
                                Intent intent = new Intent(getContext(), EvaluationActivity.class);
                                intent.putExtra("type", "type_offer");
                                intent.putExtra("evaluation_id", entity.getId());
                                startActivity(intent);
                            }

                            @Override
                            public void onPhone() {
                                DialUtils.call(getContext(), entity.getPhone());
                            }

                            @Override
                            public void onMessage() {
                                getSmsMessage(entity.getPhone(), entity.getId());
                            }
                        });
                        compt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 查看offer详情
                                Intent intent = new Intent(getActivity(), OfferDetailActivity.class);
                                intent.putExtra("extra_offer_id", entity.getId());
                                startActivity(intent);
                            }
                        });
                    }
                }
            };
        }
    }


    /**
     * Shows the loading indicator and asks the server for the message text of record id, using the
     * endpoint that matches type. It then passes that text and the single recipient phone to
     * SmsUtils, and a failure shows the server's message as a toast. The indicator is dismissed in
     * _onComplete.
     */
    private void getSmsMessage(final String phone, long id) {
        showLoading();
        if ("type_interview".equals(type)) {
            AppRepository.getInstance().getApi().getInterviewSmsMessage(id).subscribe(new RxSubscribe<String>() {
                @Override
                protected void _onNext(String message) {
                    sendSms(message);
                }

                protected void sendSms(String message) {
                    // SmsUtils takes a recipient list, so the one phone number is wrapped in a
                    // list of size one.
                    ArrayList<String> contacts = new ArrayList<>();
                    contacts.add(phone);
                    SmsUtils.sendSms(getContext(), contacts, message);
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
                    // The Disposable is handed to BaseFragment's addSubscription rather than held
                    // in this class.
                    addSubscription(d);
                }
            });
        } else {
            // Offer mode follows the same flow as the interview branch and differs only in the
            // endpoint called.
            AppRepository.getInstance().getApi().getOfferSmsMessage(id).subscribe(new RxSubscribe<String>() {
                @Override
                protected void _onNext(String message) {
                    sendSms(message);
                }

                protected void sendSms(String message) {
                    ArrayList<String> contacts = new ArrayList<>();
                    contacts.add(phone);
                    SmsUtils.sendSms(getContext(), contacts, message);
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
                // A search starts on the Search, Go or Send keyboard action alike, so whichever of
                // these the keyboard's action button reports, it works.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    // The query is trimmed, so a query of only spaces counts as empty and shows a
                    // prompt instead of sending a request.
                    String keyWords = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWords)) {
                        // The keyboard is hidden only when a search actually starts.
                        KeyboardUtils.hideSoftInput(etSearch, getContext());
                        doSearch(keyWords);
                    } else {
                        MessageUtils.show(getContext(), getString(R.string.search_content_null));
                    }
                }
                // Returns true for every action, including ones not matched above, so the editor's
                // default handling of the action never runs.
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing does not search. The old results are cleared only when the box becomes
                // empty, for example after deleting its last character.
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
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

    }

    /**
     * Shows loading and queries the list endpoint for the current type. It passes the literal
     * "ALL" as the first argument, page 1, and a page size of Integer.MAX_VALUE, so every match
     * arrives in one page that is handed to the adapter. Errors show the server message as a
     * toast, and the indicator is dismissed in _onComplete.
     */
    private void doSearch(String keyWords) {
        showLoading();
        if ("type_interview".equals(type)) {
            AppRepository.getInstance().getApi().interviewList("ALL", keyWords, 1, Integer.MAX_VALUE).subscribe(new RxSubscribe<List<InterviewAppointEntity>>() {

                @Override
                protected void _onNext(List<InterviewAppointEntity> data) {
                    showResults(data);
                }

                protected void showResults(List<InterviewAppointEntity> data) {
                    adapter.setDataList(data);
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
        } else {
            // Offer mode uses the same request shape and handling as the interview branch, but
            // calls offerList.
            AppRepository.getInstance().getApi().offerList("ALL", keyWords, 1, Integer.MAX_VALUE).subscribe(new RxSubscribe<List<OfferRecordEntity>>() {
                @Override
                protected void _onNext(List<OfferRecordEntity> data) {
                    showResults(data);
                }

                protected void showResults(List<OfferRecordEntity> data) {
                    adapter.setDataList(data);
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
}
