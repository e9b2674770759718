package billing;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderBindingTest {
    @Test
    public void pathStringBecomesAPath() {
        Path path = new Path();
        new ViewHolderBinding("M10,20 L40,20 L40,60 Z").toPath(path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(10, 20, 40, 60), bounds);
    }
}
