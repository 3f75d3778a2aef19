/*
 * A LinearLayout that shows one row per pinned post. setList clears the old rows and inflates a
 * row for each item, showing the type name in brackets and the title, with the divider hidden on
 * the last row. Tapping a row opens BrowserActivity with an article URL built from the post's guid
 * and the current account's user id and token.
 */
package com.pelnono.program.ui.circle.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.QueryBycircleTypeResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserActivity;

import java.util.List;

public class TopView extends LinearLayout {

    private Context context;

    public TopView(Context context) {
        super(context);
        this.context = context;
    }

    public TopView(Context context, AttributeSet attrs) {
        // Passes a default style attribute of 0, so instances inflated from XML also go through
        // the constructor that stores context.
        this(context, attrs, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setList(List<QueryBycircleTypeResponse.DataBean.BbsTopBean> list) {
        // Clearing first makes repeated calls replace the rows instead of appending to them, and
        // an empty list leaves the layout empty.
        this.removeAllViews();
        initViewWithAll(list);
    }

    /**
     * 为每个置顶帖子添加一个条目 view
     *
     * @param list
     */
    private void initViewWithAll(List<QueryBycircleTypeResponse.DataBean.BbsTopBean> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = getView(list.get(i), list.size(), i);
            this.addView(view);
        }

    }


    /**
     * 添加 view，最后一条隐藏分隔线
     *
     * @param item         置顶帖子
     * @param size         长度
     * @param currentIndex 当前index
     * @return 条目 view
     */
    private View getView(final QueryBycircleTypeResponse.DataBean.BbsTopBean item, int size, int currentIndex) {
        // The row is inflated with no parent, so its root XML layout params are not applied. The
        // params set just before returning are what size the row.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_top_view, null, false);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        View line = inflate.findViewById(R.id.line);

        tv_title.setText("【"+item.getTypeName() + "】");
        tv_content.setText(item.getTitle());
        // Only the final row hides its divider. With three posts, indices 0 and 1 keep the line,
        // and index 2 becomes INVISIBLE, which still reserves its space.
        if (currentIndex == size - 1) {
            line.setVisibility(INVISIBLE);
        } else {
            line.setVisibility(VISIBLE);
        }
        //配置 click
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id and token are read when the row is tapped, not when it is built, so
                // the URL reflects the account at click time.
                String shareUrl = "http://www.circle-service.example/app/service/"+"#/rent/circle/article/"+ item.getGuid() +"?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
                Intent intent = new Intent(context,BrowserActivity.class);
                intent .putExtra("url",shareUrl);
                context.startActivity(intent);
            }
        });
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return inflate;
    }

}
