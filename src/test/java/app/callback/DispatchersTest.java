package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.ui.main.OwnFragment;
import com.spark.chat.ui.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.follow.FollowFragment;
import app.idpwd.IdPwdDialog;
import com.spark.chat.R;
import backend.TestUsers;
import j8.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {
    @Test
    public void ownTabCopiesTheIdFromTheIdDialog() throws Exception {
        TestUsers.register("QA");
        UserBean me = new UserBean();
        me.userId = 4711;
        KeyValueData.getInstance().setLoginUser(me);
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        OwnFragment page = new OwnFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        IdPwdDialog dialog = new IdPwdDialog(host);
        dialog.callback = new OwnFragment.CopyIdCallback(page);
        dialog.copyIdView.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void strategyCallAcceptShowsTheOwnCameraPreviewAndTheChecksAnswer() throws Exception {
        TestUsers.register("QD");
        UserBean caller = new UserBean();
        caller.nickname = "caller";
        Intent intent = new Intent().putExtra("intent_key_user", caller)
                .putExtra("intent_key_video_url", "clip.mp4").putExtra("invent_channelId", "ch1");
        VideoStrategyActivity screen = Robolectric.buildActivity(VideoStrategyActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.binding.surfaceView.getVisibility());
        screen.binding.ivAccept.performClick();
        assertEquals(View.VISIBLE, screen.binding.surfaceView.getVisibility());
        // the backend's check: not a member, so the VIP page opens
        TestUsers.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the camera permission answered yes: the surface's step opens the front camera's preview
        new SurfaceCallback(3, screen.surfaceCallback, screen.surfaceHolder).accept(true);
        assertNotNull(screen.camera);
    }

    @Test
    public void followListFollowAndUnfollowTaps() throws Exception {
        String other = TestUsers.register("QA");
        TestUsers.register("QA");
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        FollowFragment page = FollowFragment.newInstance("follow");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TestUsers.await(() -> page.binding.filterHolder.container.getVisibility() == View.GONE);
        UserBean row = new UserBean();
        row.userStringId = other;
        page.adapter.setList(new java.util.ArrayList<>(java.util.Collections.singletonList(row)));
        View follow = new View(host);
        follow.setId(R.id.tv_follow);
        page.adapter.getOnItemChildClickListener().onItemChildClick(page.adapter, follow, 0);
        TestUsers.await(() -> row.followed);
        View unfollow = new View(host);
        unfollow.setId(R.id.tv_un_follow);
        page.adapter.getOnItemChildClickListener().onItemChildClick(page.adapter, unfollow, 0);
        TestUsers.await(() -> !row.followed);
    }
}
