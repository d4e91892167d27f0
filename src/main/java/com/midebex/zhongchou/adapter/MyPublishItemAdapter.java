/*
 * Shows notices the user published as RecyclerView cards with a title, a sign-up count, a deadline
 * and two images, and hands user actions back through CallListener. Three click targets on each
 * card pass the notice id on: the manage button to managerapply, the whole card to joinnotice, and
 * the close button to closenotice unless the notice is already closed. setOnCallListener must be
 * called before any card is clicked, since each click uses callListener directly. The close
 * button's look depends on the notice status and is reset on every bind.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.userpublishbean;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class MyPublishItemAdapter extends RecyclerView.Adapter<MyPublishItemAdapter.RecyclerViewHolder>{

    Context mContext;
    // 需要显示的数据集合
   private List<userpublishbean.NoticeListBean> datas = new ArrayList<userpublishbean.NoticeListBean>();

    // 构造方法冲datas初始化
    public MyPublishItemAdapter(Context context,List<userpublishbean.NoticeListBean> datas) {
        super();
        this.datas = datas;
        this.mContext = context;
        // Runs before the adapter is attached, when no observer is registered yet.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 数据集合的大小
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 将view传入到创建的viewHolder中
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_dream_notices, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final userpublishbean.NoticeListBean data = datas.get(position);
        holder.tv_notice_name.setText(data.getTitle());
        // A count of 5 reads "5 人报名"; a null deadline prints as "null" through the string
        // concatenation below.
        holder.tc_notice_baoming.setText(data.getNumber()+" 人报名");
        holder.tc_notice_time.setText(""+data.getDown_time());

        SDImageUtil.bindimage_xutils(data.getImg(),holder.rl_dream_nitice);
        SDImageUtil.bindimage_xutils(data.getCate_img(),holder.iv_notice_jiaobiao);
        //管理报名
        holder.bt_apply_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.managerapply(data.getId());
            }
        });
        //查看通告
        holder.rl_notice_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.joinnotice(data.getId());
            }
        });
        // Status "1" means closed: gray text and a closed label. The else branch restores the
        // color and the layout's original label. A null status throws.
        if(data.getStatus().equals("1")){
            holder.bt_close_apply_man.setTextColor(mContext.getResources().getColor(R.color.xzgray_nom));
            holder.bt_close_apply_man.setText("通告已关闭");
        }else {
            holder.bt_close_apply_man.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.bt_close_apply_man.setText(holder.closeText);
        }
        //关闭报名
        holder.bt_close_apply_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read at click time from the captured entry: "1" only shows a toast,
                // and any other value asks the listener to close the notice.
                if(data.getStatus().equals("1")){
                    SDToast.showToast("您已关闭了此通告");
                }else{
                    callListener.closenotice(data.getId());
                }
            }
        });

    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView tv_notice_name;
        TextView tc_notice_baoming;
        TextView tc_notice_time;
        Button bt_nitice_shiming;
        Button bt_close_apply_man;
        CharSequence closeText;
        Button bt_apply_man;
        ImageView iv_notice_jiaobiao;
        ImageView rl_dream_nitice;
        RelativeLayout rl_notice_item;
        public RecyclerViewHolder(final View view){
            super(view);
            tv_notice_name = (TextView)view.findViewById(R.id.tv_notice_name);
            tc_notice_baoming = (TextView)view.findViewById(R.id.tc_notice_baoming);
            tc_notice_time = (TextView)view.findViewById(R.id.tc_notice_time);
            bt_nitice_shiming = (Button)view.findViewById(R.id.bt_nitice_shiming);
            bt_close_apply_man = (Button)view.findViewById(R.id.bt_close_apply_man);
            // Read right after lookup and before any bind changes the button, so it keeps the
            // layout's own label for the life of this holder.
            closeText = bt_close_apply_man.getText();
            bt_apply_man = (Button)view.findViewById(R.id.bt_apply_man);
            iv_notice_jiaobiao = (ImageView)view.findViewById(R.id.iv_notice_jiaobiao);
            rl_dream_nitice = (ImageView)view.findViewById(R.id.rl_dream_nitice);
            rl_notice_item = (RelativeLayout)view.findViewById(R.id.rl_notice_item);
        }

    }
    //回调接口  加入通告、关闭通告   管理报名
    CallListener callListener;
    /**
     * Stores a single listener; a later call replaces the earlier one, and passing null makes the
     * next click throw.
     */
    public void setOnCallListener(CallListener listener) {
        callListener = listener;
    }
    /**
     * Each method receives the id of the notice whose card was tapped.
     */
    public interface CallListener {
        void joinnotice(String notice_id);
        void closenotice(String notice_id);
        void managerapply(String notice_id);
    }

}
