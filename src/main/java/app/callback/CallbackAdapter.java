/*
 * Routes callbacks from several listener interfaces to UI objects, using an integer `kind` fixed
 * at construction to pick which body runs and casting `target` to the type that body expects. The
 * branches release the camera after a preview result, forward upload progress, store a wheel pick,
 * toggle rate tags (at most three checked), select a VIP goods row, show the index page's
 * network-error layout, refresh user info, send follow or unfollow requests, and send an unblock
 * request. No state exists beyond the two final fields; each branch reads and writes fields of its
 * target. A `kind` paired with the wrong target type fails with a ClassCastException when the
 * callback fires.
 */
package app.callback;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.listener.OnQueryDataResultListener;
import com.spark.chat.R;
import com.spark.chat.ui.login.CompleteUserInfoActivity;
import com.spark.chat.ui.main.IndexFragment;
import com.spark.chat.ui.main.OwnFragment;
import com.spark.chat.ui.rate.RateActivity;
import com.spark.chat.ui.setting.SettingBlocksActivity;
import com.spark.chat.ui.setting.SettingBlocksModel;
import com.spark.chat.ui.setting.UserInformationViewModel;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.FollowReq;
import com.lannelio.woodata.entities.request.UnblockedRe;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.http.callback.UpFileListener;
import app.follow.FollowCallback;
import app.follow.FollowFragment;
import app.follow.UnfollowCallback;
import social.FollowResultCallback;
import social.UnfollowResultCallback;
import app.setting.ui.BlockUserListener;
import app.util.helper.ListenerRegistry;
import binding.FragmentIndexBinding;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.base.BaseViewModelFragment;
import databinding.CompleteUserInfoBinding;
import app.http.request.HttpHelper;
import io.reactivex.functions.Consumer;
import adapter.listener.ItemChildClickAdapter;
import adapter.listener.ItemChildClickListener;
import app.util.ToastUtil;
import upload.UploadProgress;
import app.vip.VipGoodsAdapter;
import wheel.OnItemPickedListener;
import wheeladapter.WheelAdapter;

