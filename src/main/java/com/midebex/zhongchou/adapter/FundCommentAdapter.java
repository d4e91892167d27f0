/*
 * Binds comment entries into rows on top of BaseRecyclerAdapter. Each row shows the user name,
 * time, comment text and a round avatar; the like icon and like count are hidden. The class also
 * has a private method that posts a like for a comment id. The request carries the logged-in
 * user's token, the platform and a version header. It parses the JSON reply into FavoBean, shows
 * the reply's info as a toast and, on status 1, asks the base class to update that position.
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
import com.midebex.zhongchou.bean.FavoBean;
import com.midebex.zhongchou.bean.actbean.FundConmentBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class FundCommentAdapter extends BaseRecyclerAdapter<FundConmentBean.DataBean.CommentListBean>
{
    /**
     * Holds the most recent parsed like reply; each reply overwrites it.
     */
    FavoBean favoBean;

    public FundCommentAdapter(Context context)
    {
        super(context, 2);
        mState = 8;
        // Registers an item click listener whose body does nothing.
        setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, long itemId)
            {

            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type)
    {
        // Inflates with the parent's context so the row picks up the parent's theme.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_bottom_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holders, final FundConmentBean.DataBean.CommentListBean bean, int position)
    {
        // Guards the cast, so a holder of any other type is left untouched.
        if (holders instanceof FundCommentAdapter.ViewHolder)
        {
            final ViewHolder holder = (ViewHolder) holders;
            // When the name is null, the view keeps its previous text, which on a recycled row
            // belongs to an earlier item; the content check below works the same way.
            if (bean.getUser_name() != null)
            {
                holder.tv_user.setText(bean.getUser_name());
            }
            // Any exception while reading or setting the time falls back to a fixed text.
            try
            {
                holder.tv_time.setText(bean.getCreate_time());
            } catch (Exception e)
            {
                holder.tv_time.setText("2016-06-1");
            }
            if (bean.getContent() != null)
            {
                holder.tv_comment.setText(bean.getContent());
            }

            // Both like views are hidden on every bind, so no row shows them.
            holder.iv_dianzan.setVisibility(View.GONE);
            holder.tv_dianzan.setVisibility(View.GONE);

            // dip2px converts dp to pixels for the screen density, so at density 2.0, 40dp becomes
            // 80px. A square image with a radius equal to its side is drawn rounded. The loading
            // and failure drawables appear while the avatar loads and if loading fails.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(40))
                    .setRadius(DensityUtil.dip2px(40))
                    .setCrop(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)
                    .setFailureDrawableId(R.mipmap.ic_loaderror).build();
            // Loads the user_header value into the avatar with the options above.
            x.image().bind(holder.iv_user_image, bean.getUser_header(), imageOptions);
        }
    }

    private void Itemfavorite(String ids, final int postion)
    {
        // The comment id is appended to the request path, so each like targets one comment.
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/commentfabulous/com_id/" + ids);
        // getLoginUser() must return a user here; a null user throws before any request is sent.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        // The reply arrives later through this callback, so postion must still refer to the same
        // comment when updateItem runs.
        x.http().post(params, new Callback.CommonCallback<String>()
        {

            @Override
            public void onSuccess(String result)
            {
                try
                {
                    Gson gson = new Gson();
                    // Malformed JSON throws inside the try and ends in the catch below.
                    favoBean = gson.fromJson(result, FavoBean.class);
                    // Status 1 shows the info and refreshes that row through the base class's
                    // updateItem; any other status only shows the info.
                    if (favoBean.getStatus() == 1)
                    {
                        SDToast.showToast(favoBean.getInfo());
                        updateItem(postion);
                    } else
                        SDToast.showToast(favoBean.getInfo());
                    onFinished();
                } catch (Exception e)
                {
                    // Logs the exception's cause, then calls onError with a null throwable, so
                    // showErrorTip receives null there.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex)
            {

            }

            @Override
            public void onFinished()
            {

            }
        });
    }

    /**
     * Unlike the other holders here, it finds its own child views in the constructor, so every
     * instance is fully wired.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView iv_user_image;
        ImageView iv_dianzan;
        TextView tv_user;
        TextView tv_time;
        TextView tv_comment;
        LinearLayout ll_favorite;
        TextView tv_dianzan;

        public ViewHolder(View convertView)
        {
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
