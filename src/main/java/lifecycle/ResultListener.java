package lifecycle;

import z8.RequestTask;

/**
 * onResult receives a RequestTask. onComplete takes no argument.
 */
public interface ResultListener {
    void  onResult(RequestTask requestTask);
    void onComplete();
}
