/*
 * Renders comment rows in a ListView from the Bottom_CommentBean.CommentListBean items held in the
 * inherited _List, reusing row views through a ViewHolder stored as the view's tag. Each row shows
 * the commenter, time, text, a like count and a round avatar. When a logged-in user taps a row's
 * favorite area, the code shows a loading indicator, switches the icon at once and posts a like
 * request for that comment id. If the parsed FavoBean reply has status 1, the item at the same
 * position is marked liked, its count goes up by one and the whole list redraws. Logged-out users
 * are sent to LoginActivity instead.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.LoginActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.Bottom_CommentBean;
import com.midebex.zhongchou.bean.FavoBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ProjectBottomCommentAdapter extends BaseInfoAdapter<Bottom_CommentBean.CommentListBean> {

    private Typeface typeFace;
    /**
     * Holds the most recently parsed like reply; one instance is shared by every row and is
     * overwritten by each response.
     */
    FavoBean favoBean;

    /**
     * The typeface is loaded from assets only in this constructor, so an adapter built with the
     * two-argument constructor leaves typeFace null.
     */
    public ProjectBottomCommentAdapter(Activity context, List list, int resId) {
        super(context, list, resId);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/LanTingHei.TTF");
    }

    public ProjectBottomCommentAdapter(Activity context, int resId) {
        super(context, resId);
    }

    /**
     * Appends rather than replaces: an adapter holding 10 items that is given a page of 5 ends
     * with 15. Passing the same page twice shows it twice.
     */
    public void setData(List data) {
        _List.addAll(data);
    }

    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public Bottom_CommentBean.CommentListBean getItem(int position) {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not follow an item if rows are inserted above
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the layout's params resolve against the
            // ListView while leaving the ListView to attach the row itself.
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            holder = new ViewHolder();

            holder.iv_user_image = (ImageView) convertView.findViewById(R.id.iv_user_image);
            holder.iv_dianzan = (ImageView) convertView.findViewById(R.id.iv_dianzan);
            holder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.ll_favorite = (LinearLayout) convertView.findViewById(R.id.ll_favorite);
            holder.tv_dianzan = (TextView) convertView.findViewById(R.id.tv_dianzan);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Bottom_CommentBean.CommentListBean bean = _List.get(position);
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
        // Only an Is_fabulous value of exactly 1 shows the selected icon; every other value shows
        // the plain one.
        if (bean.getIs_fabulous() == 1) {
            holder.iv_dianzan.setImageResource(R.mipmap.icon_dianzanselect);
        } else {
            holder.iv_dianzan.setImageResource(R.mipmap.icon_dianzan);
        }

        // The listener is set again on every bind so that the captured bean and position match the
        // row the recycled view now shows.
        holder.ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BaseApplication.getInstance().isLogin()) {
                    showloading();
                    // The icon changes before the server answers. The bean is only marked liked in
                    // onSuccess, so a rebind before then shows the plain icon again.
                    holder.iv_dianzan.setImageResource(R.mipmap.icon_dianzanselect);
                    Itemfavorite(bean.getId(), position);
                } else {
                    SDToast.showToast("登陆后才能点赞哦");
                    _Context.startActivity(new Intent(_Context, LoginActivity.class));
                }
            }
        });
        // The count is joined to an empty string so setText gets a CharSequence; an int argument
        // would be read as a string resource id.
        holder.tv_dianzan.setText("" + bean.getFabulous_count());

        // Avatars load at 40dp square with a 40dp corner radius, which draws them as circles, and
        // use the loading and failure drawables while pending or on error.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(40)).setRadius(DensityUtil.dip2px(40))
                .setCrop(true) // 很多时候设置了合适的scaleType也不需要它.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror).build();

        x.image().bind(holder.iv_user_image, bean.getImage(), imageOptions);
        x.image().bind(holder.iv_user_image, bean.getImage(), imageOptions);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_user_image;
        ImageView iv_dianzan;
        TextView tv_user;
        TextView tv_time;
        TextView tv_comment;
        LinearLayout ll_favorite;
        TextView tv_dianzan;
    }

    /**
     * Posts a like for the comment id and, on success, updates the item at the row index captured
     * when the row was bound. It reads the logged-in user's token, so it is only reached from the
     * logged-in branch of the click handler.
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
                    // A null reply makes fromJson return null, so the getStatus call below throws
                    // and control moves to the catch block.
                    favoBean = gson.fromJson(result, FavoBean.class);
                    dissLoading();
                    // Status 1 means the like was accepted; any other status only shows the
                    // server's info text and leaves the item unchanged.
                    if (favoBean.getStatus() == 1) {
                        SDToast.showToast(favoBean.getInfo());
                        _List.get(postion).setIs_fabulous(1);
                        // For example, a count of 4 becomes 5; notifyDataSetChanged then rebinds
                        // the rows, so the row shows 5 and the selected icon.
                        _List.get(postion).setFabulous_count(_List.get(postion).getFabulous_count() + 1);
                        notifyDataSetChanged();
                    } else {
                        SDToast.showToast(favoBean.getInfo());
                    }
                    onFinished();
                } catch (Exception e) {
                    // Parse or field errors are routed to onError with a null throwable. That
                    // clears the loading indicator that was opened on the click.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clears the loading indicator that was started in the click handler, both for
                // network errors and for replies that fail to parse.
                dissLoading();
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
}
