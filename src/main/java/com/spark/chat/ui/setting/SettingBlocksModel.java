package com.spark.chat.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.entities.request.UnblockedRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.http.request.HttpHelper;
import app.setting.ui.BlockListListener;
import app.setting.ui.BlockUserListener;

/** The block list (blockList) and the user just unblocked (data). */
public class SettingBlocksModel extends TViewModel<BlockUserInfoBeanRe> {
    /** No file names the backend's path for the list; made up like the login one. */
    public static final String URL_BLOCK_LIST = "/user/blockList";
    public static final String URL_UNBLOCK = "/Ly0D7AyJy0_VTlpFThobSA==/bv1PJ_B9iPRNgUSdosvRKQ==";

    public final MutableLiveData<List> blockList = new MutableLiveData<>();

    public SettingBlocksModel(Application application) {
        super(application);
    }

    public void loadBlocks() {
        HttpHelper.postJsonList(URL_BLOCK_LIST, new PageReq(), BlockUserInfoBeanRe.class, new BlockListListener(this));
    }

    public void unblock(BlockUserInfoBeanRe item) {
        HttpHelper.post(URL_UNBLOCK, new UnblockedRe(item.userStringId), Object.class, new BlockUserListener(this, item));
    }
}
