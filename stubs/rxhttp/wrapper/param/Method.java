// Stand-in for RxHttp (not served): the HTTP method of a request param.
package rxhttp.wrapper.param;

public enum Method {
    GET,
    POST
}
