package com.spark.chat.ui.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.wooui.viewmodel.TViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.request.CreateOrderReq;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

import app.http.request.HttpHelper;
import app.lannelio.data.ActionGuard;
import app.vip.BackInterceptFetchCallback;
import app.vip.DiamondFetchCallback;
import app.vip.GoodsListListener;
import app.vip.GooglePayListener;

/**
 * Data of the VIP and diamond shop pages: the goods of a kind, the pay types, the diamond balance,
 * the VIP state, the back-intercept words and the orders created for a goods.
 */
public class VipViewModel extends TViewModel<Object> {
    /** Goods list (type 1 VIP, 2 diamonds), pay types, order and retention: made-up paths, no file names theirs. */
    public static final String GOODS_LIST = "/vip/goods";
    public static final String CREATE_ORDER = "/vip/createOrder";
    public static final String BACK_INTERCEPT = "/vip/backIntercept";
    public static final String PAY_LIST = "/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==";
    public static final String DIAMOND = "/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=";

    public final MutableLiveData<List<GoodsRe>> goodsList = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> goodsError = new MutableLiveData<>();
    public final MutableLiveData<List<PayListRe>> payList = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> payListError = new MutableLiveData<>();
    public final MutableLiveData<DiamondRe> diamondData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> diamondError = new MutableLiveData<>();
    public final MutableLiveData<ActionGuard.VipState> vipState = new MutableLiveData<>();
    public final MutableLiveData<BackInterceptRe> backInterceptData = new MutableLiveData<>();
    public final MutableLiveData<CreateOrderRe> createOrderResult = new MutableLiveData<>();
    public final MutableLiveData<CreateOrderV2Re> createOrderV2Data = new MutableLiveData<>();
    public final MutableLiveData<GoodsAndPayTypeBean> goodsAndPayType = new MutableLiveData<>();

    public VipViewModel(Application application) {
        super(application);
    }

    public static final class GoodsReq {
        public int type;

        public GoodsReq(int type) {
            this.type = type;
        }
    }

    public final void loadGoods(int type) {
        HttpHelper.postJsonList(GOODS_LIST, new GoodsReq(type), GoodsRe.class, new GoodsListListener(this));
    }

    public final void loadPayList() {
        HttpHelper.postForList(PAY_LIST, new Object(), PayListRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object result) {
                payList.setValue((List<PayListRe>) result);
            }

            @Override
            public void onFailure(String url, int code, Throwable error) {
                payListError.setValue(new ErrorData(code, error.getMessage(), url));
            }
        });
    }

    public final void loadDiamond() {
        HttpHelper.post(DIAMOND, new Object(), DiamondRe.class, new DiamondFetchCallback(this));
    }

    public final void loadVipState() {
        HttpHelper.postJson(ActionGuard.PATH_VIP_STATE, new Object(), ActionGuard.VipState.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object result) {
                vipState.setValue((ActionGuard.VipState) result);
            }
        });
    }

    public final void loadBackIntercept(int type) {
        HttpHelper.postJson(BACK_INTERCEPT, new GoodsReq(type), BackInterceptRe.class, new BackInterceptFetchCallback(this));
    }

    /** Creates the app's order for a goods; the answer starts the Play purchase. */
    public final void createOrder(String goodsId, String payType) {
        CreateOrderReq req = new CreateOrderReq();
        req.goodsId = goodsId;
        req.payType = payType;
        HttpHelper.postJson(CREATE_ORDER, req, CreateOrderRe.class, new GooglePayListener(this, goodsId, null));
    }

    public final void onGoodsAndPayTypeLoaded(GoodsAndPayTypeBean bean) {
        goodsAndPayType.setValue(bean);
    }

    public final void onRequestStart(String url) {
    }

    public final void onRequestFailure(int code, String msg, String url) {
        postError(code, msg, url);
    }

    public final void notifyFailure(int code, String msg, String url) {
        onRequestFailure(code, msg, url);
    }
}
