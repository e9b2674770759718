/*
 * Base for paged lists: it builds the request object of type P by reflection and starts it at page
 * 1 with 20 items, leaving loadData to subclasses.
 */
package com.lannelio.wooui.viewmodel;

import android.app.Application;

import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.PageRe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ListViewModel<T,P extends PageReq> extends TViewModel<PageRe<T>> {
    public P request;
    public ListViewModel(Application application) {
        super(application);
        try {
            // P is read from the generic superclass, so the direct subclass must name concrete
            // arguments, as in extends ListViewModel<Item, ItemReq>, or the casts fail. P also
            // needs a public no-argument constructor, and any failure is rethrown as a
            // RuntimeException.
            Type superClass = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) superClass).getActualTypeArguments()[1];
            Class clz = (Class) type;
            request = (P) clz.newInstance();
            request.pageNum = 1;
            request.pageSize = 20;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public abstract void loadData();
}
