package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayAndBlockAdapterTest {
    @Test
    public void blockListRowShowsTheUsersNickname() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayAndBlockAdapter adapter = new PayAndBlockAdapter(activity, 1);
        BlockUserInfoBeanRe user = new BlockUserInfoBeanRe();
        user.nickname = "Mia";
        adapter.setList(new ArrayList<>(Collections.singletonList(user)));
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Mia", ((TextView) holder.getView(R.id.tv_block_nickname)).getText().toString());
    }
}
