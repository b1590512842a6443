/*
 * Shows one message record as its formatted creation time above its content, with no filtering by
 * record type. The views found in onFindViews are kept for the holder's life and refilled in
 * onRefreshView for every record. A new date formatter is built on each bind.
 */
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

public class MineMsgHodle extends BaseHolderRV<MineMsgBean.DataBean.RecordsBean> {

    private TextView mTvTime,mExpandableText;
    private ExpandableTextView mExpandTextView;
    private ImageButton mExpandCollapse;

    public MineMsgHodle(Context context, ViewGroup parent, BaseAdapterRV<MineMsgBean.DataBean.RecordsBean> adapter) {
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
        // createTime is taken as milliseconds since the epoch, which is the unit the Date
        // constructor expects.
        long millisecond=bean.createTime;
// 初始化一个毫秒为单位的Date对象  
        Date date = new Date(millisecond);
// 初始化SimpleDateFormat并且声明转换格式年月日时分秒  
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss a");
// 输出格式化时间对象String  
        mTvTime.setText(dateFormat.format(date)+"");

        // The content goes to the outer expandable widget and not to the inner text view found
        // above. A null content shows as "null".
        mExpandTextView.setText(bean.content+"");
    }


}
