/*
 * Binds system message rows: each item's HTML content becomes styled text whose links go to a
 * VipLinkListener built on this adapter, and the message view is made to pass taps to those links.
 */
package adapter;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.SystemMsgRe;

import app.util.helper.HtmlTextUtils;
import app.util.ViewFinder;

/**
 * 系统消息
 */
public final class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgRe.DataBean, BaseViewHolder> {
    public SystemMsgAdapter() {
        super(R.layout.item_system_msg, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, SystemMsgRe.DataBean bean) {
        View itemView = helper.itemView;
        TextView tvMsg = (TextView) ViewFinder.findChildViewById(R.id.tv_msg, itemView);
        // A layout without tv_msg fails at once with a NullPointerException that names the missing
        // resource, rather than failing later on a null view.
        if (tvMsg == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.tv_msg);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // the item root must be a LinearLayout
        LinearLayout root = (LinearLayout) itemView;
        tvMsg.setText(HtmlTextUtils.fromHtmlWithLinks(bean.getContent(), new VipLinkListener(this)));
        // Without LinkMovementMethod the clickable spans would render, but taps on them would not
        // reach their onClick.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
