/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * a plain group chat page. Its title bar comes from the app's chatting-UI advice, and its reply bar
 * from the app's chatting-operation advice (both bound with AdviceBinder); no messages are sent or
 * received, since no IM server is reached.
 */
package com.alibaba.mobileim.kit.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;

import java.util.ArrayList;

public class TribeChattingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new ChattingFragment()).commitNow();
        }
    }

    private static Object advice(PointCutEnum pointCut) {
        Class<?> cls = AdviceBinder.getAdvice(pointCut);
        if (cls == null) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor(Pointcut.class);
            constructor.setAccessible(true);
            return constructor.newInstance((Pointcut) null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ChattingFragment extends Fragment {

        private YWConversation conversation;
        private IMChattingPageUI ui;
        private IMChattingPageOperateion operation;

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            long tribeId = getActivity().getIntent().getLongExtra(YWIMKit.EXTRA_TRIBE_ID, 0);
            conversation = new TribeConversation("tribe" + tribeId, tribeId);
            ui = (IMChattingPageUI) advice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
            operation = (IMChattingPageOperateion) advice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);

            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            if (ui != null) {
                View title = ui.getCustomTitleView(this, getContext(), inflater, conversation);
                if (title != null) {
                    root.addView(title);
                }
            }
            TextView messages = new TextView(getContext());
            messages.setText("暂无消息");
            root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            LinearLayout replyBar = new LinearLayout(getContext());
            root.addView(replyBar);
            if (operation != null) {
                // The real SDK passes its default reply-bar items here for the advice to change,
                // while this stub passes an empty list, so the bar shows only the buttons the
                // advice itself adds.
                for (final ReplyBarItem item : operation.getCustomReplyBarItemList(this, conversation, new ArrayList<ReplyBarItem>())) {
                    Button button = new Button(getContext());
                    button.setText(item.getItemLabel());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getOnClickListener() != null) {
                                item.getOnClickListener().onClick(ChattingFragment.this, conversation, v);
                            }
                        }
                    });
                    replyBar.addView(button);
                }
            }
            return root;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (ui != null) {
                ui.onActivityCreated(savedInstanceState, this, conversation);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (operation != null) {
                operation.onActivityResult(requestCode, resultCode, data, new ArrayList<YWMessage>());
            }
        }
    }
}
