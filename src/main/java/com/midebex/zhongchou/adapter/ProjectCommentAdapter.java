/*
 * Binds comment items for a RecyclerView on top of BaseRecyclerAdapter, which keeps the items in
 * mItems and calls the default create and bind hooks below. Every default holder inflates
 * item_bottom_comment_item and shows the commenter, time, text, like count and a round avatar.
 * Tapping the favorite area switches the icon at once and posts a like request for that comment.
 * If the reply has status 1, the item at the captured position is marked liked, its count goes up
 * by one and updateItem refreshes that row. The click path goes straight to the request, which
 * reads the logged-in user's token.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.Bottom_CommentBean;
import com.midebex.zhongchou.bean.FavoBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ProjectCommentAdapter extends BaseRecyclerAdapter<Bottom_CommentBean.CommentListBean> {
    /**
     * Holds the last parsed like reply and is shared by all rows.
     */
    FavoBean favoBean;

    public ProjectCommentAdapter(Context context) {
        super(context, 2);
        // 设置加载状态
        mState = 8;
        // A no-op item listener is registered, so a tap on a row outside the favorite area does
        // nothing.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {

            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The type argument is ignored: every default holder uses the same comment layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_bottom_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holders, final Bottom_CommentBean.CommentListBean bean, final int position) {

        // Binding only acts on this adapter's own ViewHolder; any other holder the base class
        // passes in is left as it is.
        if (holders instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holders;
            if (null != bean.getUser_name()) {
                holder.tv_user.setText(bean.getUser_name());
            }
            if (null != bean.getCreate_time()) {
                try {
                    holder.tv_time.setText(bean.getCreate_time());
                } catch (Exception e) {
                    holder.tv_time.setText("2016-06-1");
                }
            }
            if (null != bean.getContent()) {
                holder.tv_comment.setText(bean.getContent());
            }
            // Exactly 1 selects the liked icon; any other value shows the plain icon.
            if (bean.getIs_fabulous() == 1) {
                holder.iv_dianzan.setImageResource(R.mipmap.icon_dianzanselect);
            } else {
                holder.iv_dianzan.setImageResource(R.mipmap.icon_dianzan);
            }

            // The listener is set again on every bind so that the captured bean and position
            // belong to the row now shown in this holder.
            holder.ll_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon changes before the reply arrives. mItems is only updated on
                    // success, so a rebind before then shows the plain icon again.
                    holder.iv_dianzan.setImageResource(R.mipmap.icon_dianzanselect);
                    Itemfavorite(bean.getId(), position);
                }
            });
            // The empty-string concatenation turns the int into text, so setText does not treat it
            // as a resource id.
            holder.tv_dianzan.setText("" + bean.getFabulous_count());

            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(40)).setRadius(DensityUtil.dip2px(40))
                    .setCrop(true) // 很多时候设置了合适的scaleType也不需要它.
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)
                    .setFailureDrawableId(R.mipmap.ic_loaderror).build();

            x.image().bind(holder.iv_user_image, bean.getImage(), imageOptions);
            x.image().bind(holder.iv_user_image, bean.getImage(), imageOptions);
        }
    }

    /**
     * Posts a like for a comment id and, on success, updates mItems at the position captured when
     * the row was bound, then refreshes only that row.
     */
    private void Itemfavorite(String ids, final int postion) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/commentfabulous/com_id/" + ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    favoBean = gson.fromJson(result, FavoBean.class);
                    // Status 1 means the like was accepted; any other status only shows the info
                    // text.
                    if (favoBean.getStatus() == 1) {
                        SDToast.showToast(favoBean.getInfo());
                        mItems.get(postion).setIs_fabulous(1);
                        // For example, a count of 7 becomes 8, and updateItem then rebinds that
                        // single row with the new count and icon.
                        mItems.get(postion).setFabulous_count(mItems.get(postion).getFabulous_count() + 1);
                        updateItem(postion);
                    } else {
                        SDToast.showToast(favoBean.getInfo());
                    }
                    onFinished();
                } catch (Exception e) {
                    // A null reply leaves favoBean null, so getStatus throws and ends here;
                    // onError with null only logs.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Looks up each child view once when the holder is created, so binding does no further
     * findViewById calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_user_image;
        ImageView iv_dianzan;
        TextView tv_user;
        TextView tv_time;
        TextView tv_comment;
        LinearLayout ll_favorite;
        TextView tv_dianzan;

        public ViewHolder(View convertView) {
            super(convertView);
            iv_user_image = (ImageView) convertView.findViewById(R.id.iv_user_image);
            iv_dianzan = (ImageView) convertView.findViewById(R.id.iv_dianzan);
            tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            ll_favorite = (LinearLayout) convertView.findViewById(R.id.ll_favorite);
            tv_dianzan = (TextView) convertView.findViewById(R.id.tv_dianzan);
        }
    }
}
