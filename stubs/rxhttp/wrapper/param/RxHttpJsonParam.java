// Stand-in for RxHttp (not served): the call of a JSON param.
package rxhttp.wrapper.param;

public class RxHttpJsonParam extends RxHttp<JsonParam> {
    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }
}
