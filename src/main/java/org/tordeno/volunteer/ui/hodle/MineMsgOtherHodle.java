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

public class MineMsgOtherHodle extends BaseHolderRV<MineMsgBean.DataBean.RecordsBean> {

    private TextView mTvTime,mExpandableText;
    private ExpandableTextView mExpandTextView;
    private ImageButton mExpandCollapse;

    public MineMsgOtherHodle(Context context, ViewGroup parent, BaseAdapterRV<MineMsgBean.DataBean.RecordsBean> adapter) {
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
        // Converting to a string makes the test below check the leading digit: bizType 1 or 17
        // passes, while 21 does not.
        String str=bean.bizType+"";
        // createTime is in milliseconds since the epoch.
        long millisecond=bean.createTime;
// 初始化一个毫秒为单位的Date对象
        Date date = new Date(millisecond);
// 初始化SimpleDateFormat并且声明转换格式年月日时分秒
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss a");
// 输出格式化时间对象String

        boolean SHBoo=str.startsWith("1");

        // Only records whose bizType begins with "1" show their time and content here.
        if(SHBoo){
            // A recycled row may still have the time hidden by a record of another kind.
            mTvTime.setVisibility(View.VISIBLE);
            // The pattern uses "hh" and "a", so times appear in 12-hour form with a day-period
            // marker from the default locale.
            mTvTime.setText(dateFormat.format(date)+"");
            // A null content shows as the text "null" because of the concatenation.
            mExpandTextView.setText(bean.content+"");
        }else {
            // Rows of any other kind collapse with GONE and take up no height.
            mTvTime.setVisibility(View.GONE);
            mExpandTextView.setVisibility(View.GONE);
        }


    }

}