// Shared callback for several listeners; `kind` selects which body runs.
public final class CallbackAdapter implements
        OnQueryDataResultListener,
        ItemChildClickAdapter,
        OnItemPickedListener,
        Observer,
        ItemChildClickListener,
        Consumer {

    /**
     * Each method compares `kind` against a single value (14, 11, 9 or 7), and every other value
     * falls to that method's default branch; onItemPicked ignores it.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each branch, so the caller must pass the type the chosen
     * branch expects; only the default branch of accept tolerates null.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * As a Consumer, p0 is a Boolean for kind 14 and an UploadProgress for every other kind.
     */
    @Override
    public final void accept(Object p0) {
        switch (kind) {
            case 14:
                {
                    VideoStrategyActivity.PreviewCallback callback = (VideoStrategyActivity.PreviewCallback) target;
                    Boolean result = (Boolean) p0;
                    // Unboxing means a null payload throws here; false leaves the camera
                    // untouched.
                    if (result) {
                        VideoStrategyActivity activity = callback.activity;
                        activity.camera.stopPreview();
                        activity.camera.release();
                        // Preview is stopped before release, and the field is cleared so it no
                        // longer refers to the released camera.
                        activity.camera = null;
                    }
                    return;
                }
            default:
                {
                    UpFileListener listener = (UpFileListener) target;
                    UploadProgress uploadProgress = (UploadProgress) p0;
                    int progress = uploadProgress.progress;
                    long current = uploadProgress.current;
                    long total = uploadProgress.total;
                    // With no listener, the progress update is silently dropped.
                    if (listener != null) {
                        listener.onProgressUpdate(progress, current, total);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onItemPicked(int p0) {
        // Reads the label at the picked index from the wheel's adapter, which must hold Strings,
        // and stores it on the activity; nothing else is updated.
        CompleteUserInfoActivity activity = (CompleteUserInfoActivity) target;
        activity.selectedValue = (String) ((WheelAdapter) activity.binding.wheelView.getAdapter()).getItem(p0);
    }

    @Override
    public final void onPositionChanged(BaseQuickAdapter p0, int p1) {
        switch (kind) {
            case 11:
                {
                    RateActivity activity = (RateActivity) target;
                    // Only checking a new tag is limited; unchecking an already checked tag always
                    // succeeds. Example: with three tags checked, tapping a fourth shows the
                    // toast, while tapping one of the three unchecks it and leaves two.
                    if (!((RateTagBean) activity.tagAdapter.getItem(p1)).check) {
                        BaseQuickAdapter tagAdapter = activity.tagAdapter;
                        int checkedCount;
                        // A null adapter counts as zero checked tags.
                        if (tagAdapter != null) {
                            checkedCount = 0;
                            for (Iterator iterator = tagAdapter.getData().iterator(); iterator.hasNext();) {
                                RateTagBean bean = (RateTagBean) iterator.next();
                                if (bean.check) {
                                    checkedCount++;
                                }
                            }
                        } else {
                            checkedCount = 0;
                        }
                        // At most three tags may be selected
                        if (checkedCount < 3) {
                            ((RateTagBean) activity.tagAdapter.getItem(p1)).check = !((RateTagBean) activity.tagAdapter.getItem(p1)).check;
                            // The whole list is refreshed so the toggled row redraws.
                            activity.tagAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(R.string.choose_three, 0);
                        }
                    } else {
                        ((RateTagBean) activity.tagAdapter.getItem(p1)).check = !((RateTagBean) activity.tagAdapter.getItem(p1)).check;
                        activity.tagAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            default:
                {
                    VipGoodsAdapter goodsAdapter = ((VipActivity) target).goodsAdapter;
                    // Stores the tapped position, then a full refresh lets every row redraw
                    // against the new selection.
                    goodsAdapter.selectedPosition = p1;
                    goodsAdapter.notifyDataSetChanged();
                    return;
                }
        }
    }

    @Override
    public final void onChanged(Object p0) {
        switch (kind) {
            case 9:
                {
                    // The observed value is ignored: any emission hides the loading view and index
                    // content and shows the network-error layout.
                    BaseViewModelFragment fragment = (IndexFragment) target;
                    ((FragmentIndexBinding) fragment.binding).loading.root.setVisibility(View.GONE);
                    ((LinearLayout) ((FragmentIndexBinding) fragment.binding).networkBinding.secondary).setVisibility(View.VISIBLE);
                    ((FragmentIndexBinding) fragment.binding).indexLayout.setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    BaseViewModelFragment fragment = (OwnFragment) target;
                    ((UserInformationViewModel) fragment.viewModel).refreshUserInfo();
                    return;
                }
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter p0, View p1, int p2) {
        switch (kind) {
            case 7:
                {
                    FollowFragment fragment = (FollowFragment) target;
                    // Clicks on child views other than the follow and unfollow buttons do nothing.
                    if (p1.getId() == R.id.tv_un_follow) {
                        fragment.binding.filterHolder.container.setVisibility(View.VISIBLE);
                        // The shared registry is created on first use and reused afterwards.
                        if (ListenerRegistry.instance == null) {
                            ListenerRegistry.instance = new ListenerRegistry();
                        }
                        ListenerRegistry manager = ListenerRegistry.instance;
                        // Handlers are grouped per fragment under its toString value, so both this
                        // map lookup and the result callback must use the same tag.
                        String tag = fragment.toString();
                        String userStringId = ((UserBean) fragment.adapter.getItem(p2)).userStringId;
                        UnfollowCallback handler = new UnfollowCallback(fragment, p2);
                        // A fresh Object gives each click its own entry, even for repeated clicks
                        // on the same user; the result callback gets manager, tag and key so it
                        // can find this handler.
                        Object key = new Object();
                        HashMap<Object, ListenerRegistry.SecondaryResultListener> map = manager.secondaryListeners.get(tag);
                        if (map == null) {
                            map = new HashMap<>();
                            manager.secondaryListeners.put(tag, map);
                        }
                        // The handler is stored before the request goes out, so it is present
                        // whenever the response arrives.
                        map.put(key, handler);
                        FollowReq req = new FollowReq(userStringId);
                        UnfollowResultCallback callback = new UnfollowResultCallback(manager, tag, key);
                        // Unfollow is sent with post and its handler lives in secondaryListeners,
                        // while follow below uses request and primaryListeners.
                        HttpHelper.post("/6OBrfRkt0gAmzTYDPL6qHQ==/oBFGrFlzbcAjBKCA9rHmGQ==", req, Object.class, callback);
                    } else if (p1.getId() == R.id.tv_follow) {
                        fragment.binding.filterHolder.container.setVisibility(View.VISIBLE);
                        if (ListenerRegistry.instance == null) {
                            ListenerRegistry.instance = new ListenerRegistry();
                        }
                        ListenerRegistry manager = ListenerRegistry.instance;
                        String tag = fragment.toString();
                        String userStringId = ((UserBean) fragment.adapter.getItem(p2)).userStringId;
                        // The handler keeps the list position p2 so the result can be applied to
                        // that row.
                        FollowCallback handler = new FollowCallback(fragment, p2);
                        Object key = new Object();
                        HashMap<Object, ListenerRegistry.PrimaryResultListener> map = manager.primaryListeners.get(tag);
                        if (map == null) {
                            map = new HashMap<>();
                            manager.primaryListeners.put(tag, map);
                        }
                        map.put(key, handler);
                        FollowReq req = new FollowReq(userStringId);
                        FollowResultCallback callback = new FollowResultCallback(manager, tag, key);
                        HttpHelper.request("/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==", req, Object.class, callback);
                    }
                    return;
                }
            default:
                {
                    // Any kind other than 7 unblocks the user at the clicked position, whatever
                    // child view was tapped.
                    SettingBlocksActivity activity = (SettingBlocksActivity) target;
                    SettingBlocksModel model = activity.model;
                    BlockUserInfoBeanRe item = (BlockUserInfoBeanRe) activity.adapter.getItem(p2);
                    UnblockedRe re = new UnblockedRe(item.userStringId);
                    // The listener gets both the model and the clicked item, so the outcome can be
                    // tied back to that entry.
                    BlockUserListener callback = new BlockUserListener(model, item);
                    HttpHelper.post("/Ly0D7AyJy0_VTlpFThobSA==/bv1PJ_B9iPRNgUSdosvRKQ==", re, Object.class, callback);
                    return;
                }
        }
    }

    /**
     * Query results are ignored: the list, its count and the flag are all discarded.
     */
    @Override
    public final void onComplete(List p0, int p1, boolean p2) {
        // library-internal page load of the picture preview (synthetic accessor, no public API)
    }
}
