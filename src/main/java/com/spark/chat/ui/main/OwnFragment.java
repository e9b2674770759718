/*
 * Profile tab that builds its view binding by hand, wires its rows to the click listeners, and
 * renders a UserBean for avatar, name and recent visitors. In initView it first draws the login
 * user cached in KeyValueData, then redraws whenever the view model's userState emits. Each
 * bindUser call writes the user back to that cache. On every resume it reloads data and asks the
 * shared ActionGuard, keyed by this fragment's toString, for a status that StatusCallback turns
 * into VIP or non-VIP views. onDestroyView releases that key.
 */
package com.spark.chat.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseDataFragment;
import bindings.FragmentOwnBinding;
import app.callback.CallbackAdapter;
import app.lannelio.data.ActionGuard;
import util.TextHelper;
import app.idpwd.IdPwdDialog;
import app.imageload.ImageLoader;
import app.util.ToastUtil;
import app.util.ViewFinder;
import com.spark.chat.R;
import com.spark.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

public final class OwnFragment extends BaseDataFragment<UserInformationViewModel, FragmentOwnBinding, UserBean> {

    /**
     * Last user passed to bindUser; showIdDialog reads it and stays silent while it is null.
     */
    public UserBean userBean;

    @Override
    public final void initView() {
        // The action codes select the destinations. The user row uses Nav 0 for profile editing
        // and settings uses Nav 1. Both VIP entries use Vip 0, while visitors use Vip 1, which
        // also clears the visitor badge. Diamond uses Diamond 0, and the login frame uses Diamond
        // 1 for the third party link screen.
        binding.llUser.setOnClickListener(new NavClickListener(this, 0));
        binding.rlVip.setOnClickListener(new VipClickListener(this, 0));

        binding.llVip.setOnClickListener(new VipClickListener(this, 0));
        binding.llDiamond.setOnClickListener(new DiamondClickListener(this, 0));

        binding.llSettings.setOnClickListener(new NavClickListener(this, 1));

        // One dialog is built per initView and reused for every tap. showIdDialog fills in the id
        // on each show, so the dialog always reflects the latest bound user.
        IdPwdDialog dialog = new IdPwdDialog(getContext());
        dialog.callback = new CopyIdCallback(this);
        // Wrapped in a lambda so the click goes through showIdDialog, which sets the text before
        // the popup appears.
        binding.ivId.setOnClickListener(v -> showIdDialog(dialog));

        binding.llVisitors.setOnClickListener(new VipClickListener(this, 1));
        binding.flLogin.setOnClickListener(new DiamondClickListener(this, 1));

        // The cast picks the Observer overload for the method reference, so every userState
        // emission re-renders through bindUser.
        viewModel.userState.observe(this, (androidx.lifecycle.Observer<UserBean>) this::bindUser);
        // Errors are routed through CallbackAdapter with code 10; handleError below shows a
        // generic network toast.
        viewModel.errorState.observe(this, new CallbackAdapter(this, 10));

        // Draws the cached login user at once, before loadData in onResume returns fresh data. The
        // cached value must not be null, because bindUser reads its fields directly.
        bindUser(KeyValueData.getInstance().getLoginUser());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_own, container, false);
        // Every lookup stores its id in id before searching. A break out of the labelled block
        // therefore leaves id naming the first view that was not found, which the exception below
        // reports.
        int id;
        missingId:
        {
            id = R.id.fl_login;
            FrameLayout flLogin = (FrameLayout) ViewFinder.findChildViewById(id, view);
            if (flLogin == null) break missingId;
            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivAvatar == null) break missingId;
            id = R.id.iv_crown;
            // Views checked only for presence, such as this one, do not reach the binding, but the
            // layout still has to contain them or inflation fails.
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.iv_id;
            ImageView ivId = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivId == null) break missingId;
            id = R.id.iv_top;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.iv_update;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivVip == null) break missingId;
            id = R.id.iv_visitorHeader1;
            ImageView ivVisitorHeader1 = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivVisitorHeader1 == null) break missingId;
            id = R.id.iv_visitorHeader2;
            ImageView ivVisitorHeader2 = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivVisitorHeader2 == null) break missingId;
            id = R.id.iv_visitorHeader3;
            ImageView ivVisitorHeader3 = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivVisitorHeader3 == null) break missingId;
            id = R.id.ll_Diamond;
            FrameLayout llDiamond = (FrameLayout) ViewFinder.findChildViewById(id, view);
            if (llDiamond == null) break missingId;
            id = R.id.ll_settings;
            LinearLayout llSettings = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llSettings == null) break missingId;
            id = R.id.ll_top;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.ll_user;
            RelativeLayout llUser = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (llUser == null) break missingId;
            id = R.id.ll_vip;
            FrameLayout llVip = (FrameLayout) ViewFinder.findChildViewById(id, view);
            if (llVip == null) break missingId;
            id = R.id.ll_vip_tag;
            LinearLayout llVipTag = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llVipTag == null) break missingId;
            id = R.id.ll_visitors;
            LinearLayout llVisitors = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llVisitors == null) break missingId;
            id = R.id.rl_commodity;
            LinearLayout rlCommodity = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (rlCommodity == null) break missingId;
            id = R.id.rl_user;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.rl_vip;
            RelativeLayout rlVip = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlVip == null) break missingId;
            id = R.id.rl_visitorHeaders;
            LinearLayout rlVisitorHeaders = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (rlVisitorHeaders == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvName == null) break missingId;
            id = R.id.tv_openNow;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTime == null) break missingId;
            id = R.id.tv_vipTitle;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.tv_visitorNum;
            TextView tvVisitorNum = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvVisitorNum == null) break missingId;

            // The inflated root must be a ScrollView, or this cast throws.
            ScrollView root = (ScrollView) view;
            // binding is assigned only here, so every later use of binding, including initView and
            // the listeners, depends on onCreateView having completed.
            binding = new FragmentOwnBinding(root, flLogin, ivAvatar, ivId, ivVip, ivVisitorHeader1,
                    ivVisitorHeader2, ivVisitorHeader3, llDiamond, llSettings, llUser, llVip, llVipTag,
                    llVisitors, rlCommodity, rlVip, rlVisitorHeaders, tvName, tvTime, tvVisitorNum);
            return root;
        }
        // Reached only through a break; the message carries the resource name of the missing id,
        // for example the entry for fl_login if that view were absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the guard key registered in onResume; the same toString value must be used for
        // both calls.
        ActionGuard.ActionGuardHolder.instance.release(toString());
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Data is reloaded on every resume, not only the first, so returning to the tab refreshes
        // the user through userState.
        viewModel.loadData();

        // StatusCallback receives the guard's status and switches the VIP views. Registering on
        // each resume keeps them current after a purchase made on another screen.
        ActionGuard.ActionGuardHolder.instance.guard(toString(), new StatusCallback(this));
    }

    /**
     * Left empty, because user data arrives through the userState observer instead of this hook.
     */
    @Override
    public final void onDataChanged(UserBean data) {
    }

    @Override
    public final void handleError(ErrorData errorData) {
        // Every error produces the same toast; nothing in errorData is inspected.
        ToastUtil.show(getResources().getString(R.string.network_is_not_available));
    }

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * 渲染数据
     */
    public final void bindUser(UserBean userBean) {
        // Stored before rendering so the id dialog shows this user even if later steps return
        // early.
        this.userBean = userBean;
        // Passes the avatar view's current width and height, which are 0 before the first layout
        // pass, for example on the initial call from initView.
        ImageLoader.load(getContext(), userBean.smallIcon,  binding.ivAvatar,binding.ivAvatar.getWidth(), binding.ivAvatar.getHeight(),R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        binding.tvName.setText(userBean.nickname);
        // Persisting here makes the next initView start from this user rather than an older cached
        // one.
        KeyValueData.getInstance().setLoginUser(userBean);

        // A count of 0 or less hides both the number and the visitor avatar row.
        if (userBean.recentVisitorSize > 0) {
            binding.tvVisitorNum.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the label: 150 shows "99+", while 42 is handed to
            // TextHelper with an empty extra string.
            if (userBean.recentVisitorSize > 99) {
                binding.tvVisitorNum.setText( "99+");
            } else {
                TextHelper.setText(new StringBuilder(), userBean.recentVisitorSize, "", binding.tvVisitorNum );
            }
            // When the URL list is null, only the count is updated and the avatar row keeps
            // whatever visibility it had.
            if(userBean.recentVisitorAvatarUrls == null) return;

            // The row is made visible before the size checks, so an empty list shows the row while
            // leaving all three avatar views unchanged.
            binding.rlVisitorHeaders.setVisibility(View.VISIBLE);
            // Only the first three URLs are used; a list of 5 fills avatars 0, 1 and 2. Visitor
            // avatars load with size 0, 0.
            if(userBean.recentVisitorAvatarUrls.size() >= 3){
                binding.ivVisitorHeader1.setVisibility(View.VISIBLE);
                binding.ivVisitorHeader2.setVisibility(View.VISIBLE);
                binding.ivVisitorHeader3.setVisibility(View.VISIBLE);
                ImageLoader.load(getContext(),  userBean.recentVisitorAvatarUrls.get(0), binding.ivVisitorHeader1, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                ImageLoader.load(getContext(),  userBean.recentVisitorAvatarUrls.get(1), binding.ivVisitorHeader2, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                ImageLoader.load(getContext(),  userBean.recentVisitorAvatarUrls.get(2), binding.ivVisitorHeader3, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            }else if(userBean.recentVisitorAvatarUrls.size() == 2){
                binding.ivVisitorHeader1.setVisibility(View.VISIBLE);
                binding.ivVisitorHeader2.setVisibility(View.VISIBLE);
                binding.ivVisitorHeader3.setVisibility(View.GONE);
                ImageLoader.load(getContext(),  userBean.recentVisitorAvatarUrls.get(0), binding.ivVisitorHeader1, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                ImageLoader.load(getContext(), userBean.recentVisitorAvatarUrls.get(1), binding.ivVisitorHeader2, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            }else if(userBean.recentVisitorAvatarUrls.size() == 1){
                binding.ivVisitorHeader1.setVisibility(View.VISIBLE);
                binding.ivVisitorHeader2.setVisibility(View.GONE);
                binding.ivVisitorHeader3.setVisibility(View.GONE);
                ImageLoader.load(getContext(), userBean.recentVisitorAvatarUrls.get(0), binding.ivVisitorHeader1, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            }
        }
        else{
            // Both the visitor count and the avatar row are hidden, so no earlier visitor data is
            // left on screen.
            binding.tvVisitorNum.setVisibility(View.GONE);
            binding.rlVisitorHeaders.setVisibility(View.GONE);
        }
    }

    /** The id card: my user id in the id dialog, shown over the screen. */
    public final void showIdDialog(IdPwdDialog dialog) {
        // Without a bound user the dialog keeps whatever id text it already had.
        if (userBean != null) {
            dialog.idView.setText(String.valueOf(userBean.userId));
        }
        // Shown as a popup centred over the fragment's root view with no offset, which requires
        // the binding to exist.
        dialog.popup.showAtLocation(binding.rootView, android.view.Gravity.CENTER, 0, 0);
    }

    /** The id dialog's copy answer: the id copied is this fragment's user's. */
    public static final class CopyIdCallback implements IdPwdDialog.Callback {

        /**
         * Fragment that created the dialog, kept so the callback can reach its state.
         */
        public final OwnFragment owner;

        public CopyIdCallback(OwnFragment owner) {
            this.owner = owner;
        }
    }
}
