package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.MineMsgBean;

public class MineMsgSHHodle extends BaseHolderRV<MineMsgBean.DataBean.RecordsBean> {

    private TextView mTvTime,mExpandableText;
    private ExpandableTextView mExpandTextView;
    private ImageButton mExpandCollapse;

    public MineMsgSHHodle(Context context, ViewGroup parent, BaseAdapterRV<MineMsgBean.DataBean.RecordsBean> adapter) {
        super(context, parent, adapter, R.layout.item_mine_msg);
    }

    @Override
    public void onFindViews(View itemView) {
        mTvTime=(TextView)itemView.findViewById(R.id.tv_time);
        mExpandTextView = (ExpandableTextView)itemView.findViewById(R.id.expand_text_view);
        mExpandableText=(TextView)itemView.findViewById(R.id.expandable_text);
        mExpandCollapse=(ImageButton)itemView.findViewById(R.id.expand_collapse);
    }

    @Override
    protected void onRefreshView(MineMsgBean.DataBean.RecordsBean bean, int position) {
        // bizType becomes a string, so the two checks below look only at its first character.
        String str=bean.bizType+"";
        // Both prefixes are accepted: bizType 2 and 25 match here, 31 matches the next line, and
        // 12 matches neither.
        boolean SHBoo=str.startsWith("2");
        boolean ZHanBoo=str.startsWith("3");
        // The millisecond timestamp is wrapped in a Date for formatting below.
        long millisecond=bean.createTime;
// 初始化一个毫秒为单位的Date对象  
        Date date = new Date(millisecond);
// 初始化SimpleDateFormat并且声明转换格式年月日时分秒  
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss a");
// 输出格式化时间对象String
        if(SHBoo||ZHanBoo){
            // A recycled row may still have the time hidden by a record of another kind.
            mTvTime.setVisibility(View.VISIBLE);
            // The 12-hour pattern shows an hour of 14 as 02 with the afternoon marker.
            mTvTime.setText(dateFormat.format(date)+"");
            // A null content shows as "null" because of the empty-string concatenation.
            mExpandTextView.setText(bean.content+"");
        }else {
            // Records starting with any other digit have their time and content hidden with GONE,
            // so the row shrinks.
            mTvTime.setVisibility(View.GONE);
            mExpandTextView.setVisibility(View.GONE);
        }

    }


}
