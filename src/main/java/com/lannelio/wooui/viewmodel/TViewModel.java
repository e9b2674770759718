/*
 * Gives a view model three holders: one for the result, one for errors and one for URLs. setData,
 * postError and postUrl wrap their input and pass it to the matching holder's i method.
 */
package com.lannelio.wooui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;

import model.BaseViewModel;

public class TViewModel<T> extends BaseViewModel {
    public MutableLiveData<T> data = new MutableLiveData<>();
    public MutableLiveData<ErrorData> errorData = new MutableLiveData<>();
    public MutableLiveData<UrlData> urlData = new MutableLiveData<>();
    public TViewModel(Application application) {
        super(application);
    }
    /**
     * The cast to T is unchecked and erased, so a wrong type passes here and only fails where an
     * observer uses the value as T.
     */
    public final <D> void setData(D obj) {

        data.setValue( (T)obj);
    }
    public final void postError(int errCode,String errMsg,String path) {
        ErrorData errorData = new ErrorData(errCode,errMsg,path);
        this.errorData.setValue(errorData);
    }
    public final void postUrl(String uri) {
        UrlData urlData = new UrlData(uri);
        this.urlData.setValue(urlData);
    }

    /** A request answered: its result becomes the data. */
    public final void notifySuccess(Object obj) {
        setData(obj);
    }

    public final void notifyError(int errCode, String errMsg, String path) {
        postError(errCode, errMsg, path);
    }

    public final void notifyStart(String uri) {
        postUrl(uri);
    }
}
