/*
 * Lists one side of a group's members in a RecyclerView of MemberCompt rows. getInstance stores
 * the members, group id and nickname in the fragment arguments. init reads them back and gives the
 * list to the adapter, which passes each entity and the stored values to its row.
 */
package me.tallaro.android.base.biz.im.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.message.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;

public class MemberListFragment extends BaseFragment {
    RecyclerView recyclerView;
    QuickRecyclerAdapter<MemberEntity> adapter;
    private long tribeId;
    private String tribeName;
    private String currentNickName;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_list;
    }

    public static BaseFragment getInstance(ArrayList<MemberEntity> aList, long tribeId, String currentNickName) {
        MemberListFragment fragment = new MemberListFragment();

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in init.
        bundle.putParcelableArrayList("member", aList);
        bundle.putLong("tribeId", tribeId);
        bundle.putString("currentNickName", currentNickName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 2-pixel gap below each row.
                outRect.bottom = 2;
            }
        });
        adapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.item_member) {
            @Override
            protected void onBindView(View view, int position, MemberEntity entity) {
                // Rows whose root view is not a MemberCompt are left unbound. The child fragment
                // manager is passed so the row can show its invite dialog.
                if (view instanceof MemberCompt) {
                    ((MemberCompt) view).setData(entity, tribeId, tribeName);
                    ((MemberCompt) view).setFragmentManager(getChildFragmentManager());
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Arguments are read before setDataList, so rows see tribeId and tribeName once they are
        // bound.
        ArrayList<MemberEntity> list = getArguments().getParcelableArrayList("member");
        tribeId = getArguments().getLong("tribeId",0);
        // tribeName is read from the "currentNickName" key, so rows receive the nickname passed to
        // getInstance as their group name.
        tribeName = getArguments().getString("currentNickName");
        adapter.setDataList(list);
    }
}
