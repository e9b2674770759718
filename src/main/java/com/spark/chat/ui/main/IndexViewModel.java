/*
 * Loads a country list for the device's language and publishes the outcome through the view
 * model's inherited fields. The request URL is reported when the call starts, a successful list is
 * set on data, and a failure is set on errorData; refresh just runs the same fetch again.
 */
package com.spark.chat.ui.main;

import android.app.Application;

import app.http.request.ApiRequests;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.request.LangReq;
import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;
import java.util.Locale;

public class IndexViewModel extends TViewModel<List<CountryRe> > {
    public IndexViewModel(Application app) {
        super(app);
    }

    /** The no-network page's retry: asks for the countries again. */
    public final void refresh() {
        fetchCountries();
    }

    public final void fetchCountries()
    {
        // Only the default locale's language code is sent, so an en_US device sends "en" and
        // regional variants of one language get the same list.
        LangReq lq = new LangReq(Locale.getDefault().getLanguage());
        ApiRequests.Instance.instance.api.postForList("/ZWxq5y2wpxJ9o-oFs-kiwg==/Tj7FEJbnMMu8LHITUU25fVgUYpv9WK_9qf-u0LA-zag=", lq, CountryRe.class, new HttpResponeListener<List<CountryRe>>() {
            @Override
            public void onStart(String url) {
                postUrl(url);
            }

            @Override
            public void onSuccess(String url, List<CountryRe> countryRs) {
                data.setValue(countryRs);
            }

            @Override
            public void onFailure(String url, int status, Throwable err) {
                // An empty message is passed, so only the status and URL describe the failure.
                errorData.setValue(new ErrorData(status, "", url));
            }

            @Override
            public void onFinished() {

            }
        });

    }

}
