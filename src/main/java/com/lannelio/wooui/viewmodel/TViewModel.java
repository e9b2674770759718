/*
 * Gives a view model three holders: one for the result, one for errors and one for URLs. setData,
 * postError and postUrl wrap their input and pass it to the matching holder's i method.
 */
package com.lannelio.wooui.viewmodel;

import android.app.Application;

import androidx.lifecycle.n_2;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;

import model.BaseViewModel;

public class TViewModel<T> extends BaseViewModel {
    public n_2<T> data = new n_2<>();
    public n_2<ErrorData> errorData = new n_2<>();
    public n_2<UrlData> urlData = new n_2<>();
    public TViewModel(Application application) {
        super(application);
    }
    /**
     * The cast to T is unchecked and erased, so a wrong type passes here and only fails where an
     * observer uses the value as T.
     */
    public final <D> void setData(D obj) {

        data.i( (T)obj);
    }
    public final void postError(int errCode,String errMsg,String path) {
        ErrorData errorData = new ErrorData(errCode,errMsg,path);
        this.errorData.i(errorData);
    }
    public final void postUrl(String uri) {
        UrlData urlData = new UrlData(uri);
        this.urlData.i(urlData);
    }

}
