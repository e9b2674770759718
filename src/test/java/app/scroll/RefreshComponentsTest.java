package app.scroll;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.refresh.touch.ViewHitChain;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshComponentsTest {
    @Test
    public void refreshLayoutTakesTheWrappedHeaderAndFooterAndLaysOut() {
        Context context = RuntimeEnvironment.getApplication();
        SmartRefreshLayout layout = new SmartRefreshLayout(context);
        FooterScrollView header = new FooterScrollView(new TextView(context));
        layout.setRefreshHeader(header);
        layout.setRefreshFooter(new HeaderScrollView(new TextView(context)));
        TextView content = new TextView(context);
        layout.setRefreshContent(content);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        assertSame(header, layout.getRefreshHeader());
        ViewHitChain chain = new ViewHitChain();
        chain.point = null;
        assertTrue(chain.checkTouch(content));
    }
}
