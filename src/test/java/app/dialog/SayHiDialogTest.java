package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SayHiDialogTest {

    private String sent;
    private Boolean sentVip;

    @Test
    public void sayHiPopupShowsItsTextsAndSubmitsTheGreeting() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SayHiDialog dialog = new SayHiDialog(activity);
        dialog.listener = (content, vip) -> { sent = content; sentVip = vip; };
        dialog.setSayHi(true);
        dialog.showPopup();
        assertTrue(dialog.popup.isShowing());
        assertEquals(activity.getString(R.string.str_sayhi_10_title), dialog.binding.titleText.getText().toString());
        assertEquals(activity.getString(R.string.str_say_hello), dialog.binding.commitText.getText().toString());
        dialog.binding.contentEdit.setText("hello");
        assertEquals("5/50", dialog.binding.wordNumText.getText().toString());
        dialog.binding.commitLayout.performClick();
        assertEquals("hello", sent);
        assertTrue(sentVip);
    }

    @Test
    public void superExposurePromptReportsTheNonSayHiMode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SayHiDialog dialog = new SayHiDialog(activity);
        dialog.listener = (content, vip) -> sentVip = vip;
        dialog.setSayHi(false);
        dialog.showPopup();
        assertEquals(activity.getString(R.string.str_get), dialog.superExposureBinding.commitText.getText().toString());
        dialog.superExposureBinding.commitLayout.performClick();
        assertEquals(Boolean.FALSE, sentVip);
        assertTrue(!dialog.superExposurePopup.isShowing());
    }

    @Test
    public void diamondBackDialogBackClosesAndCancels() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiamondBackDialog dialog = new DiamondBackDialog(activity);
        dialog.listener = new DiamondBackDialog.Listener() {
            public void onConfirm() { sentVip = true; }
            public void onCancel() { sentVip = false; }
        };
        dialog.show();
        dialog.backView.performClick();
        assertEquals(Boolean.FALSE, sentVip);
        assertTrue(!dialog.popup.isShowing());
    }
}
