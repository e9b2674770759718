package lifecycle;

import io.reactivex.disposables.Disposable;

/**
 * onResult receives the request's Disposable. onComplete takes no argument.
 */
public interface ResultListener {
    void  onResult(Disposable requestTask);
    void onComplete();
}
